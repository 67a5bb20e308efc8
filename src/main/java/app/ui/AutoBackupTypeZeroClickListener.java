/*
 * Switches automatic backups to type 0 when tapped. Type 0 still goes through the full cycle: the
 * old alarm is cancelled, and a new alarm is scheduled under a fresh id with type 0.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

public class AutoBackupTypeZeroClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public AutoBackupTypeZeroClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AlarmScheduler.cancelBackup(screen.context, screen.preferences.preferences.getInt("auto_backup_id", 0));
        screen.updateBackupState();
        SharedPreferences.Editor editor = screen.preferences.preferences.edit();
        editor.putInt("auto_backup_type", 0);
        editor.commit();
        // Only the low 32 bits of the millisecond clock survive the cast, so the id can be
        // negative.
        int id = (int) System.currentTimeMillis();
        screen.preferences.preferences.edit().putInt("auto_backup_id", id).commit();
        AlarmScheduler.scheduleBackup(screen.context, screen.calendar, id, 0);
    }
}
