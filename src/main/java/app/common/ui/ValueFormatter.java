/*
 * Formats floats with at most two decimals and no trailing zeros, using Locale.US symbols so the
 * decimal mark is always a dot; 7.5 gives "7.5" and 3.0 gives "3".
 */
package app.common.ui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter {

	public static String formatTwoDecimals(float value) {
	    DecimalFormat formatter = new DecimalFormat("######.##",
	    DecimalFormatSymbols.getInstance(Locale.US));

	    return formatter.format(value);
	}

	public static String formatLargeValue(float value) {
	    DecimalFormat formatter = new DecimalFormat("##########.##",
	    DecimalFormatSymbols.getInstance(Locale.US));

	    return formatter.format(value);
	}
}
