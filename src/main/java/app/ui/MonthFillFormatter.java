package app.ui;

/**
 * Keeps the month chart's fill down to the left axis minimum, which MonthReportFragment sets to 0.
 */
public class MonthFillFormatter implements com.github.mikephil.charting.formatter.IFillFormatter {


    public final MonthReportFragment chartFragment;

    public MonthFillFormatter(MonthReportFragment chart) {
        this.chartFragment = chart;
    }


    /**
     * Ignores both arguments and always returns the minimum of lineChart's left axis.
     */
    @Override
    public float getFillLinePosition(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider) {
        return chartFragment.lineChart.getAxisLeft().mAxisMinimum;
    }
}
