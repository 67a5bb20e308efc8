/*
 * Closes the dialog passed in at construction when its view is clicked; each instance is bound to
 * that one dialog.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class ConfirmDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ConfirmDismissListener(BodyTemperatureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
