package ad.listeners;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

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
        // Values come from the dialog's date and time text. The recurrence rule is whatever
        // AddCalendarEntryClickListener left in placeholderText.
        try {
            String date = dateView.getText().toString().trim();
            String startTime = timeView.getText().toString().trim();
            String endTime = timeView.getText().toString().trim();
            String recurrenceRule = activity.placeholderText;
            activity.scheduleCalendarEntry(date,
                    startTime, endTime, recurrenceRule);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        activity.infoDialog.dismiss();
    }
}
