package app.ui;

import android.view.View;

import java.util.Calendar;

public class PrevMonthClickListener implements View.OnClickListener {

    public final MonthReportFragment fragment;

    public PrevMonthClickListener(MonthReportFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        // Fields 2 and 5 are MONTH and DAY_OF_MONTH. Both ends move back a month and are pinned to
        // its first and last day, so 30 Apr becomes 30 Mar and then 31 Mar.
        this.fragment.rangeStart.add(2, -1);
        Calendar calendar = this.fragment.rangeStart;
        calendar.set(5, calendar.getActualMinimum(5));
        this.fragment.rangeEnd.add(2, -1);
        Calendar calendar2 = this.fragment.rangeEnd;
        calendar2.set(5, calendar2.getActualMaximum(5));
        MonthReportFragment fragment = this.fragment;
        fragment.loadMonthData(fragment.rangeStart, fragment.rangeEnd);
        this.fragment.refreshChart();
    }
}
