/*
 * Logs chart details when the user selects a point on the month report's line chart: the entry,
 * the visible x range, the chart's axis bounds and the date label for that entry. Clearing the
 * selection does nothing.
 */
package app.ui;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class ChartSelectionListener implements OnChartValueSelectedListener {

    public final MonthReportFragment fragment;

    public ChartSelectionListener(MonthReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The fragment's lineChart and dateLabels are read at selection time, so both must be set
        // before any point can be selected.
        Log.i("Entry selected", e.toString());
        Log.i("LOW HIGH", "low: " + this.fragment.lineChart.getLowestVisibleX() + ", high: " + this.fragment.lineChart.getHighestVisibleX());
        Log.i("MIN MAX", "xMin: " + this.fragment.lineChart.getXChartMin() + ", xMax: " + this.fragment.lineChart.getXChartMax() + ", yMin: " + this.fragment.lineChart.getYChartMin() + ", yMax: " + this.fragment.lineChart.getYChartMax());
        // The entry's x value is truncated to int and used as an index into dateLabels.
        Log.i("Entry selected", this.fragment.dateLabels.get((int) e.getX()));
        e.getY();
    }

    @Override
    public void onNothingSelected() {

    }
}
