/*
 * Switches automatic backups to type 2 when tapped. The steps match the type 1 listener: cancel
 * the old alarm, refresh the screen, save the type, then save a new id and schedule with it.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

public class AutoBackupTypeTwoClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public AutoBackupTypeTwoClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Must use the old id before it is overwritten below, or the earlier alarm is never
        // cancelled.
        AlarmScheduler.cancelBackup(screen.context, screen.preferences.preferences.getInt("auto_backup_id", 0));
        screen.updateBackupState();
        SharedPreferences.Editor editor = screen.preferences.preferences.edit();
        editor.putInt("auto_backup_type", 2);
        editor.commit();
        // The cast to int keeps the low 32 bits of the millisecond clock, so the new id can be
        // negative.
        int id = (int) System.currentTimeMillis();
        screen.preferences.preferences.edit().putInt("auto_backup_id", id).commit();
        AlarmScheduler.scheduleBackup(screen.context, screen.calendar, id, 2);
    }
}
