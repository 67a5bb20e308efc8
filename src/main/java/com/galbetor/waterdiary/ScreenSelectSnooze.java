/*
 * Presents three snooze durations as buttons and schedules the alarm they lead to. Creation clears
 * the notification with id 0, stretches the window to the full screen, labels the buttons and
 * gives each one a click listener that holds this activity. scheduleSnoozeAlarm sets one exact
 * wall-clock alarm that broadcasts to AlarmReceiver after the given number of minutes.
 */
package com.galbetor.waterdiary;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.helpers2.AdLayoutHelper;
import app.ui.SnoozeFiveMinuteListener;
import app.ui.SnoozeFifteenMinuteListener;
import app.ui.SnoozeTenMinuteListener;
import app.ui.start.AppBaseActivity;

import com.galbetor.waterdiary.receiver.AlarmReceiver;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.Calendar;

public class ScreenSelectSnooze extends AppBaseActivity {

    public AppCompatTextView
            fiveMinuteButton,
            tenMinuteButton,
            fifteenMinuteButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_select_snooze);

        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Cancel notification
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the untagged notification posted with id 0 is removed, and nothing happens if none
        // is showing.
        notificationManager.cancel(0);

        fiveMinuteButton    = findViewById(R.id.one);
        tenMinuteButton     = findViewById(R.id.two);
        fifteenMinuteButton = findViewById(R.id.three);

        // Each label is the count plus a space, followed by the localized minutes word, for
        // example "5 " and "minutes" giving "5 minutes".
        fiveMinuteButton.setText(AdLayoutHelper.startBuilder("5 ").append(resourceManager.getString(R.string.str_minutes)).toString());
        tenMinuteButton.setText(AdLayoutHelper.startBuilder("10 ").append(resourceManager.getString(R.string.str_minutes)).toString());
        fifteenMinuteButton.setText(AdLayoutHelper.startBuilder("15 ").append(resourceManager.getString(R.string.str_minutes)).toString());

        fiveMinuteButton.setOnClickListener(new SnoozeFiveMinuteListener(this));
        tenMinuteButton.setOnClickListener(new SnoozeTenMinuteListener(this));
        fifteenMinuteButton.setOnClickListener(new SnoozeFifteenMinuteListener(this));
    }


    public void scheduleSnoozeAlarm(int minute) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0 and an intent with no extras give the same PendingIntent on every call,
        // so a new snooze replaces any earlier alarm set through it rather than adding a second
        // one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        Calendar calendar = Calendar.getInstance();
        // The offset is computed in int milliseconds, for example 10 minutes becomes 10 * 60 *
        // 1000 = 600000 ms added to the current time.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + (minute * 60 * 1000));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP takes a wall-clock time and wakes the device when the alarm fires.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
