/*
 * Opens a time picker preset to the current time and writes the picked time into the entry
 * dialog's time view, which AddEntryConfirmListener reads on Insert.
 */
package ad.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;
    public final TextView timeView;

    public TimePickerClickListener(BodyTemperatureActivity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {

        // Current Time
        Calendar c = Calendar.getInstance();
        // The current time goes into the activity's calendar hour and minute fields, which are
        // separate from the entry fields used by EntryTimePickerListener.
        activity.calendarHour = c.get(Calendar.HOUR_OF_DAY);
        activity.calendarMinute = c.get(Calendar.MINUTE);

        // Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.DialogTheme,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // The raw 24-hour values are written without padding or reformatting, so
                        // hourOfDay 9 and minute 5 give 9:5, even though the picker itself shows
                        // 12-hour form.
                        timeView.setText(hourOfDay + ":" + minute);
                    }
                }, activity.calendarHour, activity.calendarMinute, false);
        timePickerDialog.show();
    }
}
