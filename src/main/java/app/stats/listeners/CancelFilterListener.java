/*
 * Closes the filter dialog and leaves all activity state as it was. The activity argument is not
 * kept, so spinner choices made in the dialog are not applied.
 */
package app.stats.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;

public class CancelFilterListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CancelFilterListener(StatiasticsActivity statiasticsActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
