/*
 * On click it cancels its dialog, as CancelDialogClickListener does; the custom container dialog
 * uses it for the close icon.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class CloseDialogClickListener implements View.OnClickListener {


    public final Dialog dialog;

    public CloseDialogClickListener(ScreenDashboard dashboard, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
