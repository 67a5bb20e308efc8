package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The ScreenDashboard argument is not kept; only the dialog is stored.
     */
    public DialogDismissListener(ScreenDashboard o, Dialog dd) {
        this.dialog = dd;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
