// Stands in for MPAndroidChart 3.1.x (not served here): the two helpers the app calls,
// number formatting for markers and dp-to-pixel conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    /** Converts density-independent pixels to pixels with the system display density. */
    public static float convertDpToPixel(float dp) {
        // This always uses the system density; the library returns dp unchanged until Utils.init
        // has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Formats with '.' between thousands (when asked) and ',' before the decimals. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return formatNumber(number, digitCount, separateThousands, '.');
    }

    /**
     * Rounds the number to digitCount decimals. The decimals follow a ',', and when
     * separateThousands is set, separateChar goes between each group of three whole digits.
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands, char separateChar) {
        long scaled = Math.round(Math.abs((double) number) * Math.pow(10, digitCount));
        StringBuilder digits = new StringBuilder(Long.toString(scaled));
        while (digits.length() < digitCount + 1) {
            digits.insert(0, '0');
        }
        String whole = digits.substring(0, digits.length() - digitCount);
        String decimals = digits.substring(digits.length() - digitCount);

        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (separateThousands && i > 0 && (whole.length() - i) % 3 == 0) {
                out.append(separateChar);
            }
            out.append(whole.charAt(i));
        }
        if (digitCount > 0) {
            out.append(',').append(decimals);
        }
        if (number < 0 && scaled != 0) {
            out.insert(0, '-');
        }
        return out.toString();
    }
}
