/*
 * Checks the entry name and, if one is present, asks the user to confirm saving the temperature
 * data. The prompt reuses the dialog_rate layout. Save goes to BodyTemperatureDialogClickListener
 * with the trimmed name and the dialog, and Cancel goes to DialogDismissListener, which only
 * closes the dialog.
 */
package ad.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class SaveEntryClickListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;

    public SaveEntryClickListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.pushAnimation);

        //getting name from text field
        String name = activity.entryNameEditText.getText().toString().trim();

        // Because the name is trimmed first, a name made only of spaces counts as empty and shows
        // the error instead of the prompt.
        if (name.length() > 0) {
            final Dialog dialog = new Dialog(activity,
                    R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            Button btnOk = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button btnCancel = dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView desc = dialog.findViewById(R.id.dialog_conform_txt_message);
            header.setText("Add Entry");
            desc.setText("Do you want to save temperature data?");
            btnOk.setText("Save");
            btnCancel.setText("Cancel");

            // The name is captured before the prompt opens, so Save receives this value even if
            // the field is edited while the prompt is showing.
            btnOk.setOnClickListener((new BodyTemperatureDialogClickListener(activity, name, dialog)));
            btnCancel.setOnClickListener(new DialogDismissListener(activity, dialog));

            dialog.show();
        } else {
            activity.entryNameEditText.setError("Please enter name!");
            activity.entryNameEditText.requestFocus();
        }
    }
}
