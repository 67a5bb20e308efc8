/*
 * Turns chart axis values into labels by using each value, truncated to an int, as an index into
 * the owning screen's labels list.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartLabelFormatter extends ValueFormatter
{
    public final ChartScreen owner;

    public ChartLabelFormatter(ChartScreen chartScreen) {
        this.owner = chartScreen;
    }

    @Override
    public String getFormattedValue(float value) {
        // The label stays N/A when the index is past the end, or when the lookup throws, as a
        // negative index does.
        String label = "N/A";
        try {
            if (owner.labels.size() > (int)value) {
                label = owner.labels.get((int)value);
            }
            return label;
        }
        catch (Exception e) {
        }
        return label;
    }
}
