package app.ui;

import android.util.Log;

public class ChartEntrySelectionListener implements c.g.b.a.j.d_2 {

    public final ChartFragment chartFragment;

    public ChartEntrySelectionListener(ChartFragment chart) {
        this.chartFragment = chart;
    }

    /**
     * Logs the selected entry with the visible and full axis ranges; no chart state is changed.
     */
    @Override
    public void a(c.g.b.a.e.k e, c.g.b.a.g.c_2 h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + chartFragment.chart.getLowestVisibleX() + ", high: " + chartFragment.chart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chartFragment.chart.getXChartMin() + ", xMax: " + chartFragment.chart.getXChartMax() + ", yMin: " + chartFragment.chart.getYChartMin() + ", yMax: " + chartFragment.chart.getYChartMax());
        // e.b() is truncated to an int and used as an index into entryLabels, so it must be within
        // that list.
        Log.i("Entry selected", chartFragment.entryLabels.get((int) e.b()));
        e.a();
    }

    @Override
    public void b() {

    }
}
