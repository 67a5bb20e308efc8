/*
 * Limits a decimal entry by its value and by the number of digits after the point. The filter
 * rebuilds the text the field would hold after the edit and strips unwanted characters. It keeps
 * the edit by returning null only when the number does not exceed maxValue and has no more than
 * digitsAfterZero decimals, or at most three characters when there is no point. Any other edit
 * returns an empty string.
 */
package app.filters;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxDecimalFilter implements InputFilter {

    public double maxValue ;
    public int digitsAfterZero;

    public MaxDecimalFilter(int digitsBeforeZero, int digitsAfterZero, double maxValue) {
        this.maxValue = maxValue;
        this.digitsAfterZero = digitsAfterZero;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String oldValue = dest.toString();
        String newValue;
        // With an empty field the candidate stays empty, so the first character is accepted
        // untested.
        if (oldValue.isEmpty()) {
            newValue = "";
        } else if (source.toString().isEmpty()) {
            // An empty source is a deletion of the character at dstart.
            newValue = new StringBuilder(dest).deleteCharAt(dstart).toString();
        } else {
            newValue = new StringBuilder(dest).insert(dstart, source).toString();
        }
        // Only digits, '.', '?' and '!' remain.
        String cleanValue = newValue.replaceAll("[^0-9?!\\.]", "");
        if(newValue.isEmpty()){
            return null;
        }
        try {
            double input = Double.parseDouble(cleanValue);
            if (input > maxValue) {
                return "";
            } else if (cleanValue.contains(".")) {
                String fractionalPart = cleanValue.substring(cleanValue.indexOf(".") + 1);
                // With digitsAfterZero 1, "12.34" leaves "34", two digits, and is refused.
                if (fractionalPart.length() > digitsAfterZero) {
                    return "";
                }
            }else {
                // "1000" is refused here even when maxValue is larger.
                if (cleanValue.length() > 3) return "";
            }
            return null;
        } catch (NumberFormatException nfe) {
        }
        // Text that is not a number is rejected
        return "";
    }
}
