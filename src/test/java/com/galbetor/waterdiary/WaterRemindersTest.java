/*
 * Drives the water diary's reminder, notification, reboot and backup code through Robolectric.
 * Each test builds a real activity or receiver, clicks its views or feeds it intents, then checks
 * three things: the rows in the shared SQLite database, the default shared preferences, and the
 * alarms the shadow alarm manager records. setUp resets static state before each test and tearDown
 * closes the database, so a test sees only what it builds itself. The helpers open time pickers,
 * force a layout so list rows exist, count rows by WHERE clause, and fire the alarm receiver after
 * the settings are initialized.
 */
package com.galbetor.waterdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;


import com.galbetor.waterdiary.receiver.AlarmReceiver;
import com.galbetor.waterdiary.receiver.BackupReceiver;
import com.lorritor.blood.thremometer_diary.intouch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.helpers.DatabaseHelper;
import app.helpers.Initializer;
import app.ui.settings.WaterSettings;
import app.ui.tasks.BackupHelper;

/**
 * The water diary's reminders (automatic and manual), the reminder notification with its "add
 * water" and "snooze" actions, re-arming after a reboot, and backup / restore.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterRemindersTest {

    /**
     * The Robolectric application, used as the context for receivers and for looking up system
     * services.
     */
    private Application app;
    private SharedPreferences prefs;
    /**
     * Shadow of the application's AlarmManager: alarms armed by the code under test appear in
     * getScheduledAlarms, and cancelling one through the real manager removes it.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Static state of an earlier test must not leak into this one.
        DatabaseHelper.database = null;
        WaterSettings.unit = null;
        WaterSettings.alarmSound = null;
    }

    @After
    public void tearDown() {
        // The null check covers a test that ended with no database open.
        if (DatabaseHelper.database != null) {
            DatabaseHelper.database.close();
        }
        // Nulling the handle keeps later code from reusing a closed database.
        DatabaseHelper.database = null;
    }

    // ---------------------------------------------------------------- jobs through the screens

    @Test
    public void automaticReminderStoresTheSpanAndArmsADailyAlarmPerReminder() {
        // setup() runs create, start and resume, so views and listeners exist before the clicks.
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        pickTime(screen.findViewById(R.id.txt_from_time), 8, 0);
        pickTime(screen.findViewById(R.id.txt_to_time), 10, 0);
        clickRow((RecyclerView) screen.findViewById(R.id.unitRecyclerView), 1); // 30 min
        screen.findViewById(R.id.btn_save).performClick();

        // One parent row holds the span, with type 'R' and the interval stored as the text '30',
        // so the WHERE clause compares strings.
        assertEquals(1, count("tbl_alarm_details", "AlarmType='R' AND AlarmInterval='30'"));
        // 08:00, 08:30, 09:00, 09:30, 10:00
        assertEquals(5, count("tbl_alarm_sub_details", null));
        // Each sub-row gets its own alarm, so there are five, and each repeats every INTERVAL_DAY.
        assertEquals(5, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());
        assertEquals(30, prefs.getInt("interval", 0));
        // Each alarm fires at one of the reminder times, whatever day it starts on.
        List<String> times = new ArrayList<>();
        // The calendar uses the default time zone. Only hour and minute are read, because a
        // trigger may fall today or tomorrow.
        Calendar at = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            at.setTimeInMillis(alarm.getTriggerAtMs());
            times.add(String.format(Locale.US, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        }
        // Sorting makes the check independent of the order in which the alarms were armed.
        Collections.sort(times);
        assertEquals(Arrays.asList("08:00", "08:30", "09:00", "09:30", "10:00"), times);
    }

    @Test
    public void manualAlarmIsListedArmedPerWeekdayAndDeletedAfterConfirm() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        // Choosing manual mode stores the preference at once, before any alarm exists.
        screen.findViewById(R.id.rdo_manual).performClick();
        assertTrue(prefs.getBoolean("manual_reminder_active", false));
        // The add button opens the time picker. 9:15 is stored as the 12-hour text '09:15 AM'.
        pickTime(screen.findViewById(R.id.btn_add_alarm), 9, 15);

        assertEquals(1, count("tbl_alarm_details", "AlarmType='M' AND AlarmTime='09:15 AM'"));
        // A new manual alarm starts with all seven weekdays checked, so seven alarms are armed,
        // each repeating weekly (7 × INTERVAL_DAY).
        assertEquals(7, alarms.getScheduledAlarms().size());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());

        RecyclerView list = screen.findViewById(R.id.alarmRecyclerView);
        // RecyclerView creates rows only when laid out. Without this call, getChildAt(0) would
        // return null.
        layout(list);
        View row = list.getChildAt(0);
        ((CheckBox) row.findViewById(R.id.chk_monday)).performClick();
        // Unchecking Monday clears that column while Sunday stays 1. One weekday alarm is
        // cancelled, which leaves six.
        assertEquals(1, count("tbl_alarm_details", "Monday=0 AND Sunday=1"));
        assertEquals(6, alarms.getScheduledAlarms().size());

        // Off cancels the row's alarms; on arms its six checked weekdays again.
        CompoundButton onOff = row.findViewById(R.id.switch_reminder);
        onOff.performClick();
        assertEquals(1, count("tbl_alarm_details", "IsOff=1"));
        assertEquals(0, alarms.getScheduledAlarms().size());
        onOff.performClick();
        assertEquals(1, count("tbl_alarm_details", "IsOff=0"));
        assertEquals(6, alarms.getScheduledAlarms().size());

        // Deleting takes three steps: the remove icon opens a popup menu, its delete item opens a
        // confirm dialog, and only the positive button deletes.
        row.findViewById(R.id.img_remove).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's stored listener is called directly with the delete item, as a tap on that
        // item would do.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_item));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the confirm handler posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count("tbl_alarm_details", null));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void soundSheetStoresTheSoundAndTheSwitchStoresVibration() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        screen.findViewById(R.id.sound_block).performClick();
        // The sound block opens a dialog, and getLatestDialog returns it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView sounds = sheet.findViewById(R.id.soundRecyclerView);
        clickRow(sounds, 1);
        // Choosing row 1 stores its position, 1, under reminder_sound.
        assertEquals(1, prefs.getInt("reminder_sound", 0));
        sheet.findViewById(R.id.btnCancel).performClick();
        assertFalse(sheet.isShowing());

        screen.findViewById(R.id.switch_vibrate).performClick();
        assertTrue(prefs.getBoolean("reminder_vibrate", false));
        // The silent option is stored as 2. The reminder option test later uses 1 as off and 2 as
        // silent.
        screen.findViewById(R.id.rdo_option_silent).performClick();
        assertEquals(2, prefs.getInt("reminder_option", 0));
    }

    @Test
    public void reminderPostsANotificationWithAddWaterAndSnooze() {
        // fireReminder sets a 2000 goal with no drinks stored, so the reminder posts.
        Notification notification = fireReminder();
        assertNotNull(notification);
        // Default reminders post on channel "10001". The silent option uses a different id,
        // checked further down.
        assertEquals("10001", notification.getChannelId());
        // Action order matters: later tests take add water from index 0 and snooze from index 1.
        assertEquals(2, notification.actions.length);
        assertEquals(app.getString(R.string.str_add_water), notification.actions[0].title.toString());
        assertEquals(app.getString(R.string.str_snooze), notification.actions[1].title.toString());
    }

    @Test
    public void drinkAddedFromTheNotificationIsStored() {
        Notification notification = fireReminder();
        // getSavedIntent returns the intent the PendingIntent wraps, so the screen starts as if
        // the action had been tapped.
        Intent addWater = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        ScreenSelectBottle screen = Robolectric.buildActivity(ScreenSelectBottle.class, addWater).setup().get();
        ListView list = screen.findViewById(R.id.bottle_list);
        layout(list);
        // Position and id are both 4. The list must be laid out first so that getChildAt returns
        // the row.
        list.performItemClick(list.getChildAt(4), 4, 4); // 250 ml

        // The drink is stored with today's date in dd-MM-yyyy form, the same form today() builds.
        assertEquals(1, count("tbl_drink_details", "ContainerValue='250' AND DrinkDate='" + today() + "'"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void snoozeFromTheNotificationArmsTheSnoozeAlarm() {
        Notification notification = fireReminder();
        Intent snooze = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        ScreenSelectSnooze screen = Robolectric.buildActivity(ScreenSelectSnooze.class, snooze).setup().get();
        // The start time is taken before the click, so the measured delay includes the time spent
        // arming.
        long before = System.currentTimeMillis();
        // The button with id two arms the ten-minute snooze checked below.
        screen.findViewById(R.id.two).performClick();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        long delay = alarm.getTriggerAtMs() - before;
        // A tolerance of one second either way absorbs elapsed time. For example, arming 20 ms
        // late gives 600020 ms, which lies within 599000 to 601000.
        assertTrue(delay >= 10 * 60 * 1000 - 1000 && delay <= 10 * 60 * 1000 + 1000);
        // The snooze alarm targets AlarmReceiver, the same receiver whose plain intent posts the
        // reminder.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterARebootTheStoredRemindersAreArmedAgain() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        pickTime(screen.findViewById(R.id.txt_from_time), 8, 0);
        pickTime(screen.findViewById(R.id.txt_to_time), 9, 0);
        screen.findViewById(R.id.btn_save).performClick(); // every 60 min: 08:00, 09:00
        // Clearing the alarm manager stands for the reboot wiping every alarm.
        cancelAllAlarms();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // A fresh process after the reboot: the database is not open yet.
        DatabaseHelper.database.close();
        DatabaseHelper.database = null;

        // The boot intent has to reopen the database itself and arm one alarm per stored sub-row,
        // which gives two here.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarms.getScheduledAlarms().size());

        // On a phone whose language has other AM/PM words the stored "08:00 AM" still reads.
        cancelAllAlarms();
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.KOREA);
        try {
            new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        } finally {
            // finally restores the default locale even if onReceive throws, so later tests do not
            // run under Korean.
            Locale.setDefault(before);
        }
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void backupWritesTheDiaryAndRestoreBringsTheRowsBack() throws Exception {
        // The storage permissions are granted before the screen is built, so it finds them already
        // in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenBackupRestore screen = Robolectric.buildActivity(ScreenBackupRestore.class).setup().get();
        ScreenReminder reminder = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        // Saving with the defaults stores an automatic span, so the alarm tables have rows to back
        // up.
        reminder.findViewById(R.id.btn_save).performClick();
        insertDrink("300", "10");
        // commit writes synchronously, so the values are stored before the backup runs.
        prefs.edit().putString("user_name", "Alice").putFloat("daily_water", 2100).commit();
        // This snapshot of the four tables is what the restore must reproduce exactly.
        String before = dump();

        File file = BackupHelper.backupFile();
        // Removing an old file first means exists() below proves that this run wrote it.
        file.delete();
        screen.findViewById(R.id.btn_backup).performClick();
        // The backup task runs off the main thread and reports back on it.
        String noBackup = app.getString(R.string.str_no_backup_found);
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so the task's result
        // is delivered and the label moves off the "no backup" text.
        for (int i = 0; i < 100 && noBackup.contentEquals(screen.lastBackupText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(file.exists());

        // The tables and preferences are wiped and the goal is set to 933. A restored 2100 can
        // then only come from the backup, not from leftover state.
        DatabaseHelper.database.delete("tbl_drink_details", null, null);
        DatabaseHelper.database.delete("tbl_alarm_details", null, null);
        DatabaseHelper.database.delete("tbl_alarm_sub_details", null, null);
        prefs.edit().clear().commit();
        WaterSettings.dailyWater = 933;
        // The checks follow without waiting, so the restore has finished by the time the click
        // returns.
        screen.findViewById(R.id.btn_restore).performClick();

        assertEquals(before, dump());
        assertEquals("Alice", prefs.getString("user_name", ""));
        assertEquals(2100f, prefs.getFloat("daily_water", 0), 0.01);
        // The goal the screens show is the restored one.
        assertEquals(2100f, WaterSettings.dailyWater, 0.01);
    }

    @Test
    public void autoBackupChoiceArmsTheBackupAndReplacesThePreviousOne() {
        ScreenBackupRestore screen = Robolectric.buildActivity(ScreenBackupRestore.class).setup().get();
        // Choosing weekly stores auto_backup as true and the type as 1, and arms a weekly alarm.
        screen.findViewById(R.id.rdo_weekly).performClick();
        assertTrue(prefs.getBoolean("auto_backup", false));
        assertEquals(1, prefs.getInt("auto_backup_type", 0));
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).getIntervalMs());

        // Choosing daily replaces the weekly alarm: exactly one remains, it is daily, and it
        // targets BackupReceiver.
        screen.findViewById(R.id.rdo_daily).performClick();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
        assertEquals(BackupReceiver.class.getName(), shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backupAlarmRunsTheBackupAndIsArmedAgainAfterBoot() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Type 2 is the choice the boot check below expects to arm every 30 days.
        prefs.edit().putBoolean("auto_backup", true).putInt("auto_backup_type", 2).commit();
        File file = BackupHelper.backupFile();
        file.delete();

        // A plain intent runs the backup at once and writes the file.
        new BackupReceiver().onReceive(app, new Intent());
        assertTrue(file.exists());

        // The boot intent re-arms from the stored type 2, giving 30 × INTERVAL_DAY.
        new BackupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(30 * AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void intervalLongerThanTheSpanIsRefused() {
        // The span 08:00 to 08:30 is 30 minutes, shorter than the 60-minute interval, so saving
        // stores no rows and arms nothing.
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        pickTime(screen.findViewById(R.id.txt_from_time), 8, 0);
        pickTime(screen.findViewById(R.id.txt_to_time), 8, 30);
        clickRow((RecyclerView) screen.findViewById(R.id.unitRecyclerView), 3); // 60 min
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals(0, count("tbl_alarm_details", null));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void spanOverMidnightRunsIntoTheNextDay() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        pickTime(screen.findViewById(R.id.txt_from_time), 23, 0);
        pickTime(screen.findViewById(R.id.txt_to_time), 1, 0);
        screen.findViewById(R.id.btn_save).performClick(); // every 60 min: 23:00, 00:00, 01:00

        assertEquals(3, count("tbl_alarm_sub_details", null));
        // Midnight is stored as the 12-hour text '12:00 AM'.
        assertEquals(1, count("tbl_alarm_sub_details", "AlarmTime='12:00 AM'"));
    }

    @Test
    public void noNotificationOnceTheGoalIsMetWhenTurnedOff() {
        prefs.edit().putFloat("daily_water", 500).putBoolean("disable_notification", true).commit();
        // Initializer runs after the preferences are written and before the receiver fires, the
        // same order fireAndList uses.
        new Initializer(app, null).initialize();
        // A 500 ml drink today meets the 500 goal exactly.
        insertDrink("500", "17");
        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(0, notifications().size());
    }

    @Test
    public void reminderOptionOffPostsNothingAndSilentUsesTheSilentChannel() {
        // Option 1 posts nothing. The option is written before fireAndList, which leaves it
        // untouched.
        prefs.edit().putInt("reminder_option", 1).commit();
        assertEquals(0, fireAndList().size());
        prefs.edit().putInt("reminder_option", 2).putBoolean("reminder_vibrate", true).commit();
        // Option 2 posts on channel "10004", not the default "10001".
        assertEquals("10004", fireAndList().get(0).getChannelId());
    }

    @Test
    public void switchingToManualArmsTheWeekdaysAndBackToAutomaticTheSpan() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        pickTime(screen.findViewById(R.id.txt_from_time), 8, 0);
        pickTime(screen.findViewById(R.id.txt_to_time), 9, 0);
        screen.findViewById(R.id.btn_save).performClick();
        // Switching to manual cancels the span's two alarms.
        screen.findViewById(R.id.rdo_manual).performClick();
        assertEquals(0, alarms.getScheduledAlarms().size());
        pickTime(screen.findViewById(R.id.btn_add_alarm), 7, 0);
        assertEquals(7, alarms.getScheduledAlarms().size());
        // A second alarm, switched off, stays unarmed back in manual mode and after a reboot.
        pickTime(screen.findViewById(R.id.btn_add_alarm), 13, 0);
        RecyclerView list = screen.findViewById(R.id.alarmRecyclerView);
        layout(list);
        // Switching the 13:00 alarm off leaves only the 07:00 alarm's seven weekdays armed.
        list.getChildAt(1).findViewById(R.id.switch_reminder).performClick();
        assertEquals(7, alarms.getScheduledAlarms().size());

        screen.findViewById(R.id.rdo_auto).performClick();
        assertFalse(prefs.getBoolean("manual_reminder_active", true));
        // Back in automatic mode, only the two span alarms (08:00 and 09:00) remain armed.
        assertEquals(2, alarms.getScheduledAlarms().size());
        screen.findViewById(R.id.rdo_manual).performClick();
        // Returning to manual arms the seven weekdays of the 07:00 alarm only, because the 13:00
        // alarm is off.
        assertEquals(7, alarms.getScheduledAlarms().size());

        cancelAllAlarms();
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // After the reboot, manual mode is still active and the off alarm is skipped again, so
        // seven alarms are armed.
        assertEquals(7, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aRowShownAgainForAnotherAlarmLeavesItsFormerAlarmAsItWas() {
        ScreenReminder screen = Robolectric.buildActivity(ScreenReminder.class).setup().get();
        screen.findViewById(R.id.rdo_manual).performClick();
        pickTime(screen.findViewById(R.id.btn_add_alarm), 7, 0);
        pickTime(screen.findViewById(R.id.btn_add_alarm), 13, 0);
        RecyclerView list = screen.findViewById(R.id.alarmRecyclerView);
        layout(list);
        list.getChildAt(1).findViewById(R.id.switch_reminder).performClick();
        assertEquals(7, alarms.getScheduledAlarms().size());

        // The list reuses the 07:00 row (on) to show the 13:00 alarm (off).
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        // Binding must write nothing back: the 07:00 alarm stays on and all seven of its alarms
        // remain.
        assertEquals(1, count("tbl_alarm_details", "IsOff=0 AND AlarmTime='07:00 AM'"));
        assertEquals(7, alarms.getScheduledAlarms().size());
    }

    // ---------------------------------------------------------------- helpers

    private Notification fireReminder() {
        List<Notification> posted = fireAndList();
        // Returns null when nothing was posted.
        return posted.isEmpty() ? null : posted.get(0);
    }

    private List<Notification> fireAndList() {
        // A 2000 goal with no drinks stored guarantees the goal is not yet met.
        prefs.edit().putFloat("daily_water", 2000).commit();
        new Initializer(app, null).initialize();
        // A plain intent stands for a reminder firing. Only the boot action re-arms alarms.
        new AlarmReceiver().onReceive(app, new Intent());
        return notifications();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Works for any view whose click opens a TimePickerDialog. updateTime followed by the positive
     * button delivers the time to the listener, just as confirming the picker would.
     */
    private static void pickTime(View view, int hour, int minute) {
        view.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clears what the alarm manager holds, as a reboot does. */
    private void cancelAllAlarms() {
        // Cancelling by each alarm's PendingIntent removes it from the shadow's list.
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            manager.cancel(alarm.operation);
        }
    }

    private static void layout(View view) {
        // Idling first runs posted adapter updates. The fixed 1080×1920 exact measure and layout
        // then make the list create its visible rows.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void clickRow(RecyclerView list, int position) {
        layout(list);
        // The row is found by adapter position, and the click goes to its item_block child rather
        // than the row view itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_block).performClick();
    }

    private static int count(String table, String where) {
        // A null where clause counts every row. The cursor is closed before the count is returned.
        Cursor c = DatabaseHelper.database.query(table, null, where, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Writes a drink straight to the table for today at 10:00, bypassing the screens. Values are
     * stored as text.
     */
    private static void insertDrink(String ml, String oz) {
        ContentValues values = new ContentValues();
        values.put("ContainerValue", ml);
        values.put("ContainerValueOZ", oz);
        values.put("DrinkDate", today());
        values.put("DrinkTime", "10:00");
        DatabaseHelper.database.insert("tbl_drink_details", null, values);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII whatever the default locale, matching the form the
        // screens store.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    /**
     * The backed-up tables as text, without the row ids.
     */
    private static String dump() {
        StringBuilder out = new StringBuilder();
        // Each entry pairs a table with its column list. The list serves both the SELECT and the
        // ORDER BY, so row order does not depend on insertion order or on fresh ids after a
        // restore.
        String[][] tables = {
                {"tbl_container_details", "ContainerID, ContainerValue, ContainerValueOZ, IsCustom, IsOpen"},
                {"tbl_drink_details", "ContainerValue, ContainerValueOZ, DrinkDate, DrinkTime"},
                {"tbl_alarm_details", "AlarmId, AlarmInterval, AlarmTime, AlarmType, IsOff, Sunday, SaturdayAlarmId"},
                {"tbl_alarm_sub_details", "AlarmId, AlarmTime"}};
        for (String[] table : tables) {
            Cursor c = DatabaseHelper.database.rawQuery("SELECT " + table[1] + " FROM " + table[0] + " ORDER BY " + table[1], null);
            // Each table prints a header line with its name and row count, then one line per row
            // with every value followed by '|', for example "300|10|<date>|10:00|".
            out.append(table[0]).append(' ').append(c.getCount()).append('\n');
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    out.append(c.getString(i)).append('|');
                }
                out.append('\n');
            }
            c.close();
        }
        return out.toString();
    }
}
