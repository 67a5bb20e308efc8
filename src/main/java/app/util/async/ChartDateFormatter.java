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
    // the given points are not kept
    public ChartDateFormatter(LinkedHashMap<Integer, DataPoint> dataPoints) {}
}
