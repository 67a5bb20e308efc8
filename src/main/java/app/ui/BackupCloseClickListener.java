/*
 * Clicking calls finish on the backup screen, which closes it so the screen that started it, such
 * as settings, shows again.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

/**
 * Closes the backup and restore screen.
 */
public class BackupCloseClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public BackupCloseClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
