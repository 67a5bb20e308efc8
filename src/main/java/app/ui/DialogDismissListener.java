/*
 * Dismisses the dialog given at construction whenever the attached view is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(ScreenDashboard dashboard, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
