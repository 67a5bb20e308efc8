/*
 * Starts a backup from a tap and first marks permissionRequested on the screen. From API 23 (M),
 * where storage permission is granted at runtime, it asks for the permission and stops there. On
 * older versions it runs the backup task at once.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

public class BackupPermissionClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public BackupPermissionClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.permissionRequested = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            screen.requestPermission();
            return;
        }
        screen.new BackupTask().execute(new String[0]);
    }
}
