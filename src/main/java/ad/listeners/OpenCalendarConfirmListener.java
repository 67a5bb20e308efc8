/*
 * Opens the device calendar app at the current moment, then closes the prompt dialog.
 */
package ad.listeners;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import java.util.Calendar;

public class OpenCalendarConfirmListener implements View.OnClickListener {
    public final BodyTemperatureActivity activity;
    public final Dialog dialog;

    public OpenCalendarConfirmListener(BodyTemperatureActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URI is the calendar provider's content URI with a time segment and the current
            // epoch milliseconds appended, which the calendar app reads as the moment to show.
            Uri.Builder builder = CalendarContract.CONTENT_URI
                    .buildUpon();
            builder.appendPath("time");
            Calendar calendar = Calendar.getInstance();
            long startTime = calendar.getTimeInMillis();
            ContentUris.appendId(builder, startTime);
            intent.setData(builder.build());
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures to open the calendar are ignored
        }
        // Dismissal runs after the try, so the prompt closes whether or not an app handled the
        // intent.
        dialog.dismiss();
    }
}
