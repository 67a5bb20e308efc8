/*
 * Cancels the given dialog when the view is clicked; the profile screen argument is not stored.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;

public class DialogCancelClickListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogCancelClickListener(ScreenProfile screenProfile, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
