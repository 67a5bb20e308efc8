package app.ui;

public class FillLinePositionFormatter implements c.g.b.a.f.d_2
{
    public final ChartFragment chart;

    public FillLinePositionFormatter(ChartFragment fragment) {
        this.chart = fragment;
    }

    @Override
    public float a(c.g.b.a.h.b.e_2 dataSet, c.g.b.a.h.a.d_2 provider) {
        // Both arguments are ignored, so every data set gets the same value from the left axis.
        return chart.lineChart.getAxisLeft().F;
    }
}
