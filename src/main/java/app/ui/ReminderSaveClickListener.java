/*
 * Saves a reminder only if the window from the screen's from-time to its to-time is at least as
 * long as the reminder interval. Otherwise it shows an invalid-range toast.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.Calendar;

import app.helpers2.AdLayoutHelper;

public class ReminderSaveClickListener implements View.OnClickListener {
    public final ScreenReminder reminder;

    public ReminderSaveClickListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onClick(View view) {
        // Both ends take today's date and only their hour, minute and second are replaced.
        Calendar fromDate = Calendar.getInstance();
        fromDate.set(Calendar.HOUR_OF_DAY, reminder.fromHour);
        fromDate.set(Calendar.MINUTE, reminder.fromMinute);
        fromDate.set(Calendar.SECOND, 0);
        Calendar toDate = Calendar.getInstance();
        toDate.set(Calendar.HOUR_OF_DAY, reminder.toHour);
        toDate.set(Calendar.MINUTE, reminder.toMinute);
        toDate.set(Calendar.SECOND, 0);
        // When isNextDay holds, the end moves to tomorrow, so a window such as 22:00 to 06:00
        // measures 8 hours instead of a negative span.
        if (reminder.isNextDay()) {
            toDate.add(Calendar.DATE, 1);
        }
        Log.d("isValidDate", AdLayoutHelper.startBuilder("")
                .append(fromDate.getTimeInMillis()).append(" @@@ ").append(toDate.getTimeInMillis()).toString());
        long mills = toDate.getTimeInMillis() - fromDate.getTimeInMillis();
        int hours = (int) (mills / (1000 * 60 * 60));
        int minutes = (int) (mills / (1000 * 60) % 60);
        // Example: 08:00 to 10:30 gives 9,000,000 ms, which yields hours 2 and minutes 30, for 150
        // in total. An interval of 150 minutes then passes and 151 fails.
        boolean isValidDate = reminder.intervalMinutes <= hours * 60 + minutes;
        if (isValidDate) {
            reminder.saveReminder(true);
        } else {
            reminder.dialogHelper.showToast(reminder.stringHelper.getStringResource(R.string.str_from_to_invalid_validation));
        }
    }
}
