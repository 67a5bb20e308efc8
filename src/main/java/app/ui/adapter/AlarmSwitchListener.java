/*
 * Runs when a user flips an alarm row's switch. It writes the new IsOff flag to tbl_alarm_details,
 * cancels all seven weekday alarms through AlarmScheduler, then re-arms the flagged days through
 * AlarmPresenter.onDayToggled. The adapter attaches this listener only after setting the switch
 * state, so binding does not trigger it.
 */
package app.ui.adapter;

import android.content.ContentValues;
import android.widget.CompoundButton;

import app.helpers2.AdLayoutHelper;
import app.ui.AlarmPresenter;
import app.ui.AlarmScheduler;
import app.ui.model.AlarmItem;

/**
 * Reacts to the on/off switch of an alarm row: stores the new state, cancels every weekday alarm
 * and, when switched on, arms the checked weekdays again.
 */
public class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter adapter;
    public final int position;

    public AlarmSwitchListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AlarmItem alarmItem = this.adapter.alarms.get(this.position);
        AlarmPresenter presenter = (AlarmPresenter) this.adapter.listener;
        ContentValues cv = new ContentValues();
        // The flag is the inverse of the switch: on stores 0 and off stores 1, matching the
        // adapter's rule that 1 means off.
        int isOff = !isChecked ? 1 : 0;
        cv.put("IsOff", isOff);
        // The row filter is "id=" followed by the alarm's id, so only this alarm's row changes.
        presenter.activity.dbHelper.update("tbl_alarm_details", cv, AdLayoutHelper.startBuilder("id=").append(alarmItem.id).toString());
        // All days are cancelled whatever the new state, so switching off leaves none armed. Each
        // stored id must parse as an int, or a NumberFormatException stops the remaining cancels.
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.sundayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.mondayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.tuesdayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.wednesdayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.thursdayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.fridayAlarmId));
        AlarmScheduler.cancelAlarm(presenter.activity.context, Integer.parseInt(alarmItem.saturdayAlarmId));
        // Switched back on, the row's checked weekdays are armed again.
        alarmItem.isOff = isOff;
        int[] days = {alarmItem.sunday, alarmItem.monday, alarmItem.tuesday, alarmItem.wednesday,
                alarmItem.thursday, alarmItem.friday, alarmItem.saturday};
        // Because isChecked is part of the loop condition, switching off skips the loop entirely.
        // Indexes run from 0 for Sunday to 6 for Saturday, the same ones the weekday listeners
        // pass. For example, Monday and Friday flagged gives calls for 1 and 5.
        for (int day = 0; isChecked && day < days.length; day++) {
            if (days[day] == 1) {
                presenter.onDayToggled(alarmItem, position, day, true);
            }
        }
    }
}
