/*
 * Dismisses the single dialog given at construction when its view is clicked, and leaves all other
 * dialogs open.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class CalendarPromptCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public CalendarPromptCancelListener(BodyTemperatureActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
