/*
 * Handles alarm broadcasts. When the intent carries a nonzero alarmRequestCode, it picks a screen
 * and message from the alarmRequestGoalName title, wraps that screen in a PendingIntent keyed by
 * the code, and posts an auto-cancelling notification with the same id. Separately, a remind extra
 * of 111 or 112 calls AlarmScheduler to schedule the morning or midnight reminder, and 111 also
 * reschedules alarms. The fields hold only the latest broadcast's values.
 */
package app.reminder2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import app.ui.AlarmScheduler;
import app.bloodsugar.storage.BloodSugarDatabase;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.BloodPressureMainActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateA1cDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodSugarDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateMedicationDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;

public class ReminderReceiver extends BroadcastReceiver {

    public Notification.Builder builder;
    public int requestCode = 0;
    public String title = "";
    public int remindCode = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra reads as 0, which skips the notification block, so 0 never works as a
        // request code.
        requestCode = intent.getIntExtra("alarmRequestCode", 0);
        remindCode = intent.getIntExtra("remind",0);
        title = intent.getStringExtra("alarmRequestGoalName");
        Log.e("BroadcastReceiver1", "Code=" + requestCode);
        if (requestCode != 0) {
            BloodSugarDatabase db = new BloodSugarDatabase(context);
            Log.e("BroadcastReceiver", "Code=" + requestCode + ", Title = " + title);
            String contentText = "";

            Intent openIntent;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Matching ignores case, so "blood sugar" opens CreateBloodSugarDetail; any title that
            // matches none of these opens BloodPressureMainActivity with a generic message.
            if (title.equalsIgnoreCase("Blood Pressure")) {
                openIntent = new Intent(context, CreateBloodPressureDetail.class);
                contentText = "Its time to check Blood Pressure";
            } else if (title.equalsIgnoreCase("Blood Sugar")) {
                openIntent = new Intent(context, CreateBloodSugarDetail.class);
                contentText = "Its time to check Blood Sugar";
            } else if (title.equalsIgnoreCase("Medication")) {
                openIntent = new Intent(context, CreateMedicationDetail.class);
                contentText = "Its time to take Medication";
            } else if (title.equalsIgnoreCase("Weight")) {
                openIntent = new Intent(context, CreateWeightDetail.class);
                contentText = "Its time to check Weight";
            } else if (title.equalsIgnoreCase("A1C")) {
                openIntent = new Intent(context, CreateA1cDetail.class);
                contentText = "Its time to check A1C";
            } else {
                openIntent = new Intent(context, BloodPressureMainActivity.class);
                contentText = "Blood Sugar Tracker";
            }
            // Whichever activity opens receives fromNotification set to true and taskid set to the
            // request code.
            openIntent.putExtra("fromNotification", true);
            openIntent.putExtra("taskid", requestCode);

            // Each reminder's own request code keeps its PendingIntent apart, so FLAG_UPDATE_CURRENT
            // replaces only that reminder's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // From Build.VERSION_CODES.O on, a notification needs a channel, and the channel's
            // importance decides how it is shown. Creating a channel whose id already exists does
            // not change its importance, so a new value here has no effect where the channel was
            // already created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel("com.thermometerforfever.bloodpressure.testinfodiary", "TaskCompleted", importance);
                mChannel.setLightColor(Color.BLUE);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(context, "com.thermometerforfever.bloodpressure.testinfodiary")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(contentText);
            } else {
                // On older versions the builder itself sets high priority and the default
                // vibration.
                builder = new Notification.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(contentText)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setDefaults(Notification.DEFAULT_VIBRATE);
            }

            // Auto-cancel removes the notification when it is tapped; the large icon is the
            // launcher bitmap, decoded again on each broadcast.
            builder.
                    setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

            // The notification id equals the request code, so a later alarm with code 5 replaces
            // the earlier code 5 notification, while notifications with other codes stack.
            manager.notify(requestCode, builder.build());

        }
        // This runs whether or not a notification was posted: an intent with alarmRequestCode 0
        // and remind 111 only reschedules.
        if(remindCode==111){
            AlarmScheduler.scheduleMorningReminder(context);
            AlarmScheduler.rescheduleAlarms(context);
        }
        if(remindCode==112){
            AlarmScheduler.scheduleMidnightReminder(context);
        }

    }
}
