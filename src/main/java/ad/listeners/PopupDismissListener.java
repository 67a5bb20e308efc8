/*
 * Closes the dialog passed in at construction when its view is clicked, and no other.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class PopupDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PopupDismissListener(BodyTemperatureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
