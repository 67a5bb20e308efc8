/*
 * Opens a date picker preset to today and writes the chosen date into the given text view as
 * day/month/year.
 */
package ad.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;
    public final TextView dateView;

    public DatePickerClickListener(BodyTemperatureActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        // Current Date
        Calendar c = Calendar.getInstance();
        // Today's date is written into the activity's calendar fields on every click, replacing
        // whatever they held, and then used as the picker's starting date.
        activity.calendarYear = c.get(Calendar.YEAR);
        activity.calendarMonth = c.get(Calendar.MONTH);
        activity.calendarDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // month is counted in months - Jan = '0'
                        dateView.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);

                    }
                }, activity.calendarYear, activity.calendarMonth, activity.calendarDay);

        datePickerDialog.show();
    }
}
