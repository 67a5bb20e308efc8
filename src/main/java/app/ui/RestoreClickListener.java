/*
 * A tap hands the whole restore to the screen's restoreBackup, and nothing is taken from the
 * tapped view.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;

/**
 * Restores the water diary from the backup file.
 */
public class RestoreClickListener implements View.OnClickListener {
    public final ScreenBackupRestore screen;

    public RestoreClickListener(ScreenBackupRestore screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.restoreBackup();
    }
}
