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
        // Fields 2 and 5 are MONTH and DAY_OF_MONTH. Both ends move forward a month and are pinned
        // to its first and last day.
        this.fragment.rangeStart.add(2, 1);
        Calendar calendar = this.fragment.rangeStart;
        calendar.set(5, calendar.getActualMinimum(5));
        this.fragment.rangeEnd.add(2, 1);
        Calendar calendar2 = this.fragment.rangeEnd;
        calendar2.set(5, calendar2.getActualMaximum(5));
        Log.d("MIN_MAX_DATE 2.1 : ", this.fragment.rangeStart.getTimeInMillis() + " @@@ " + this.fragment.rangeEnd.getTimeInMillis());
        // Once the new start reaches monthEnd, both ends step back a month and nothing reloads, so
        // paging stops before monthEnd.
        if (this.fragment.rangeStart.getTimeInMillis() >= this.fragment.monthEnd.getTimeInMillis()) {
            this.fragment.rangeStart.add(2, -1);
            this.fragment.rangeEnd.add(2, -1);
            this.fragment.rangeEnd.set(5, this.fragment.rangeEnd.getActualMaximum(5));
            return;
        }
        MonthReportFragment fragment = this.fragment;
        fragment.loadMonthData(fragment.rangeStart, fragment.rangeEnd);
        this.fragment.refreshChart();
    }
}
