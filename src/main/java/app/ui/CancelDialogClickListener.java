/*
 * On click it cancels the dialog it was built with; the dashboard argument is accepted but not
 * stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class CancelDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelDialogClickListener(ScreenDashboard dashboard, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
