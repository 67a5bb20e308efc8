/*
 * Switches automatic backups to type 1 when tapped. It cancels the alarm under the stored id and
 * refreshes the screen, then saves the new type. Last, it saves a fresh id and schedules a new
 * alarm under that id.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

public class AutoBackupTypeOneClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public AutoBackupTypeOneClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AlarmScheduler.cancelBackup(screen.context, screen.preferences.preferences.getInt("auto_backup_id", 0));
        screen.updateBackupState();
        SharedPreferences.Editor editor = screen.preferences.preferences.edit();
        editor.putInt("auto_backup_type", 1);
        editor.commit();
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative.
        int id = (int) System.currentTimeMillis();
        screen.preferences.preferences.edit().putInt("auto_backup_id", id).commit();
        AlarmScheduler.scheduleBackup(screen.context, screen.calendar, id, 1);
    }
}
