/*
 * Opens the statistics fragment's date picker for the start date and shows the chosen date in the
 * given text view.
 */
package app.statistics;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class StartDateClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;
    public final TextView dateView;
    public final Activity activity;

    public StartDateClickListener(StatisticsFragment fragment, Activity currentActivity, TextView startDateView) {

        this.fragment = fragment;
        activity = currentActivity;
        dateView = startDateView;
    }

    @Override
    public void onClick(View v) {
        // startTime is read when the click happens, and true marks the start date where the
        // end-date listener passes false.
        fragment.showDatePicker(activity, fragment.startTime, dateView, true);

    }
}
