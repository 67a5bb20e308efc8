package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.AlarmReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.ui.AlarmScheduler;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Each broadcast constructs the database with this context and logs. The instance is not
        // kept.
        BloodSugarDatabase mDatabase=new BloodSugarDatabase(context);
        Log.e("Boot","SystemBootReceiver");
        // A reboot drops every alarm: the stored reminders are armed again, and the midnight
        // alarm restarts the daily loop that re-arms them each day.
        AlarmScheduler.rescheduleAlarms(context);
        AlarmScheduler.scheduleMidnightReminder(context);

    }

}
