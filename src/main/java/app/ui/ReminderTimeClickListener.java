/*
 * Each instance has one fixed role, set by the which value it is built with, and that value
 * decides both the time the picker opens at and where the picked time goes. The click builds the
 * dialog with this same instance as its callback, so onTimeSet runs with the same which.
 */
package app.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.galbetor.waterdiary.ScreenReminder;

/**
 * Opens a time picker for the start or the end of the automatic span, or for a new manual alarm,
 * and takes the time picked.
 */
public class ReminderTimeClickListener implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    public static final int FROM = 0;
    public static final int TO = 1;
    public static final int NEW_ALARM = 2;

    public final ScreenReminder screen;
    public final int which;

    public ReminderTimeClickListener(ScreenReminder screen, int which) {
        this.screen = screen;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        // A NEW_ALARM picker also opens at the start of the span, because only TO reads the end
        // time.
        int hour = which == TO ? screen.toHour : screen.fromHour;
        int minute = which == TO ? screen.toMinute : screen.fromMinute;
        // false turns off the 24-hour view, so the dialog shows a 12-hour clock with AM/PM.
        new TimePickerDialog(screen.context, this, hour, minute, false).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (which == FROM) {
            screen.fromHour = hourOfDay;
            screen.fromMinute = minute;
            screen.showTimes();
        } else if (which == TO) {
            screen.toHour = hourOfDay;
            screen.toMinute = minute;
            screen.showTimes();
        } else {
            screen.addManualAlarm(hourOfDay, minute);
        }
    }
}
