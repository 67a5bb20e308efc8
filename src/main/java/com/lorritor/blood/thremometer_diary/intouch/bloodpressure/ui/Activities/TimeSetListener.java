/*
 * Applies the time chosen in the picker to the activity's reminder calendar. It then writes the
 * time into the form's time field as 12-hour text with a zero-padded minute and an AM or PM
 * suffix. That non-empty text is what SaveReminderClickListener checks before it saves.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        public final TimePickerClickListener picker;

        public TimeSetListener(TimePickerClickListener timePickerClickListener) {
            this.picker = timePickerClickListener;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            this.picker.typeListener.addListener.activity.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            this.picker.typeListener.addListener.activity.calendar.set(Calendar.MINUTE, minute);
            // Seconds are zeroed so the saved time falls on the start of the chosen minute;
            // milliseconds are left as the calendar had them.
            this.picker.typeListener.addListener.activity.calendar.set(Calendar.SECOND, 0);
            int hour;
            // Picks the suffix from the 24-hour value; for example, 19:07 gives Calendar.HOUR 7
            // and the text "7:07 PM".
            if (hourOfDay >= 12) {
                // Calendar.HOUR is the 0–11 hour. A value of 0 is shown as 12, so 12:05
                // gives "12:05 PM" and 00:05 gives "12:05 AM".
                hour = this.picker.typeListener.addListener.activity.calendar.get(Calendar.HOUR) == 0 ? 12 : this.picker.typeListener.addListener.activity.calendar.get(Calendar.HOUR);
                // Minutes below 10 get a leading zero, so 5 becomes "05".
                this.picker.typeListener.addListener.activity.timeText.setText(hour + ":" + (this.picker.typeListener.addListener.activity.calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + this.picker.typeListener.addListener.activity.calendar.get(Calendar.MINUTE) + " PM");
                return;
            }
            hour = this.picker.typeListener.addListener.activity.calendar.get(Calendar.HOUR) == 0 ? 12 : this.picker.typeListener.addListener.activity.calendar.get(Calendar.HOUR);
            this.picker.typeListener.addListener.activity.timeText.setText(hour + ":" + (this.picker.typeListener.addListener.activity.calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + this.picker.typeListener.addListener.activity.calendar.get(Calendar.MINUTE) + " AM");
        }
    }
