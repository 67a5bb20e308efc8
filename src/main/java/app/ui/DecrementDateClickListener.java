package app.ui;

import android.view.View;

import java.util.Calendar;

public class DecrementDateClickListener implements View.OnClickListener {
    public final ChartFragment picker;

    public DecrementDateClickListener(ChartFragment m) {
        picker = m;
    }

    @Override
    public void onClick(View v) {
        // Both ends move back one year together, so the span keeps its length. No lower bound is
        // checked.
        picker.startDate.add(Calendar.YEAR, -1);
        picker.endDate.add(Calendar.YEAR, -1);

        picker.setRange(picker.startDate, picker.endDate);
        picker.refreshChart();
    }
}
