/*
 * The database holds the alarm rows that are cancelled. Rescheduling is driven instead by the
 * screen's in-memory alarmList, so the two sources must agree on alarm ids. Cancellation always
 * runs in full before any scheduling.
 */
package app.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers2.AdLayoutHelper;
import app.ui.model.AlarmItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * When switched on, cancels every stored "R" alarm with its sub-alarms, then schedules one weekly
 * alarm per selected weekday of each item in alarmList that is not switched off (isOff 1).
 * Switching off does nothing here.
 */
public class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenReminder reminder;

    public ReminderToggleListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            // Cancelling everything first means items switched off, or weekdays deselected since
            // the last scheduling, stay cancelled after this pass.
            ArrayList<HashMap<String, String>> alarms = reminder.dbHelper.getData("tbl_alarm_details", "AlarmType=" + "'" + "R" + "'");
            for (int i = 0; i < alarms.size(); i++) {

                // "AlarmId" is stored as text. A missing or non-numeric value makes parseInt
                // throw, which stops the remaining cancellations and all rescheduling.
                AlarmScheduler.cancelAlarm(reminder.context, Integer.parseInt(alarms.get(i).get("AlarmId")));
                // Sub-alarm rows link to their parent through SuperId, which equals the parent
                // row's "id".
                ArrayList<HashMap<String, String>> subAlarms = reminder.dbHelper.getData("tbl_alarm_sub_details", "SuperId=" + alarms.get(i).get("id"));
                for (int j = 0; j < subAlarms.size(); j++) {
                    AlarmScheduler.cancelAlarm(reminder.context, Integer.parseInt(subAlarms.get(j).get("AlarmId")));
                }
            }

            for (int i = 0; i < reminder.alarmList.size(); i++) {
                AlarmItem model = reminder.alarmList.get(i);
                // Only the value 1 means off. Any other value is scheduled.
                if (model.isOff == 1) {
                    continue;
                }

                StringBuilder hourBuilder = AdLayoutHelper.startBuilder("");
                // The stored time is read with the 12-hour pattern "hh:mm a" and hours are taken
                // out with "HH", giving a 0–23 value. For example, "07:30 PM" gives 19 and then 30
                // for minutes.
                int hours = AdLayoutHelper.parseTrimmedInt(model.alarmTime, "hh:mm a", "HH", hourBuilder);
                StringBuilder minuteBuilder = AdLayoutHelper.startBuilder("");
                int minute = AdLayoutHelper.parseTrimmedInt(model.alarmTime, "hh:mm a", "mm", minuteBuilder);
                Log.d("setAllManualAlarm : ", AdLayoutHelper.startBuilder("").append(model.sunday).toString());

                // Day numbers 1 through 7 follow Calendar.SUNDAY to Calendar.SATURDAY. Each day
                // passes its own stored alarm id, parsed to an int.
                if (model.sunday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 1, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.sundayAlarmId));
                }

                if (model.monday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 2, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.mondayAlarmId));
                }
                if (model.tuesday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 3, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.tuesdayAlarmId));
                }
                if (model.wednesday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 4, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.wednesdayAlarmId));
                }
                if (model.thursday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 5, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.thursdayAlarmId));
                }
                if (model.friday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 6, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.fridayAlarmId));
                }
                if (model.saturday == 1) {
                    AlarmScheduler.scheduleReminder(reminder.context, 7, hours, minute, AdLayoutHelper.appendAndParseInt(AdLayoutHelper.startBuilder(""), model.saturdayAlarmId));
                }
            }
        }
    }
}
