package app.ui;

public class EmptyChartSelectionListener implements c.g.b.a.j.d_2
{
    @Override
    public void b() {
    }

    /**
     * The screen argument is ignored, and the listener holds no state.
     */
    public EmptyChartSelectionListener(ChartScreen screen) {
    }

    @Override
    public void a(c.g.b.a.e.k entry, c.g.b.a.g.c_2 highlighter) {
        entry.a();
    }
}
