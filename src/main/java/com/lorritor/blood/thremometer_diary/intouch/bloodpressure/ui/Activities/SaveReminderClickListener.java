/*
 * Saves the reminder form when its save button is tapped. It checks that a time was entered,
 * writes a row to the Reminder table, and on success appends a matching record to the activity's
 * list. It then reschedules the alarms. It reads the chosen time, the switch, the link text and
 * the event spinner from the activity fields set by ReminderTypeClickListener, so it must run
 * while that form is the current one.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.AlarmScheduler;
import app.model2.ReminderRecord;
import app.bloodsugar.storage.BloodSugarDatabase;

public class SaveReminderClickListener implements View.OnClickListener {
        public final ReminderTypeClickListener typeListener;
       public final int index;
        public final Dialog dialog;
        public Integer playFlag;

        public SaveReminderClickListener(ReminderTypeClickListener reminderTypeClickListener, int index, Dialog dialog) {
            this.typeListener = reminderTypeClickListener;
            this.index = index;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            long dateTime = this.typeListener.addListener.activity.calendar.getTimeInMillis();
            // The switch state is stored as an integer: 1 when checked, 0 otherwise.
            this.playFlag = this.typeListener.addListener.activity.enableSwitch.isChecked() ? 1 : 0;
            DailyReminder activity = this.typeListener.addListener.activity;
            EditText timeText = activity.timeText;
            boolean timeCheck;
            // The text is trimmed first, so a field holding only spaces counts as empty; the form
            // then stays open with an error on the time field.
            if (timeText.getText().toString().trim().isEmpty()) {
                timeCheck = false;
            } else {
                timeText.setError(null);
                timeCheck = true;
            }
            if (!timeCheck) {
                activity.timeText.requestFocus();
                Toast.makeText(activity.context, "Please Add time", Toast.LENGTH_SHORT).show();
                activity.timeText.setError("Please add time ");
            }

            if (timeCheck) {
                BloodSugarDatabase reminderDatabase = this.typeListener.addListener.activity.reminderDatabase;

                String notificationName = this.typeListener.types[this.index];
                String reminderName = "";
                // The event name is read only for "Blood Sugar". The spinner position indexes
                // spinnerItems, the same list the spinner adapter was built from; for other types
                // the name stays empty.
                if (this.typeListener.types[this.index].equalsIgnoreCase("Blood Sugar")) {
                    reminderName = this.typeListener.addListener.activity.spinnerItems.get(this.typeListener.addListener.activity.eventSpinner.getSelectedItemPosition()).name;
                }
                String soundUrl =this.typeListener. addListener.activity.linkText.getText().toString();
                SQLiteDatabase writableDatabase = reminderDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("ReminderName", reminderName);
                values.put("NotificationName", notificationName);
                values.put("DateTime", dateTime);
                values.put("IsPlay", this.playFlag);
                values.put("SoundUrl", soundUrl);
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                long id = writableDatabase.insert("Reminder", null, values);
                // On failure nothing is added to the list and no alarms are scheduled, but the
                // dialog is still dismissed below.
                if (id != -1) {
                    ReminderRecord record = new ReminderRecord();
                    record.notificationName = this.typeListener.types[this.index];
                    record.dateTime = dateTime;
                    record.reminderName = "";
                    if (this.typeListener.types[this.index].equalsIgnoreCase("Blood Sugar")) {
                        record.reminderName = this.typeListener.addListener.activity.spinnerItems.get(this.typeListener.addListener.activity.eventSpinner.getSelectedItemPosition()).name;
                    }
                    this.typeListener.addListener.activity.reminders.add(record);
                    this.typeListener.addListener.activity.reminderAdapter.notifyDataSetChanged();
                    // Alarms are rescheduled after the record is in the list and the row is in the
                    // database.
                    AlarmScheduler.rescheduleAlarms(this.typeListener.addListener.activity.context);
                    // The midnight alarm starts the daily loop (ReminderReceiver 111/112) that
                    // arms the reminders again on the following days.
                    AlarmScheduler.scheduleMidnightReminder(this.typeListener.addListener.activity.context);
                }
                // Reached only when a time was entered, whether or not the insert succeeded.
                this.dialog.dismiss();
            }
        }
    }
