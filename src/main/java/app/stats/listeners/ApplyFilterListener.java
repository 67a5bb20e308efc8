/*
 * Applies the filter dialog's choice: it copies the selected period label and index from the
 * spinner into the activity, dismisses the dialog, reloads the chart for the current tab, then
 * swaps the filter icon depending on whether all records was chosen. values must line up with the
 * spinner entries by index.
 */
package app.stats.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;

public class ApplyFilterListener implements View.OnClickListener {
    public final String[] values;
    public final Spinner spinner;
    public final AlertDialog dialog;
    public final StatiasticsActivity activity;

    public ApplyFilterListener(StatiasticsActivity statiasticsActivity, String[] periods, Spinner periodSpinner, AlertDialog dialog) {
        this.activity = statiasticsActivity;
        this.values = periods;
        this.spinner = periodSpinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.filterText = values[spinner.getSelectedItemPosition()];
        activity.selectedTimePeriod = spinner.getSelectedItemPosition();
        dialog.dismiss();
        // loadChart runs before the all-records branch below resets startTime and endTime.
        activity.loadChart(activity.selectedTab);
        // The label is compared, ignoring case, with the all_record string. A match sets both
        // times to the current moment and shows the filter2 icon; any other period shows the
        // filter icon.
        if (activity.filterText.equalsIgnoreCase(activity.getString(R.string.all_record))) {
            activity.startTime = System.currentTimeMillis();
            activity.endTime = System.currentTimeMillis();
            activity.filterButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.filter2));
        } else {
            activity.filterButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.filter));
        }
        Log.e("filterSelectedItem", activity.filterText);
    }
}
