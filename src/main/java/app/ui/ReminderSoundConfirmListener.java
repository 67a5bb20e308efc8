/*
 * Confirms the reminder sound choice in a dashboard dialog and then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class ReminderSoundConfirmListener implements View.OnClickListener {
    public final ScreenDashboard screen;
    public final Dialog dialog;

    public ReminderSoundConfirmListener(ScreenDashboard screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the first selected item's index is saved: selections [false, true, true] store 1.
        // When nothing is selected no write happens and the earlier reminder_sound stays. The
        // dialog closes either way.
        for (int i = 0; i < screen.soundItems.size(); i++) {
            if (screen.soundItems.get(i).selected) {
                screen.preferences.preferences.edit().putInt("reminder_sound", i).commit();
                break;
            }
        }
        dialog.dismiss();
    }
}
