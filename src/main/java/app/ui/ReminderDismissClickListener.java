/*
 * Closes the reminder dialog it holds when its view is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

public class ReminderDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ReminderDismissClickListener(ScreenReminder screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
