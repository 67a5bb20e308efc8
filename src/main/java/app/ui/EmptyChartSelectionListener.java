/*
 * Chart selection listener that reacts neither to a selection nor to its clearing; the selected
 * entry's y value is read and discarded.
 */
package app.ui;

public class EmptyChartSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener
{
    @Override
    public void onNothingSelected() {
    }

    public EmptyChartSelectionListener(ChartScreen screen) {
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlighter) {
        entry.getY();
    }
}
