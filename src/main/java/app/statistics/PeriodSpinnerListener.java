/*
 * Shows the custom date-range layout only while the period spinner holds the select-period entry,
 * and hides it for any other choice.
 */
package app.statistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class PeriodSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final StatisticsFragment fragment;
    public final Spinner periodSpinner;
    public final LinearLayout periodLayout;

    public PeriodSpinnerListener(StatisticsFragment statisticsFragment, Spinner periodSpinner, LinearLayout periodLayout) {
        fragment = statisticsFragment;
        this.periodSpinner = periodSpinner;
        this.periodLayout = periodLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item's text is compared case-insensitively with the select_period string,
        // so the position and id arguments are not used.
        if (periodSpinner.getSelectedItem().toString().equalsIgnoreCase(fragment.getString(R.string.select_period)))
            periodLayout.setVisibility(View.VISIBLE);
        else
            periodLayout.setVisibility(View.GONE);
    }

    /**
     * Clearing the selection leaves the layout as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
