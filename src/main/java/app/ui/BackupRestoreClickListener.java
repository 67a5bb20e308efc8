package app.ui;

import android.content.Intent;
import android.view.View;

import com.galbetor.waterdiary.ScreenBackupRestore;
import com.galbetor.waterdiary.ScreenSettings;

/**
 * Opens the backup and restore screen from settings; the intent is kept on screen.intent.
 */
public class BackupRestoreClickListener implements View.OnClickListener {

    public final ScreenSettings screen;

    public BackupRestoreClickListener(ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The intent is kept on the settings screen before it starts, so screen.intent holds the
        // last one opened.
        screen.intent = new Intent(screen.context, ScreenBackupRestore.class);
        screen.startActivity(screen.intent);
    }
}
