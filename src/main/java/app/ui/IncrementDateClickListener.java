/*
 * Moves the chart fragment's date window forward one year. If the new start reaches maxDate, both
 * shifts are undone and the chart is left unchanged.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

public class IncrementDateClickListener implements View.OnClickListener {
    public final ChartFragment fragment;

    public IncrementDateClickListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The dates are shifted before the check. A rejected step must therefore subtract the same
        // year from both to restore the window.
        fragment.startDate.add(Calendar.YEAR, 1);
        fragment.endDate.add(Calendar.YEAR, 1);

        Log.d("MIN_MAX_DATE 2.1 : "
                , fragment.startDate.getTimeInMillis() + " @@@ " +
                        fragment.endDate.getTimeInMillis());

        // The test uses >=, so a start landing exactly on maxDate counts as out of range and is
        // rolled back.
        if (fragment.startDate.getTimeInMillis() >=
                fragment.maxDate.getTimeInMillis()) {
            //select invalid date

            fragment.startDate.add(Calendar.YEAR, -1);
            fragment.endDate.add(Calendar.YEAR, -1);

        } else {
            fragment.setRange(fragment.startDate, fragment.endDate);
            fragment.refreshChart();
        }
    }
}
