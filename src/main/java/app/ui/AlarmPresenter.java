package app.ui;

import android.content.ContentValues;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers.DatabaseHelper;
import app.helpers2.AdLayoutHelper;
import app.ui.adapter.AlarmAdapter;
import app.ui.model.AlarmItem;

/**
 * Acts for the rows of the manual alarm list: weekday changes and deletion.
 */
public class AlarmPresenter implements AlarmAdapter.AlarmActionCallback {
    public final ScreenReminder activity;

    public AlarmPresenter(ScreenReminder activity) {
        this.activity = activity;
    }

    /**
     * Stores the weekday's flag (day 0 is Sunday) and arms or cancels that day's weekly alarm; the
     * alarm is armed only in the manual mode and while the row is switched on.
     */
    public void onDayToggled(AlarmItem alarm, int position, int day, boolean checked) {
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        String[] ids = {alarm.sundayAlarmId, alarm.mondayAlarmId, alarm.tuesdayAlarmId, alarm.wednesdayAlarmId,
                alarm.thursdayAlarmId, alarm.fridayAlarmId, alarm.saturdayAlarmId};
        int value = checked ? 1 : 0;
        switch (day) {
            case 0: alarm.sunday = value; break;
            case 1: alarm.monday = value; break;
            case 2: alarm.tuesday = value; break;
            case 3: alarm.wednesday = value; break;
            case 4: alarm.thursday = value; break;
            case 5: alarm.friday = value; break;
            default: alarm.saturday = value; break;
        }
        ContentValues cv = new ContentValues();
        // The day names double as column names of tbl_alarm_details, so their order must follow
        // the day numbering.
        cv.put(days[day], value);
        // The stored flag is updated even when the alarm is then cancelled, so it always follows
        // the switch.
        DatabaseHelper.database.update("tbl_alarm_details", cv, "id=?", new String[]{alarm.id});

        // The weekday's alarm id is stored as text. parseInt throws NumberFormatException if it is
        // not a whole number.
        int alarmId = Integer.parseInt(ids[day]);
        // Any isOff value other than 1 counts as switched on.
        if (checked && alarm.isOff != 1 && activity.preferences.preferences.getBoolean("manual_reminder_active", false)) {
            // alarmTime must match "hh:mm a". The "HH" and "mm" patterns select the 24-hour hour
            // and the minute.
            int hour = AdLayoutHelper.parseTrimmedInt(alarm.alarmTime, "hh:mm a", "HH", AdLayoutHelper.startBuilder(""));
            int minute = AdLayoutHelper.parseTrimmedInt(alarm.alarmTime, "hh:mm a", "mm", AdLayoutHelper.startBuilder(""));
            // day + 1 turns 0 to 6 into 1 to 7. For example, Monday (1) is passed as 2.
            AlarmScheduler.scheduleReminder(activity.context, day + 1, hour, minute, alarmId);
        } else {
            // Unchecking, a switched-off row or the manual mode being inactive all cancel that
            // day's alarm.
            AlarmScheduler.cancelAlarm(activity.context, alarmId);
        }
    }

    /**
     * Cancels the alarm's seven weekly alarms, deletes it with its sub-rows and redraws the list.
     */
    public void deleteAlarm(AlarmItem alarm) {
        String[] ids = {alarm.sundayAlarmId, alarm.mondayAlarmId, alarm.tuesdayAlarmId, alarm.wednesdayAlarmId,
                alarm.thursdayAlarmId, alarm.fridayAlarmId, alarm.saturdayAlarmId};
        // All seven ids are cancelled whether or not their day is checked. A non-numeric id throws
        // here, before any row is deleted.
        for (String id : ids) {
            AlarmScheduler.cancelAlarm(activity.context, Integer.parseInt(id));
        }
        // Sub-rows are removed before the parent row, and both are keyed by the alarm's id.
        DatabaseHelper.database.delete("tbl_alarm_sub_details", "SuperId=?", new String[]{alarm.id});
        DatabaseHelper.database.delete("tbl_alarm_details", "id=?", new String[]{alarm.id});
        activity.loadAlarms();
    }
}
