/*
 * Applies the period chosen in the filter dialog: it stores the choice on the statistics fragment,
 * closes the dialog, redraws the chart for the selected tab and switches the filter button icon.
 */
package app.statistics;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class FilterConfirmListener implements View.OnClickListener {

    public final StatisticsFragment fragment;
    public final String[] options;
    public final Spinner spinner;
    public final AlertDialog dialog;

    public FilterConfirmListener(StatisticsFragment statisticsFragment, String[] periodOptions, Spinner spinner, AlertDialog dialog) {
        this.fragment = statisticsFragment;
        options = periodOptions;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The spinner position indexes options directly, so options must list the same entries in
        // the same order as the spinner.
        fragment.filter = options[spinner.getSelectedItemPosition()];
        fragment.selectedPeriodIndex = spinner.getSelectedItemPosition();

        dialog.dismiss();
        fragment.drawChart(fragment.selectedTab);

        // The all-records entry, matched case-insensitively against its string resource, resets
        // startTime and endTime to now and uses the filter2 icon; any other entry uses the filter
        // icon.
        if (fragment.filter.equalsIgnoreCase(fragment.getString(R.string.all_record))) {
            fragment.startTime = System.currentTimeMillis();
            fragment.endTime = System.currentTimeMillis();
            fragment.filterButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.filter2));
        } else {
            fragment.filterButton.setImageDrawable(fragment.getResources().getDrawable(R.drawable.filter));
        }
        Log.e("filterSelectedItem", fragment.filter);
    }
}
