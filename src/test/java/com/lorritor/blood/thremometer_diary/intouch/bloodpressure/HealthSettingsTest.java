/*
 * Exercises the settings screens under Robolectric and checks two things each time: what they
 * store in BloodSugarDatabase or shared preferences, and how other screens then behave. The areas
 * covered are date format, tracked tabs, important events, units, daily reminders and their
 * alarms, zip backup and restore, delete-all and the transfer info page. Setup seeds six tabs and
 * ten events straight into the database, and the tests open fresh database handles afterwards so
 * they read what the screens wrote. Helpers lay out RecyclerViews so their rows exist, read dialog
 * items, insert rows by raw SQL, find scheduled alarms by their intent extras, and poll the main
 * looper while ZipTask runs on its background thread.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.github.clans.fab.FloatingActionButton;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.AlarmReceiver.BootReceiver;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Backup_Info;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.DailyReminder;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.DataToTrack;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.General;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.ImportantEvent;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Restore;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.LoadedInterstitial;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.ProgressDialogHelper;
import app.export.ZipTask;
import app.model2.BloodPressureRecord;
import app.model2.EventItem;
import app.model2.ReminderRecord;
import app.model2.StatsTab;
import app.reminder2.ReminderReceiver;
import app.ui.AlarmScheduler;

/**
 * Health settings (issue 6): each job from its screen, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSettingsTest {

    private Application app;
    private BloodSugarDatabase db;

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        // Used only for seeding; it is closed at the end of setUp.
        db = new BloodSugarDatabase(app);
        // The home screen seeds these on the first launch.
        for (String tab : new String[]{"Statistics", "Blood Sugar", "Medication", "Blood Pressure", "Weight", "A1C"}) {
            // Insertion order is the row order the settings screens show: Statistics is row 0,
            // Blood Sugar row 1, Medication row 2.
            db.insertTab(tab, 1, 0);
        }
        String[] events = {"Before breakfast", "After breakfast", "Before lunch", "After lunch", "Before dinner",
                "After dinner", "Before sleep", "After sleep", "Fasting", "Other"};
        for (int i = 0; i < events.length; i++) {
            // Only the first six events start with status 1. For example, i = 6, Before sleep,
            // gets 0 and starts unchecked.
            db.insertEvent(events[i], i < 6 ? 1 : 0);
        }
        db.close();
    }

    // ---- jobs, each from its screen ----

    @Test
    public void dateFormatChosenInSettingsIsStoredAndShownByTheRecordList() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Spinner spinner = settings.findViewById(R.id.spinner);
        int index = indexOfPattern(settings, "yyyy-MM-dd");
        spinner.setSelection(index);
        // Spinner selection callbacks are delivered through layout and posted work, so the root is
        // laid out and the looper idled before the preference is read.
        settle(spinner);
        assertEquals("yyyy-MM-dd", app.getSharedPreferences("userPref", 0).getString("DATE_FORMAT", null));

        long when = 1445970600000L;
        insertBloodPressure(120, 80, when);
        BloodPressureActivity list = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        View row = rowAt(list.findViewById(R.id.recyclerView), 0);
        // The expected text comes from AlarmScheduler.formatDate with the chosen pattern, so this
        // checks that the pattern reaches the list without fixing the formatted output.
        assertEquals(AlarmScheduler.formatDate(when, "yyyy-MM-dd"), ((TextView) row.findViewById(R.id.BPdate)).getText().toString());
    }

    @Test
    public void dataToTrackSwitchStoresTabStatusAndReminderTypesAndQuickAddFollowIt() {
        DataToTrack screen = Robolectric.buildActivity(DataToTrack.class).setup().get();
        // Row 2 is Medication, following the seeding order.
        View medication = rowAt(screen.findViewById(R.id.datatoR), 2);
        assertEquals("Medication", ((TextView) medication.findViewById(R.id.tabName)).getText().toString());
        Switch toggle = medication.findViewById(R.id.tabSwitch);
        assertTrue(toggle.isChecked());
        // performClick toggles the switch and runs its listener, which is expected to write status
        // 0 for the tab.
        toggle.performClick();
        assertEquals(0, tabNamed("Medication").status);

        DailyReminder reminders = Robolectric.buildActivity(DailyReminder.class).setup().get();
        reminders.findViewById(R.id.DR_addreminder).performClick();
        // The add button opens a list dialog of reminder types built from the tab statuses.
        List<String> types = dialogItems();
        assertFalse(types.contains("Medication"));
        assertTrue(types.contains("Blood Pressure"));

        // The statistics screen's quick-add buttons follow the same tab status.
        List<String> quickAdd = quickAddButtons(openStatistics());
        assertFalse(quickAdd.contains("Medication"));
        assertTrue(quickAdd.contains("Blood Pressure"));
    }

    @Test
    public void importantEventCheckStoresEventStatusAndStatisticsFollowIt() {
        ImportantEvent screen = Robolectric.buildActivity(ImportantEvent.class).setup().get();
        // Row 6 is Before sleep, which the seed left at status 0.
        View beforeSleep = rowAt(screen.findViewById(R.id.impevent), 6);
        assertEquals("Before sleep", ((TextView) beforeSleep.findViewById(R.id.eventName)).getText().toString());
        CheckBox check = beforeSleep.findViewById(R.id.eventCheck);
        assertFalse(check.isChecked());
        check.performClick();
        assertEquals(1, eventNamed("Before sleep").status);
        List<String> averages = averagesShown(openStatistics());
        assertTrue(averages.contains("Before sleep"));
        // After sleep still has status 0, so the statistics averages list leaves it out.
        assertFalse(averages.contains("After sleep"));
    }

    @Test
    public void generalUnitsAreStoredAndReadByTheRecordScreens() {
        General screen = Robolectric.buildActivity(General.class).setup().get();
        screen.findViewById(R.id.GE_mgdl).performClick();
        screen.findViewById(R.id.GE_lb).performClick();
        // A false value for both settings means mg/dL and pounds.
        assertFalse(AlarmScheduler.isStandardCalculationEnabled(app));
        assertFalse(AlarmScheduler.isKgCalculationEnabled(app));

        CreateWeightDetail weight = Robolectric.buildActivity(CreateWeightDetail.class).setup().get();
        assertEquals("lb", ((TextView) weight.findViewById(R.id.typeW)).getText().toString());
    }

    @Test
    public void dailyReminderIsStoredListedAndItsAlarmScheduled() {
        DailyReminder screen = Robolectric.buildActivity(DailyReminder.class).setup().get();
        Dialog form = chooseReminderType(screen, "Blood Sugar");
        // Position 2 of the event spinner is the third seeded event, Before lunch.
        screen.eventSpinner.setSelection(2);
        pickTime(form, 23, 59);
        form.findViewById(R.id.bgsave).performClick();

        // A new handle is opened so the read sees what the dialog saved.
        ArrayList<ReminderRecord> stored = new BloodSugarDatabase(app).getReminders();
        assertEquals(1, stored.size());
        assertEquals("Blood Sugar", stored.get(0).notificationName);
        assertEquals("Before lunch", stored.get(0).reminderName);
        View row = rowAt(screen.findViewById(R.id.recyclerViewreminder), 0);
        // The row shows the picked 23:59 in a 12-hour format with AM or PM.
        assertEquals("11:59 PM", ((TextView) row.findViewById(R.id.reminderTime)).getText().toString());
        // The alarm is found by its alarmRequestCode extra, which carries the stored reminder id.
        assertNotNull(alarmFor(stored.get(0).id));
    }

    @Test
    public void firedReminderAlarmPostsNotificationThatOpensTheCreateScreen() {
        // The reminder is inserted by SQL and armed through rescheduleAlarms, so this test covers
        // firing without the reminder screen.
        int id = insertReminder("Blood Pressure", 23, 59);
        AlarmScheduler.rescheduleAlarms(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // fireAlarm delivers the alarm's PendingIntent, and idling runs the receiver it reaches.
        alarms.fireAlarm(alarmFor(id));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the reminder id.
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        assertEquals("Blood Pressure", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CreateBloodPressureDetail.class.getName(), opens.getComponent().getClassName());
        // The content intent opens the create screen for the reminder's type and marks that it
        // came from a notification.
        assertTrue(opens.getBooleanExtra("fromNotification", false));
    }

    @Test
    public void bootReceiverArmsStoredRemindersAndTheDailyLoop() {
        int id = insertReminder("Weight", 23, 59);
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarmFor(id));
        // The daily loop is the alarm whose intent carries remind 111.
        assertNotNull(alarmWithRemind(111));
    }

    @Test
    public void backupRowZipsTheDatabaseIntoTheBackupFolder() {
        // Without this grant the backup row only asks for permission, as
        // backupWithoutStoragePermissionOnlyAsksForIt shows.
        grantStorage();
        insertBloodPressure(130, 85, System.currentTimeMillis());
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.ST_backup).performClick();
        // The backup runs off the main thread, and its finishing toast is the signal to stop
        // waiting.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.export_successfully), ShadowToast.getTextOfLatestToast());
        // Exactly one zip lands in the backup folder.
        assertEquals(1, backups().length);
    }

    @Test
    public void restoreReadsTheChosenBackupBackIntoEmptiedTables() {
        grantStorage();
        insertBloodPressure(140, 90, System.currentTimeMillis());
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.ST_backup).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        new BloodSugarDatabase(app).clearTables();
        assertEquals(0, new BloodSugarDatabase(app).getBloodPressureRecords().size());
        // Clearing the toast makes the wait below stop on the restore's own toast, not on the
        // backup's earlier one.
        ShadowToast.reset();

        settings.findViewById(R.id.ST_restore).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Restore.class.getName(), started.getComponent().getClassName());
        // The restore screen is started with RestoreFrom set to 0.
        assertEquals(0, started.getIntExtra("RestoreFrom", -1));
        Restore restore = Robolectric.buildActivity(Restore.class, started).setup().get();
        // Row 0 is the backup just made, the only zip in the folder.
        rowAt(restore.findViewById(R.id.RS_list), 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.import_successfully), ShadowToast.getTextOfLatestToast());
        // The one record written before the backup comes back into the emptied table.
        assertEquals(1, new BloodSugarDatabase(app).getBloodPressureRecords().size());
    }

    @Test
    public void restoreOfAZipWithoutADatabaseSaysSoAndKeepsTheRecords() throws Exception {
        insertBloodPressure(140, 90, System.currentTimeMillis());
        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "shopping list".getBytes());
        Restore restore = Robolectric.buildActivity(Restore.class).setup().get();
        // The zip holds only a text file, with no database inside.
        zipIntoBackupFolder(restore, notes, "notes.zip");
        // loadBackups is called again so the list includes the zip made after the screen was
        // built.
        restore.loadBackups();

        rowAt(restore.findViewById(R.id.RS_list), 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.failed_to_import), ShadowToast.getTextOfLatestToast());
        // The failed import leaves the existing record in place.
        assertEquals(1, new BloodSugarDatabase(app).getBloodPressureRecords().size());

        // A file that is no zip at all fails in the extraction, which tells its caller so.
        File broken = new File(AlarmScheduler.getBloodSugarDirectory(), "broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes());
        // The array cell stays null until the callback runs, so waitFor can tell not-finished from
        // a false result.
        Boolean[] extracted = new Boolean[1];
        // Unlike zipIntoBackupFolder, this call passes 1, no file list and the zip's path as the
        // source, with an empty destination.
        new ZipTask(new ProgressDialogHelper(restore), restore, 0, 1, null, broken.getPath(),
                ok -> extracted[0] = ok, "").execute();
        waitFor(() -> extracted[0] != null);
        // The callback reports false for the broken file.
        assertFalse(extracted[0]);
    }

    @Test
    public void restoreOfAVersionOneBackupAddsThePulseItLacked() {
        // A backup from the first version: no databaseVersion table, blood pressure without Pulse.
        File folder = new File(app.getCacheDir(), "version1");
        folder.mkdirs();
        File file = new File(folder, "CreateBloodSugarDetail.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These tables are created in a schema with no Pulse column on BloodPressure.
        old.execSQL("create table BloodSugar ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SugarConcentrationMgdL FLOAT,SugarConcentrationMmol FLOAT , Measured TEXT ,DateTime TEXT,Note TEXT,Tag TEXT)");
        old.execSQL("create table Medication ( ID INTEGER PRIMARY KEY AUTOINCREMENT,Medication TEXT , UnitMeasured TEXT,Dosage FLOAT,DateTime TEXT,Note TEXT,Tag TEXT)");
        old.execSQL("create table BloodPressure ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SystolicPressure FLOAT ,DiastolicPressure FLOAT,MeasuredArm TEXT,DateTime TEXT,Note TEXT,Tag TEXT)");
        old.execSQL("create table Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT,WeightsKg FLOAT,WeightsLb FLOAT ,DateTime TEXT,Note TEXT,Tag TEXT)");
        old.execSQL("create table A1c ( ID INTEGER PRIMARY KEY AUTOINCREMENT,A1C FLOAT,AvgsugconMgdl FLOAT,AvgsugconMmol FLOAT , Measured TEXT ,DateTime TEXT,Note TEXT)");
        old.execSQL("insert into BloodPressure (SystolicPressure, DiastolicPressure, MeasuredArm, DateTime, Note, Tag) values (128, 84, 'Left Arm', '"
                + System.currentTimeMillis() + "', '', '')");
        old.close();
        Restore restore = Robolectric.buildActivity(Restore.class).setup().get();
        // The old database file is zipped into the backup folder under the name the restore lists.
        zipIntoBackupFolder(restore, file, "version1.zip");
        restore.loadBackups();

        rowAt(restore.findViewById(R.id.RS_list), 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.import_successfully), ShadowToast.getTextOfLatestToast());
        ArrayList<BloodPressureRecord> restored = new BloodSugarDatabase(app).getBloodPressureRecords();
        assertEquals(1, restored.size());
        assertEquals(128f, restored.get(0).systolic, 0.001f);
        // The restored row gets pulse 0, because the backup had no Pulse column.
        assertEquals(0, restored.get(0).pulse);
    }

    @Test
    public void deleteAllClearsTheRecordTablesAfterTheConfirm() {
        insertBloodPressure(125, 82, System.currentTimeMillis());
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.delete_all).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the positive button of the confirm dialog runs the delete, and idling lets its
        // posted work finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, new BloodSugarDatabase(app).getBloodPressureRecords().size());
        // All six seeded tabs remain, so delete-all empties the record tables but keeps the tab
        // table.
        assertEquals(6, new BloodSugarDatabase(app).getTabs().size());
    }

    @Test
    public void transferInstructionsShowTheInfoPage() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.trf_instructions).performClick();
        // Taking the intent off the queue here leaves the queue empty for the second click's
        // check.
        Intent started = shadowOf(settings).getNextStartedActivity();
        Backup_Info info = Robolectric.buildActivity(Backup_Info.class, started).setup().get();

        // Past the ad limit, an interstitial that fails to load still opens the page.
        LoadedInterstitial.arm(settings);
        settings.findViewById(R.id.trf_instructions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second click still starts Backup_Info.
        assertEquals(Backup_Info.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AdManager.clickCount);

        WebView page = info.findViewById(R.id.privacy_web_view);
        // The info page loads from the app's assets, and the asset itself is read below to check
        // its text.
        assertEquals("file:///android_asset/info.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open("info.html")) {
            // The \A delimiter makes next() return the whole stream as one string.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("BloodSugar"));
            assertTrue(html.contains("Restore"));
        }
    }

    // ---- rules and branches the jobs rest on ----

    @Test
    public void reminderWithoutTimeIsNotSaved() {
        DailyReminder screen = Robolectric.buildActivity(DailyReminder.class).setup().get();
        Dialog form = chooseReminderType(screen, "Weight");
        // A Weight reminder has no event, so the form hides the event spinner.
        assertEquals(View.GONE, form.findViewById(R.id.eventSpinner).getVisibility());
        form.findViewById(R.id.bgsave).performClick();

        assertEquals(0, new BloodSugarDatabase(app).getReminders().size());
        // The error is set on the time field, and the dialog stays open for a retry.
        assertEquals("Please add time ", ((TextView) form.findViewById(R.id.bgtime)).getError().toString());
        assertTrue(form.isShowing());
    }

    @Test
    public void eventListIsNotRepeatedWhenTheReminderFormOpensTwice() {
        DailyReminder screen = Robolectric.buildActivity(DailyReminder.class).setup().get();
        chooseReminderType(screen, "Blood Sugar").dismiss();
        chooseReminderType(screen, "Blood Sugar");
        // Ten entries are the ten seeded events; a second open must not append them again to reach
        // twenty.
        assertEquals(10, screen.eventSpinner.getAdapter().getCount());
    }

    @Test
    public void receiverWithoutRequestCodePostsNothingButMidnightCodeReArmsReminders() {
        int id = insertReminder("A1C", 23, 59);
        // The intent carries remind 111 but no alarmRequestCode.
        Intent midnight = new Intent(app, ReminderReceiver.class).putExtra("remind", 111);
        new ReminderReceiver().onReceive(app, midnight);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a request code no notification is posted, yet the stored reminder is armed
        // again.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertNotNull(alarmFor(id));
    }

    @Test
    public void backupWithoutStoragePermissionOnlyAsksForIt() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.ST_backup).performClick();
        // Without a grant the click only requests the permissions, so the looper is idled to make
        // sure no backup task started.
        ShadowLooper.idleMainLooper();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, backups().length);
    }

    @Test
    public void permissionDeniedForGoodLeadsToTheAppSettingsPage() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Both storage permissions are reported denied, and the screen then shows an alert dialog
        // offering the settings page.
        settings.onRequestPermissionsResult(112, settings.storagePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The intent opens this app's details page in system settings.
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void restoreScreenWithoutBackupsSaysSo() {
        Restore restore = Robolectric.buildActivity(Restore.class).setup().get();
        assertEquals(View.VISIBLE, restore.findViewById(R.id.RS_empty).getVisibility());
        // With no zip in the backup folder, the list is empty and the empty view shows.
        assertEquals(0, ((RecyclerView) restore.findViewById(R.id.RS_list)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static int indexOfPattern(Settings settings, String pattern) {
        for (int i = 0; i < settings.dateFormats.size(); i++) {
            if (settings.dateFormats.get(i).pattern.equals(pattern)) {
                return i;
            }
        }
        // The AssertionError names the missing pattern.
        throw new AssertionError(pattern);
    }

    private static void settle(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Laying out the whole window and idling is what lets spinner selections and other
        // layout-driven callbacks fire.
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static View rowAt(RecyclerView list, int position) {
        // A 4000-pixel height makes later rows exist too, such as row 6 of the ten events. The
        // holder is not null-checked, so a position beyond the laid-out rows fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> dialogItems() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            // Items are compared by toString, so each one's string form must equal the visible
            // type name.
            items.add(dialog.getListView().getAdapter().getItem(i).toString());
        }
        return items;
    }

    private static Dialog chooseReminderType(DailyReminder screen, String type) {
        screen.findViewById(R.id.DR_addreminder).performClick();
        androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A type missing from the list gives index -1, and the click below then selects nothing
        // useful.
        int position = dialogItems().indexOf(type);
        types.getListView().performItemClick(null, position, position);
        // The item click opens the reminder form, which is now the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void pickTime(Dialog form, int hour, int minute) {
        form.findViewById(R.id.bgtime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time picker dialog is driven directly, and its positive button delivers the time to
        // the form.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private StatsTab tabNamed(String name) {
        // Each lookup opens a fresh handle, so it sees statuses the screens wrote after setUp.
        for (StatsTab tab : new BloodSugarDatabase(app).getTabs()) {
            if (tab.name.equals(name)) {
                return tab;
            }
        }
        throw new AssertionError(name);
    }

    private EventItem eventNamed(String name) {
        for (EventItem event : new BloodSugarDatabase(app).getEvents()) {
            if (event.name.equals(name)) {
                return event;
            }
        }
        throw new AssertionError(name);
    }

    private static StatiasticsActivity openStatistics() {
        StatiasticsActivity statistics = Robolectric.buildActivity(StatiasticsActivity.class).setup().get();
        // Idling 100 ms of main looper time runs work the statistics screen posts while it builds.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return statistics;
    }

    // The event names on the rows of the statistics screen's averages list.
    private static List<String> averagesShown(StatiasticsActivity statistics) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < statistics.recyclerView.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) rowAt(statistics.recyclerView, i).findViewById(R.id.STeventname)).getText().toString());
        }
        return labels;
    }

    // The labels of the statistics screen's quick-add buttons.
    private static List<String> quickAddButtons(StatiasticsActivity statistics) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < statistics.actionMenu.getChildCount(); i++) {
            View child = statistics.actionMenu.getChildAt(i);
            // The action menu may hold children other than buttons, so only FloatingActionButton
            // children are counted.
            if (child instanceof FloatingActionButton) {
                labels.add(((FloatingActionButton) child).getLabelText());
            }
        }
        return labels;
    }

    /**
     * Writes a blood pressure row by raw SQL, skipping the forms, with DateTime stored as
     * milliseconds in a string and a fixed pulse of 70.
     */
    private void insertBloodPressure(float systolic, float diastolic, long when) {
        BloodSugarDatabase database = new BloodSugarDatabase(app);
        SQLiteDatabase sql = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SystolicPressure", systolic);
        values.put("DiastolicPressure", diastolic);
        values.put("MeasuredArm", "Left Arm");
        values.put("DateTime", String.valueOf(when));
        values.put("Note", "");
        values.put("Tag", "");
        values.put("Pulse", 70);
        sql.insert("BloodPressure", null, values);
        database.close();
    }

    private int insertReminder(String type, int hour, int minute) {
        // Today's date is kept, and the seconds and milliseconds of the current moment stay in the
        // time.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        BloodSugarDatabase database = new BloodSugarDatabase(app);
        ContentValues values = new ContentValues();
        values.put("NotificationName", type);
        values.put("DateTime", String.valueOf(time.getTimeInMillis()));
        values.put("IsPlay", 1);
        values.put("ReminderName", "");
        values.put("SoundUrl", "");
        // insert returns the new row id, or -1 on failure, and the id is narrowed to int for the
        // request-code lookup.
        int id = (int) database.getWritableDatabase().insert("Reminder", null, values);
        database.close();
        return id;
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(int requestCode) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // An alarm without the extra reads as 0, so only positive request codes, such as the
            // row ids used here, are matched reliably.
            if (intent.getIntExtra("alarmRequestCode", 0) == requestCode) {
                return alarm;
            }
        }
        // null means no scheduled alarm carries that request code, which the tests assert against.
        return null;
    }

    private ShadowAlarmManager.ScheduledAlarm alarmWithRemind(int remind) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms without the remind extra read as 0 and are skipped for any nonzero value.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("remind", 0) == remind) {
                return alarm;
            }
        }
        return null;
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // Zips one file into the backup folder the way the backup row does.
    private static void zipIntoBackupFolder(Activity activity, File file, String name) {
        Boolean[] zipped = new Boolean[1];
        // The list is wrapped in an ArrayList because ZipTask takes a mutable list type, and the
        // destination is a full path in the backup folder.
        new ZipTask(new ProgressDialogHelper(activity), activity, 0, 0, new ArrayList<>(List.of(file)), "",
                ok -> zipped[0] = ok, AlarmScheduler.getBloodSugarDirectory() + File.separator + name).execute();
        waitFor(() -> zipped[0] != null);
        // The callback must report true; otherwise the test stops before the restore under test
        // runs.
        assertTrue(zipped[0]);
    }

    private static File[] backups() {
        File[] files = new File(AlarmScheduler.getBloodSugarDirectory()).listFiles((dir, name) -> name.endsWith(".zip"));
        // listFiles returns null when the folder does not exist, which is treated as no backups.
        return files == null ? new File[0] : files;
    }

    // ZipTask works on a background thread and reports on the main looper.
    private static void waitFor(BooleanSupplier done) {
        // Waits at most 400 rounds of 25 ms, about ten seconds. Each round idles the main looper
        // so the task's posted result can run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything the last result posted, then the condition must hold, or the
        // test fails.
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }
}
