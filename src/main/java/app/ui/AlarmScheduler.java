/*
 * Static helpers for an Android app. They schedule one-off and repeating broadcasts through
 * AlarmManager, keep boolean and string flags in the "userPref" SharedPreferences file, convert
 * units, resolve storage folders and measure views. Each scheduler builds an Intent for a receiver
 * and wraps it in a PendingIntent keyed by a request code. The cancel methods rebuild an Intent
 * for the same receiver with the same request code, so an alarm can only be cancelled through the
 * method that matches the receiver that scheduled it. No instance state is kept; the only shared
 * state is the preference stores and the static wakeLock field.
 */
package app.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.ReminderRecord;
import app.reminder2.ReminderReceiver;
import app.util.async.DateFormats;
import app.filters.CollapseAnimation;


import com.galbetor.waterdiary.receiver.AlarmReceiver;
import com.galbetor.waterdiary.receiver.BackupReceiver;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlarmScheduler {
    public static PowerManager.WakeLock wakeLock;

    /**
     * Reads the app's default SharedPreferences, not the "userPref" file the setters below use,
     * and falls back to 40 when the key is absent.
     */
    public static int getAmountPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, 40);
    }

    public static int getGoalPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, 40);
    }

    /**
     * Same default preference store as getAmountPref, but the fallback is 71.
     */
    public static int getDefaultPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, 71);
    }

    public static String getBloodSugarDirectory() {
        // Builds the path from the top of external storage; mkdir creates only this last folder,
        // and the absolute path is returned whether or not creating it succeeded.
        String imageDirectory = Environment.getExternalStorageDirectory() + "/BloodSugar";
        File file = new File(imageDirectory);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    public static String getTempDirectory(Context context) {
        // The temp folder sits beside the databases folder, inside the directory that
        // getDatabaseDirectory returns.
        String filePath = getDatabaseDirectory(context);
        File file = new File(filePath + "/temp");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    public static String getDatabaseDirectory(Context context) {
        // getDatabasePath(...).getParent() is the databases folder itself, and the getParent()
        // call below climbs one more level. For example,
        // .../app/databases/CreateBloodSugarDetail.db gives .../app.
        File file = new File(context.getDatabasePath("CreateBloodSugarDetail.db").getParent());
        return file.getParent();
    }

    public static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        // A null view leaves the array at {0, 0}, so callers get the screen origin instead of an
        // exception.
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        return location;
    }

    public static void checkArgument(boolean condition, String errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static Point getTouchPointInView(MotionEvent motionEvent, View view) {
        // Converts raw screen coordinates into coordinates relative to the view's top-left corner.
        // For example, a raw touch at (500, 900) on a view placed at (100, 300) gives (400, 600).
        int[] viewLocation = getScreenLocation(view);
        return new Point(
                (int) motionEvent.getRawX() - viewLocation[0],
                (int) motionEvent.getRawY() - viewLocation[1]);
    }

    public static void animateViewOpen(View v) {
        // Uses the measured height, so the view must have been measured first; an unmeasured view
        // has height 0, which gives a zero-length animation.
        final int targetHeight = v.getMeasuredHeight();
        Animation collapseAnimation = new CollapseAnimation(v, targetHeight);
        // Duration scales with the view height in dp
        collapseAnimation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(collapseAnimation);
    }

    public static double mlToFlOz(double ml) {
        // For example, 500 ml × 0.0338… = 16.907…, which roundTwoDecimals turns into 16.91.
        return roundTwoDecimals(ml * 0.03381405650328842);
    }

    public static double flOzToMl(double floz) {
        // For example, 8 fl oz × 29.5735 = 236.588, which rounds to 236.59.
        return roundTwoDecimals(floz * 29.5735);
    }

    public static double lbToKg(double lb) {
        return roundTwoDecimals(lb * 0.453592);
    }

    public static double roundTwoDecimals(double number) {
        // An input of exactly zero returns -1 rather than 0, so callers receive -1 for a zero
        // amount; this also holds for each converter above.
        if (number == 0.0) {
            return -1.0D;
        } else {
            try {
                // The "###.##" pattern keeps at most two fraction digits and has no grouping
                // separator, e.g. 1234.567 formats as "1234.57". The format uses the default
                // locale and DecimalFormat's HALF_EVEN rounding.
                DecimalFormat decimalFormat = new DecimalFormat("###.##");
                // Normalize locale-specific decimal separators before parsing
                return Double.valueOf(decimalFormat.format(number).replace(",", ".").replace("٫", "."));
            } catch (Exception e) {
                // Any parse failure of the formatted text also maps to -1.
                return -1.0D;
            }
        }
    }

    public static float celsiusToFahrenheit(float celsius) {
        // For example, 37 °C gives 37 × 9 / 5 + 32 = 98.6 °F.
        return celsius * 9.0F / 5.0F + 32.0F;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 8 dp at density 2.75 is 22 px.
        return Math.round(dp * density);
    }

    public static String formatOneDecimal(float number) {
        // The format ends with %n, so the result includes the platform line separator after the
        // one-decimal number.
        return String.format("%.1f%n", number);
    }

    public static void setFirstLaunch(Context context, boolean isFirstLaunch) {
        // commit() writes synchronously, and its boolean result is ignored.
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstLaunch", isFirstLaunch);
        editor.commit();
    }

    /**
     * Like setFirstLaunch, this writes one boolean synchronously into the shared "userPref" file.
     */
    public static void setDriveTermsAccepted(Context context, boolean accepted) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_DRIVE_TERMS_ACCEPT", accepted);
        editor.commit();
    }

    public static void setKgCalculation(Context context, boolean enabled) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_KG_calculation", enabled);
        editor.commit();
    }

    public static boolean isKgCalculationEnabled(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        // When the flag has never been written, it reads as true.
        return preferences.getBoolean("IS_KG_calculation", true);
    }

    public static void setStandardCalculation(Context context, boolean enabled) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IS_Standard_calculation", enabled);
        editor.commit();
    }

    public static boolean isStandardCalculationEnabled(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        // Also defaults to true when unset, so both calculation flags read as enabled until one is
        // set to false.
        return preferences.getBoolean("IS_Standard_calculation", true);
    }

    public static String getDateFormatPref(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        // Falls back to DateFormats.datePattern when no pattern has been saved.
        return sharedPreferences.getString("DATE_FORMAT", DateFormats.datePattern);
    }

    public static String formatDateWith(long date, DateFormat df) {
        return df.format(new Date(date));
    }

    public static String formatDateSimple(long date, SimpleDateFormat sdf) {
        return sdf.format(new Date(date));
    }

    public static void scheduleMorningReminder(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class);
        // Request code 112 differs from the midnight reminder's 111, so both PendingIntents can be
        // pending at the same time without one replacing the other.
        intent.putExtra("remind", 112);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 112, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        // Targets 07:00:00.000 today in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
       // If 07:00 has already passed, nothing is scheduled and no next-day alarm is set. The
       // caller must invoke this again later to get another morning alarm.
       if (System.currentTimeMillis() <= calendar.getTimeInMillis()) {
             // Below Android M, setExact is used; from M on, setExactAndAllowWhileIdle lets the
             // alarm fire during Doze. The two branches cover every SDK level.
             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
       }

    }

    public static void scheduleMidnightReminder(Context context) {


        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.putExtra("remind", 111);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Hour 24 rolls over to midnight of the next day
        Calendar calendar = Calendar.getInstance();
        // Because the target is always the next midnight, it is never in the past, and unlike the
        // morning reminder this method has no time check.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.i("`ww", "onReceive: 22222!");
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.i("`ww", "onReceive: 33333!");
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
    }

    public static void rescheduleAlarms(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app is showing before the reminders are re-armed from the
        // database.
        notificationManager.cancelAll();

        BloodSugarDatabase database;
        ArrayList<ReminderRecord> reminders;
        AlarmManager alarmManager;
        Intent myIntent;
        PendingIntent pendingIntent = null;


        database = new BloodSugarDatabase(context);
        // Alarms are rebuilt from the stored reminder rows, so calling this after a reboot or a
        // time change restores them.
        reminders = database.getReminders();

        for (int i = 0; i < reminders.size(); i++) {
            Log.e("setreciveralarm", reminders.get(i).id + "===" + Long.parseLong(String.valueOf(reminders.get(i).dateTime)) + "===" + reminders.get(i).notificationName);
            int reminderId = reminders.get(i).id;
            // Only the hour and minute of this stored timestamp are used below; its date is
            // ignored.
            long timeStamp = Long.parseLong(String.valueOf(reminders.get(i).dateTime));
            String notificationName = reminders.get(i).notificationName;

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            myIntent = new Intent(context, ReminderReceiver.class);
            myIntent.putExtra("alarmRequestCode", reminderId);
            // ReminderReceiver reads the reminder's id and name from these extras. With
            // FLAG_UPDATE_CURRENT, an existing PendingIntent gets its extras replaced.
            myIntent.putExtra("alarmRequestGoalName", notificationName);
            // The reminder's id is the request code, so two reminders with the same id share
            // one PendingIntent and the later one replaces the earlier.
            pendingIntent = PendingIntent.getBroadcast(context, reminderId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(timeStamp);


            // Moves the reminder's clock time onto today. For example, a reminder stored for 21:30
            // on any earlier day becomes 21:30:00 today.
            Calendar futureTime = Calendar.getInstance();
            futureTime.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            futureTime.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            futureTime.set(Calendar.SECOND, 0);
            futureTime.set(Calendar.MILLISECOND, 0);
            Log.e("Millisecond_Time123", "MyID =" + System.currentTimeMillis() + "===>" + futureTime.getTimeInMillis() + "==>" + futureTime.getTime());
            // Reminders whose time today has already passed are skipped, so each reminder fires at
            // most once per call.
            if (System.currentTimeMillis() <= futureTime.getTimeInMillis()) {
                Log.e("Millisecond_Time", "MyID =" + futureTime.getTime() + "==>");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureTime.getTimeInMillis(), pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureTime.getTimeInMillis(), pendingIntent);
                }
            }
        }

        // The database is closed only after the loop; an exception thrown inside the loop skips
        // this close.
        database.close();
    }

    public static void scheduleReminder(Context context, int dayOfWeek, int hours, int minutes, int alarmId) {

        Calendar time = Calendar.getInstance();

        time.set(Calendar.HOUR_OF_DAY, hours);
        time.set(Calendar.MINUTE, minutes);
        time.set(Calendar.SECOND, 0);
        // Moves the calendar to that weekday inside the current week, as the locale defines weeks,
        // so the result can land earlier than now.
        time.set(Calendar.DAY_OF_WEEK, dayOfWeek);

        // A past result is pushed forward one week. For example, on a Wednesday with dayOfWeek
        // Monday, this week's Monday is in the past, so the first alarm is next Monday.
        if (time.getTimeInMillis() < System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_YEAR, 7);
        }


        // The Intent has no extras, and extras do not count when PendingIntents are matched. So
        // scheduleReminder, scheduleDailyAlarm and cancelAlarm with the same alarmId all address
        // one PendingIntent, and the later schedule replaces the earlier.
        Intent baseIntent = new Intent(context, AlarmReceiver.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // 1000 × 60 × 60 × 24 × 7 = 604,800,000, which still fits in an int before it is widened
        // to long.
        long weekMilli = 1000 * 60 * 60 * 24 * 7;

        Log.d("MAINALARMID M :", alarmId + " @@@ " + time.getTimeInMillis());
        // setRepeating lets the system shift delivery, so later repeats are not guaranteed to be
        // exact.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), weekMilli, pendingIntent);

    }

    public static void cancelAlarm(Context context, int alarmId) {

        Log.d("MAINALARMID C :", "" + alarmId);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);

        // Must use the same receiver class and request code as the scheduling call for cancel to
        // match; if nothing was scheduled under this id, there is no alarm to remove.
        PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        am.cancel(pi);
    }

    public static void scheduleDailyAlarm(Context context, Calendar time, int alarmId) {

        Calendar startTime = Calendar.getInstance();
        // Copies the time so the caller's Calendar is not changed when the day is moved forward.
        startTime.setTimeInMillis(time.getTimeInMillis());
        if (startTime.getTimeInMillis() < System.currentTimeMillis()) {
            // A start time that has already passed today moves to the same clock time tomorrow.
            startTime.add(Calendar.DATE, 1);
        }

        Intent baseIntent = new Intent(context, AlarmReceiver.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        long dayMilli = 1000 * 60 * 60 * 24;

        Log.d("MAINALARMID A :", alarmId + " @@@ " + startTime.getTimeInMillis());
        manager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), dayMilli, pendingIntent);

    }

    public static void scheduleBackup(Context context, Calendar time, int alarmId, int repeat) {

        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(time.getTimeInMillis());
        if (startTime.getTimeInMillis() < System.currentTimeMillis()) {
            startTime.add(Calendar.DATE, 1);
        }

        Intent baseIntent = new Intent(context, BackupReceiver.class);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Any repeat value other than 1 or 2 keeps this daily interval.
        long repeatTime = 1000 * 60 * 60 * 24;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(repeat == 1) {
            repeatTime = 1000 * 60 * 60 * 24 * 7;
        } else if(repeat == 2) {
            // 30 days is 2,592,000,000 ms, which exceeds the int range, so the 1000L literal makes
            // this product long; the weekly product above still fits in an int.
            repeatTime = 1000L * 60 * 60 * 24 * 30;
        }

        Log.d("MAINBACKUP A :", alarmId + " @@@ " + startTime.getTimeInMillis() + " @@@ " + repeatTime);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), repeatTime, pendingIntent);

    }

    public static String formatDate(long date, String dateFormat) {
        // Creates a new formatter in the default locale on each call; an invalid pattern makes the
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(date));
    }

    public static void showToast(Activity activity, String msg) {
        // Shown for the long duration and tied to the given activity's context.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static boolean isValidSize(int targetWidth, int targetHeight) {
        // Integer.MIN_VALUE in either dimension is rejected; otherwise width may be at most 512
        // and height at most 384. For example, (512, 384) passes and (513, 100) fails. Negative
        // values other than MIN_VALUE pass.
        return targetWidth != Integer.MIN_VALUE && targetHeight != Integer.MIN_VALUE && targetWidth <= 512 && targetHeight <= 384;
    }

    /**
     * Cancels the automatic backup alarm set by scheduleBackup under the given id (a
     * BackupReceiver intent; cancelAlarm matches AlarmReceiver intents only).
     */
    public static void cancelBackup(Context context, int alarmId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, BackupReceiver.class);
        // Builds a PendingIntent with the same receiver and request code as scheduleBackup so that
        // AlarmManager.cancel matches it.
        PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void setEventsAdded(Context context, boolean isEventsAdded) {
        // Stored in the same "userPref" file as the other flags and written synchronously with
        // commit().
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isEventsAdded", isEventsAdded);
        editor.commit();
    }

    public static void setTabsAdded(Context context, boolean isTabsAdded) {
        // Same pattern as setEventsAdded, under the key "isTabsAdded".
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isTabsAdded", isTabsAdded);
        editor.commit();
    }

}
