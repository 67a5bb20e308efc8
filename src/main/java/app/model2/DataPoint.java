package app.model2;

/**
 * Single-float holder with no validation; defaults to 0.
 */
public class DataPoint {
    public float value;
    // The x-axis label of the point (a day, week number or month), as getChartData reads it.
    public String label;
}
