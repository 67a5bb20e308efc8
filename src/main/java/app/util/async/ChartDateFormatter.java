package app.util.async;

import app.model2.DataPoint;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class ChartDateFormatter extends ValueFormatter {
    /**
     * Whole numbers with no grouping, so 1234.6 becomes "1235".
     */
    DecimalFormat format = new DecimalFormat("####");
    public LinkedHashMap<Integer, DataPoint> points;

    // The points are kept so that each x key (a point's position) turns back into its date label.
    public ChartDateFormatter(LinkedHashMap<Integer, DataPoint> dataPoints) {
        points = dataPoints;
    }

    /**
     * The label of the point at x; an x with no point (between or past the keys) gets the number.
     */
    @Override
    public String getFormattedValue(float value) {
        DataPoint point = points.get((int) value);
        if (point != null && point.label != null) {
            return point.label;
        }
        return format.format(value);
    }
}
