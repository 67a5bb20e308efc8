/*
 * Opens the activity's date picker for the end date: it passes the host, the current endTime and
 * the text view with a false flag, where StartDateClickListener passes true and startTime. endTime
 * is read at click time, so the picker starts from its latest value.
 */
package app.stats.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;

public class EndDateClickListener implements View.OnClickListener {
    public final StatiasticsActivity statsActivity;
    public final Activity host;
    public final TextView dateView;

    public EndDateClickListener(StatiasticsActivity statiasticsActivity, Activity activity, TextView textView) {
        this.statsActivity = statiasticsActivity;
        this.host = activity;
        this.dateView = textView;
    }

    @Override
    public void onClick(View view) {
        statsActivity.showDatePicker(host, statsActivity.endTime, dateView, false);
    }
}
