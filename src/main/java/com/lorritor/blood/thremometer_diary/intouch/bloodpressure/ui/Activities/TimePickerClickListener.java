/*
 * Opens a 12-hour time picker when the reminder form's time field is tapped, starting from the
 * hour and minute in pickerCalendar. The choice is passed to TimeSetListener.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {
       public final ReminderTypeClickListener typeListener;

    public TimePickerClickListener(ReminderTypeClickListener reminderTypeClickListener) {
        this.typeListener = reminderTypeClickListener;
    }

    @Override
    public void onClick(View v) {
        // The start values are copied into the activity's hour and minute fields, and the dialog
        // then opens with them.
        this.typeListener.addListener.activity.hour = typeListener.addListener.activity.pickerCalendar.get(Calendar.HOUR_OF_DAY);
        this. typeListener.addListener.activity.minute = typeListener.addListener.activity.pickerCalendar.get(Calendar.MINUTE);
        new TimePickerDialog(this.typeListener.addListener.activity, new TimeSetListener(this), typeListener.addListener.activity.hour, typeListener.addListener.activity.minute, false).show();
    }

}
