package app.ui;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

public class IncrementDateClickListener implements View.OnClickListener {
    public final ChartFragment picker;

    public IncrementDateClickListener(ChartFragment m) {
        picker = m;
    }

    @Override
    public void onClick(View v) {

        // Both ends move first and are rolled back if the result is out of range.
        picker.startDate.add(Calendar.YEAR, 1);
        picker.endDate.add(Calendar.YEAR, 1);

        Log.d("MIN_MAX_DATE 2.1 : "
                , picker.startDate.getTimeInMillis() + " @@@ " +
                        picker.endDate.getTimeInMillis());

        // Because the test is >=, a start that lands exactly on maxDate is also rejected. Then
        // both shifts are undone and the chart is left as it was.
        if (picker.startDate.getTimeInMillis() >=
                picker.maxDate.getTimeInMillis()) {
            //select invalid date

            picker.startDate.add(Calendar.YEAR, -1);
            picker.endDate.add(Calendar.YEAR, -1);

        } else {
            picker.setRange(picker.startDate, picker.endDate);
            picker.refreshChart();
        }
    }
}
