/*
 * Closes the dialog passed in at construction when its view is clicked; each instance dismisses
 * only that dialog.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(BodyTemperatureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
