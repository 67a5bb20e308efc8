package app.ui;

public class LineValueFormatter implements c.g.b.a.f.d_2 {


    public final MonthReportFragment chartFragment;

    public LineValueFormatter(MonthReportFragment chart) {
        this.chartFragment = chart;
    }


    /**
     * Ignores both arguments and always returns the F value of lineChart's left axis.
     */
    @Override
    public float a(c.g.b.a.h.b.e_2 dataSet, c.g.b.a.h.a.d_2 transformer) {
        return chartFragment.lineChart.getAxisLeft().F;
    }
}
