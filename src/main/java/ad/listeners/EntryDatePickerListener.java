/*
 * Opens a date picker preset to today for the entry form and writes the picked date into the
 * activity's dateText as day/month/year.
 */
package ad.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import java.util.Calendar;

public class EntryDatePickerListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;

    public EntryDatePickerListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Current Date
        Calendar c = Calendar.getInstance();
        // These entry fields are separate from the calendar fields set by DatePickerClickListener,
        // so the two pickers do not overwrite each other's stored date.
        activity.entryYear = c.get(Calendar.YEAR);
        activity.entryMonth = c.get(Calendar.MONTH);
        activity.entryDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // month is counted in months - Jan = '0'
                        activity.dateText.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);
                    }
                }, activity.entryYear, activity.entryMonth, activity.entryDay);
        datePickerDialog.show();
    }
}
