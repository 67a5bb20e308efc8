/*
 * Handles Insert in the calendar entry dialog by collecting the entered date, time, text and
 * recurrence choice, passing them to the activity's scheduleCalendarEntry, and then closing the
 * dialog.
 */
package ad.listeners;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;
import com.lorritor.blood.thremometer_diary.intouch.utils.SmoothCheckBox;

public class AddEntryConfirmListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;
    public final TextView dateView;
    public final TextView timeView;

    public AddEntryConfirmListener(BodyTemperatureActivity activity, TextView dateView, TextView timeView) {
        this.activity = activity;
        this.dateView = dateView;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        // Values come from the dialog's date, time and text. The recurrence rule follows the
        // "every day" box as it stands when Insert is pressed.
        try {
            String date = dateView.getText().toString().trim();
            String startTime = timeView.getText().toString().trim();
            // The info field is fetched from the stored dialog rather than passed in, so
            // activity.calendarEntryDialog must still hold the dialog this listener was built for.
            String text = ((EditText) activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_et_info)).getText().toString().trim();
            // An unchecked box yields an empty rule, which replaces any daily rule set when the
            // dialog opened.
            activity.recurrenceRule = ((SmoothCheckBox) activity.calendarEntryDialog.findViewById(R.id.dialog_cal_entry_chk_every_day)).isChecked() ? "FREQ=DAILY" : "";
            String recurrenceRule = activity.recurrenceRule;
            activity.scheduleCalendarEntry(date,
                    startTime, text, recurrenceRule);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Dismissal sits outside the try, so the dialog closes after a caught
        // ActivityNotFoundException; any other exception propagates and skips this line.
        activity.calendarEntryDialog.dismiss();
    }
}
