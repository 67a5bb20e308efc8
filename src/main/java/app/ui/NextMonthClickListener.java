/*
 * Moves the fragment's shared rangeStart and rangeEnd calendars forward by one month, then reloads
 * that month's data and refreshes the chart. If the new start reaches or passes monthEnd, the move
 * is undone and nothing is reloaded.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

public class NextMonthClickListener implements View.OnClickListener {
    public final MonthReportFragment fragment;

    public NextMonthClickListener(MonthReportFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // Both ends move forward a month and are pinned to its first and last day.
        this.fragment.rangeStart.add(Calendar.MONTH, 1);
        Calendar start = this.fragment.rangeStart;
        start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH));
        // Adding a month clamps the day of month. In a non-leap year, 31 Jan becomes 28 Feb, and
        // then the next line pins it to the month's last day.
        this.fragment.rangeEnd.add(Calendar.MONTH, 1);
        Calendar end = this.fragment.rangeEnd;
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.d("MIN_MAX_DATE 2.1 : ", this.fragment.rangeStart.getTimeInMillis() + " @@@ " + this.fragment.rangeEnd.getTimeInMillis());
        // The comparison uses >=, so a start equal to monthEnd also counts as past the limit.
        if (this.fragment.rangeStart.getTimeInMillis() >= this.fragment.monthEnd.getTimeInMillis()) {
            this.fragment.rangeStart.add(Calendar.MONTH, -1);
            this.fragment.rangeEnd.add(Calendar.MONTH, -1);
            // The end is re-pinned after stepping back because month lengths differ. For example,
            // 28 Feb becomes 28 Jan, which is reset to 31 Jan. The start needs no re-pin because
            // it is already on day 1.
            this.fragment.rangeEnd.set(Calendar.DAY_OF_MONTH, this.fragment.rangeEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            return;
        }
        fragment.loadMonthData(fragment.rangeStart, fragment.rangeEnd);
        this.fragment.refreshChart();
    }
}
