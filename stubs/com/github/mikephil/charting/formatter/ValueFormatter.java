// Stands in for MPAndroidChart 3.1.x (not served here): the formatter base class for axis labels
// and values. By default a value prints as String.valueOf(value).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label for an axis position; the default uses getFormattedValue. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
