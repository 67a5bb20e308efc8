/*
 * Reacts to a reminder switch. Turning it on cancels the scheduled alarms of every item in the
 * manual reminder list and then refreshes the reminder screen; turning it off does nothing here.
 */
package app.ui;

import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenReminder;

import app.ui.model.AlarmItem;

public class ReminderEnabledListener implements CompoundButton.OnCheckedChangeListener
{
    public final ScreenReminder reminderScreen;

    public ReminderEnabledListener(ScreenReminder reminderScreen) {
        this.reminderScreen = reminderScreen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        if (enabled) {
            // Cancel every alarm of the manual reminders.
            for (int i = 0; i < reminderScreen.alarmList.size(); ++i) {
                AlarmItem alarmItem = reminderScreen.alarmList.get(i);
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.wednesdayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.mondayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.fridayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.saturdayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.thursdayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.sundayAlarmId));
                AlarmScheduler.cancelAlarm(reminderScreen.context, Integer.parseInt(alarmItem.tuesdayAlarmId));
            }
            // This runs once, after the loop, so the screen reflects the cancelled state of the
            // whole list.
            reminderScreen.refreshReminders(false);
        }

    }
}
