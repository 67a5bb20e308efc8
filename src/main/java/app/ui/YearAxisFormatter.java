/*
 * Labels an axis value by truncating it to an int index into chartFragment.axisLabels, so 2.7
 * reads index 2. An index past the end of the list gives "N/A", and so does any lookup that
 * throws, such as one with a negative index.
 */
package app.ui;

public class YearAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {


    public final ChartFragment chartFragment;

    public YearAxisFormatter(ChartFragment chart) {
        this.chartFragment = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String label = "N/A";
        int index = (int) value;
        try {
            if (this.chartFragment.axisLabels.size() > index) {
                return this.chartFragment.axisLabels.get(index);
            }
            return label;
        } catch (Exception unused) {
            return label;
        }

    }

}
