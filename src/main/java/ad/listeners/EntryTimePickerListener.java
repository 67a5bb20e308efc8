/*
 * Opens a 12-hour time picker preset to the current time and writes the chosen time into the
 * activity's timeText in 12-hour form with an AM/PM marker.
 */
package ad.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EntryTimePickerListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;

    public EntryTimePickerListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Current Time
        Calendar c = Calendar.getInstance();
        activity.entryHour = c.get(Calendar.HOUR_OF_DAY);
        activity.entryMinute = c.get(Calendar.MINUTE);

        // Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, R.style.DialogTheme,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        try {
                            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa");
                            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
                            // The picked values are joined as text, parsed with the HH:mm pattern
                            // and reformatted with hh:mm aa. For example, hourOfDay 14 and minute
                            // 5 become 14:5, which prints as 02:05 PM in an English locale.
                            activity.timeText.setText(_12HourSDF.format(_24HourSDF.parse(hourOfDay + ":" + minute)));
                        } catch (Exception e) {
                            // A parse or format failure is only logged, and timeText keeps its
                            // previous text.
                            e.printStackTrace();
                        }


                    }
                }, activity.entryHour, activity.entryMinute, false);
        timePickerDialog.show();
    }
}
