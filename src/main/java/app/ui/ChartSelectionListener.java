package app.ui;

import android.util.Log;

import c.g.b.a.e.k;
import c.g.b.a.g.c_2;
import c.g.b.a.j.d_2;

public class ChartSelectionListener implements d_2 {

    public final MonthReportFragment fragment;

    public ChartSelectionListener(MonthReportFragment x) {
        this.fragment = x;
    }

    /**
     * Only logs the selected entry, the visible x range and the chart bounds; nothing on the chart
     * or fragment changes.
     */
    @Override
    public void a(k e, c_2 h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + this.fragment.lineChart.getLowestVisibleX() + ", high: " + this.fragment.lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + this.fragment.lineChart.getXChartMin() + ", xMax: " + this.fragment.lineChart.getXChartMax() + ", yMin: " + this.fragment.lineChart.getYChartMin() + ", yMax: " + this.fragment.lineChart.getYChartMax());
        // The entry's b() value is truncated to int and used as an index into dateLabels.
        Log.i("Entry selected", this.fragment.dateLabels.get((int) e.b()));
        e.a();
    }

    /**
     * Left empty; this callback does nothing.
     */
    @Override
    public void b() {

    }
}
