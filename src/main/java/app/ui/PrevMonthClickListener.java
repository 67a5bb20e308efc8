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
        // Both ends move back a month and are pinned to its first and last day, so 30 Apr becomes
        // 30 Mar and then 31 Mar.
        this.fragment.rangeStart.add(Calendar.MONTH, -1);
        Calendar start = this.fragment.rangeStart;
        start.set(Calendar.DAY_OF_MONTH, start.getActualMinimum(Calendar.DAY_OF_MONTH));
        this.fragment.rangeEnd.add(Calendar.MONTH, -1);
        Calendar end = this.fragment.rangeEnd;
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        fragment.loadMonthData(fragment.rangeStart, fragment.rangeEnd);
        this.fragment.refreshChart();
    }
}
