package app.filters;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeFilter implements InputFilter {
    public double minimum;
    public double maximum;

    public RangeFilter(double min, double max) {
        minimum = min;
        maximum = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // For example, "37." plus "5" is checked as 37.5.
            double input = Double.parseDouble(dest.toString() + source.toString());
            // Accepts values within the range that are multiples of 0.5, and starts with fewer digits
            // than the minimum's whole part, e.g. "3" on the way to 36.5 when the minimum is 35.
            if (
                    (dest.toString() + source.toString()).length() <= 5 &&
                            input <= maximum && (input >= minimum
                            || (dest.toString() + source.toString()).length() < String.valueOf((long) minimum).length()) && input % 0.5 == 0.0)
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Anything unparseable or failing the checks is dropped.
        return "";
    }
}
