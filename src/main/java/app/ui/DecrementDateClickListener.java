/*
 * Moves the chart fragment's date window back one year, then reapplies the range and redraws the
 * chart.
 */
package app.ui;

import android.view.View;

import java.util.Calendar;

public class DecrementDateClickListener implements View.OnClickListener {
    public final ChartFragment fragment;

    public DecrementDateClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both calendars are mutated in place, so the fragment's own start and end objects already
        // hold the new year when setRange receives them.
        fragment.startDate.add(Calendar.YEAR, -1);
        fragment.endDate.add(Calendar.YEAR, -1);

        fragment.setRange(fragment.startDate, fragment.endDate);
        fragment.refreshChart();
    }
}
