package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the manual goal dialog without saving. The fragment argument is not kept.
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * Only the dialog is kept. Closing it writes no preference.
     */
    public DismissClickListener(ManualGoalFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
