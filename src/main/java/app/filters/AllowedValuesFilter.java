/*
 * Restricts typed text in an edit field to numbers drawn from a list of allowed values. The filter
 * appends the incoming characters to the field's current text and parses the result. It keeps the
 * edit by returning null only when the rule in the loop below holds. Any other edit, including
 * text that does not parse, is dropped by returning an empty string.
 */
package app.filters;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.List;

public class AllowedValuesFilter implements InputFilter {
    public double limit;
    public List<Double> allowedValues;

    public AllowedValuesFilter(double limit, List<Double> allowedValues) {
        this.limit = limit;
        this.allowedValues = allowedValues;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String result = dest.toString() + source.toString();

            Log.d("CharSequence"," -> "+result.length());
            // Text that is not a number, such as a lone ".", throws here and falls through to the
            // rejecting return at the end.
            double input = Double.parseDouble(dest.toString() + source.toString());
            boolean isAllowed = false;
            // Accepted only if four characters or fewer and a listed value or its start. For example,
            // 2.5 passes when the list holds 2.5.
            if (result.length() <= 4){
                for (int i = 0; i < allowedValues.size(); i++) {
                    // The list's Double is unboxed for the numeric test, and its string form has a
                    // decimal part, so with 3.0 listed the text "3" passes as a prefix of "3.0".
                    if (allowedValues.get(i) == input || String.valueOf(allowedValues.get(i)).startsWith(result)) {
                        isAllowed = true;
                        break;
                    }
                }
            }
            if (isAllowed)
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }
}
