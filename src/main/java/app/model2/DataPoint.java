package app.model2;

/**
 * Single-float holder with no validation; defaults to 0.
 */
public class DataPoint {
    public float value;
}
