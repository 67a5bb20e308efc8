/*
 * Handles chart selection for ChartFragment. It logs the chosen entry, the visible x range, the
 * chart bounds and the axis label at the entry's x. It changes no state, and clearing the
 * selection does nothing.
 */
package app.ui;

import android.util.Log;

public class ChartEntrySelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    public final ChartFragment chartFragment;

    public ChartEntrySelectionListener(ChartFragment chart) {
        this.chartFragment = chart;
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        Log.i("Entry selected", e.toString());
        // The visible range and the chart bounds are read from the fragment's chart at the moment
        // of selection.
        Log.i("LOW HIGH", "low: " + chartFragment.chart.getLowestVisibleX() + ", high: " + chartFragment.chart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + chartFragment.chart.getXChartMin() + ", xMax: " + chartFragment.chart.getXChartMax() + ", yMin: " + chartFragment.chart.getYChartMin() + ", yMax: " + chartFragment.chart.getYChartMax());
        // e.getX() is truncated to an int and used as an index into axisLabels, so it must be within
        // that list.
        Log.i("Entry selected", chartFragment.axisLabels.get((int) e.getX()));
        e.getY();
    }

    @Override
    public void onNothingSelected() {

    }
}
