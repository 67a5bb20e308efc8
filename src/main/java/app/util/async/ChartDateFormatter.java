package app.util.async;

import app.model2.DataPoint;
import c.g.b.a.f.f_2;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class ChartDateFormatter extends f_2 {
    /**
     * Whole numbers with no grouping, so 1234.6 becomes "1235".
     */
    DecimalFormat format = new DecimalFormat("####");
    // the given points are not kept
    public ChartDateFormatter(LinkedHashMap<Integer, DataPoint> dataPoints) {}
}
