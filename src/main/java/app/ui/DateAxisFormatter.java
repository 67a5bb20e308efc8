/*
 * Converts a chart axis value into a date label. The value is truncated to int and used as an
 * index into the month report's dateLabels.
 */
package app.ui;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class DateAxisFormatter extends ValueFormatter {

    public final MonthReportFragment fragment;

    public DateAxisFormatter(MonthReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value) {
        String label = "N/A";
        try {
            // For example, 3.7 reads index 3. An index past the end, or a negative one that throws
            // and is caught, leaves "N/A".
            if (this.fragment.dateLabels.size() > (int) value) {
                label = this.fragment.dateLabels.get((int) value);
            }
        } catch (Exception e) {

        }

        return label;
    }
}
