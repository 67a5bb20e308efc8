/*
 * Makes a line chart fill down to the left axis minimum of the fragment's chart, read again each
 * time the fill position is requested.
 */
package app.ui;

public class FillLinePositionFormatter implements com.github.mikephil.charting.formatter.IFillFormatter
{
    public final ChartFragment chart;

    public FillLinePositionFormatter(ChartFragment fragment) {
        this.chart = fragment;
    }

    @Override
    public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider) {
        return chart.chart.getAxisLeft().mAxisMinimum;
    }
}
