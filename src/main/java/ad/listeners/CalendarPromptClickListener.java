/*
 * Shows a confirmation prompt before opening the device calendar. It reuses the dialog_rate
 * confirm layout and relabels its header, message and buttons. Open is wired to
 * OpenCalendarConfirmListener and Cancel to CalendarPromptCancelListener, and each holds this same
 * dialog so that either one can close it.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class CalendarPromptClickListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;

    public CalendarPromptClickListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.pushAnimation);

        // Unlike the entry dialog, this one is kept local rather than stored on the activity, so
        // only the two button listeners hold a reference to it.
        final Dialog dialog = new Dialog(activity.context,
                R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);

        Button btnOk = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnCancel = dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView desc = dialog.findViewById(R.id.dialog_conform_txt_message);
        header.setText("Calendar");
        desc.setText("This will open you device default calendar.\nDo you want to open device calendar?");
        btnOk.setText("Open");
        btnCancel.setText("Cancel");

        btnOk.setOnClickListener((new OpenCalendarConfirmListener(activity, dialog)));
        btnCancel.setOnClickListener(new CalendarPromptCancelListener(activity, dialog));

        dialog.show();
    }
}
