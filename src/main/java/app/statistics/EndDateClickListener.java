/*
 * Opens the statistics fragment's date picker for the end date and shows the chosen date in the
 * given text view.
 */
package app.statistics;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class EndDateClickListener implements View.OnClickListener {

    public final StatisticsFragment fragment;
    public final TextView dateView;
    public final Activity activity;

    public EndDateClickListener(StatisticsFragment fragment, Activity currentActivity, TextView endDateView) {
        this.fragment = fragment;
        activity = currentActivity;
        dateView = endDateView;
    }

    @Override
    public void onClick(View v) {
        // endTime is read when the click happens, and false marks the end date where the
        // start-date listener passes true.
        fragment.showDatePicker(activity, fragment.endTime, dateView, false);
    }
}
