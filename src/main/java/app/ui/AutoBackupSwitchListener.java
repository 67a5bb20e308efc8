/*
 * Each toggle cancels the alarm under the stored auto_backup_id before saving the switch state;
 * switching on then stores a new id and schedules with it, so the next toggle cancels that alarm.
 */
package app.ui;

import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenBackupRestore;

import app.helpers2.AdLayoutHelper;

/**
 * Turns the automatic backup on (scheduled for the stored period under a new id) or off (its alarm
 * cancelled).
 */
public class AutoBackupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenBackupRestore screen;

    public AutoBackupSwitchListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AlarmScheduler.cancelBackup(screen.context, screen.preferences.preferences.getInt("auto_backup_id", 0));
        AdLayoutHelper.saveBoolean(screen.preferences.preferences, "auto_backup", isChecked);
        if (isChecked) {
            // The int cast keeps only the low 32 bits of the time, so the id can be negative.
            int id = (int) System.currentTimeMillis();
            AdLayoutHelper.saveInt(screen.preferences.preferences, "auto_backup_id", id);
            AlarmScheduler.scheduleBackup(screen.context, screen.calendar, id, screen.preferences.preferences.getInt("auto_backup_type", 0));
        }
    }
}
