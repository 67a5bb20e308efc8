package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

/**
 * Closes whatever dialog activity.calendarEntryDialog holds when clicked, which is the latest one built by
 * AddCalendarEntryClickListener.
 */
public class CalendarDialogCancelListener implements View.OnClickListener{
    public final BodyTemperatureActivity activity;

    public CalendarDialogCancelListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarEntryDialog.dismiss();
    }
}
