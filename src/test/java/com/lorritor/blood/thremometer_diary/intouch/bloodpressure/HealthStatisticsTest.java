/*
 * Drives the statistics screen, the tabbed home, the PDF report export and the saved-reports list
 * under Robolectric, against a real BloodSugarDatabase seeded the way the home screen seeds it.
 * setUp fills the Event and Tab tables, runs AsyncTask background work on the calling thread and
 * resets the ad counter, so every test starts from the same state. Each test inserts readings
 * through addSugar or addPressure, builds an activity, then calls idle so posted results land
 * before it inspects charts, lists, dialogs or started intents. The export and list tests share
 * one external folder, found through reportsFolder.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.github.clans.fab.FloatingActionButton;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.karumi.dexter.DexterActivity;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.BloodPressureMainActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportsListActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.statistics.BloodPressureFragment;
import app.statistics.StatisticsFragment;
import app.glucose.list.BloodPressureAdapter;
import app.model2.StatsTab;
import app.reminder2.ReminderReceiver;
import app.ui.AlarmScheduler;
import app.ads.AdManager;
import app.ads.LoadedInterstitial;

/**
 * Health statistics, the tabbed home and the PDF reports, driven through their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthStatisticsTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used to place readings a whole
     * number of days before now.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Fields are rebuilt by setUp before every test, so no test sees another's database handle or
     * clock value.
     */
    Application app;
    BloodSugarDatabase db;
    /**
     * Captured once per test so every reading and every expected date label is measured from the
     * same instant.
     */
    long now;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The Event rows are inserted in order, so the ids used by addSugar (1 for "Before
        // breakfast", 2 for "After breakfast") depend on this order staying as it is.
        db = new BloodSugarDatabase(app);
        // The home screen's first-launch seeding of the Event and Tab tables.
        db.insertEvent("Before breakfast", 1);
        db.insertEvent("After breakfast", 1);
        db.insertEvent("Before lunch", 1);
        db.insertEvent("After lunch", 1);
        db.insertEvent("Before dinner", 1);
        db.insertEvent("After dinner", 1);
        db.insertEvent("Before sleep", 0);
        db.insertEvent("After sleep", 0);
        db.insertEvent("Fasting", 0);
        db.insertEvent("Other", 0);
        // Tabs go in as Statistics, Blood Sugar, Medication, Blood Pressure, Weight, A1C; tests
        // rely on Weight being the fifth row (id 5) and Blood Pressure the fourth tab.
        db.insertTab("Statistics", 1, R.drawable.ic_action_st);
        db.insertTab("Blood Sugar", 1, R.drawable.ic_action_bs_1);
        db.insertTab("Medication", 1, R.drawable.ic_action_md_1);
        db.insertTab("Blood Pressure", 1, R.drawable.ic_action_bp_1);
        db.insertTab("Weight", 1, R.drawable.ic_action_wt_1);
        db.insertTab("A1C", 1, R.drawable.ic_action_ac_1);
        // AsyncTasks (ReportLoadTask) run their background part at once; results come on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Taken after seeding, so the fixed rows never count as newer than the readings a test
        // adds relative to now.
        now = System.currentTimeMillis();
        // Blood sugar in mg/dL, as chosen on the General settings screen.
        AlarmScheduler.setStandardCalculation(app, false);
        // The ad counter and its limit as the app starts (no ad is due yet).
        AdManager.getInstance(app);
        // Set after getInstance so the instance's own setup cannot leave a nonzero count;
        // quickAddMenuOpensTheCreateScreenOfItsType checks that it is back at 0.
        AdManager.clickCount = 0;
    }

    /**
     * Stores the reading in both units: the second value is mgdl / 18.018, so 180 becomes about
     * 9.99. The event id is stored as text, as the database call expects.
     */
    void addSugar(float mgdl, int eventId, long time) {
        db.addBloodSugar(mgdl, mgdl / 18.018f, String.valueOf(eventId), time, "", "");
    }

    /**
     * Writes straight into the BloodPressure table rather than through a create screen, with the
     * time kept as a millisecond string in DateTime.
     */
    void addPressure(float systolic, float diastolic, int pulse, long time) {
        ContentValues values = new ContentValues();
        values.put("SystolicPressure", systolic);
        values.put("DiastolicPressure", diastolic);
        values.put("Pulse", pulse);
        values.put("MeasuredArm", "Left Arm");
        values.put("DateTime", String.valueOf(time));
        values.put("Note", "after walk");
        values.put("Tag", "");
        db.getWritableDatabase().insert("BloodPressure", null, values);
    }

    /**
     * Runs main-looper work due within the next 100 ms of simulated time; AsyncTask results and
     * spinner callbacks only reach the views after this.
     */
    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Formats a time as the chart's expected x-axis label in English, for example a reading on 5
     * March gives "5 Mar", so the check does not depend on the machine's locale.
     */
    static String dayLabel(long time) {
        return new SimpleDateFormat("d MMM", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Collects the y value of every entry in order, so a whole series can be compared with one
     * List.of.
     */
    static List<Float> values(ILineDataSet set) {
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            ys.add(set.getEntryForIndex(i).getY());
        }
        return ys;
    }

    StatiasticsActivity openStatistics() {
        // setup() takes the activity through create, start and resume; the idle afterwards lets
        // its first data load finish before the caller reads it.
        StatiasticsActivity activity = Robolectric.buildActivity(StatiasticsActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * setSelection alone only queues the selection callback; the idle delivers it so the screen
     * reloads before the next assertion.
     */
    static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    /**
     * Items that are StatsTab objects are matched on their name field and anything else on
     * toString. A missing entry throws AssertionError, so the test fails with the text it was
     * looking for rather than picking position -1.
     */
    static int indexOf(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            String name = item instanceof StatsTab ? ((StatsTab) item).name : item.toString();
            if (name.equals(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in spinner");
    }

    /**
     * Only attached child views are searched, so the row must already be laid out; the cell is
     * found inside the row whose STeventname text matches.
     */
    static TextView rowText(RecyclerView list, String eventName, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.STeventname)).getText().toString().equals(eventName)) {
                return row.findViewById(id);
            }
        }
        throw new AssertionError(eventName + " has no row");
    }

    /**
     * The export writes here and the reports list reads from here, which is why the list tests
     * create files in this folder by hand.
     */
    File reportsFolder() {
        return new File(Environment.getExternalStorageDirectory(), "SugarReports");
    }

    // ---- Job 1: statistics -------------------------------------------------------------------

    @Test
    public void statisticsChartShowsTheChosenTypeWithDateLabels() {
        // Readings two days and one day ago go into events 1 and 2; the chart is expected to list
        // them oldest first, 140 then 100.
        addSugar(140f, 1, now - 2 * DAY);
        addSugar(100f, 2, now - DAY);

        StatiasticsActivity activity = openStatistics();

        assertEquals("Blood Sugar", activity.selectedTab);
        assertEquals("All Records", activity.selectedRecordMode);
        ILineDataSet set = activity.chart.getData().getDataSets().get(0);
        assertEquals(List.of(140f, 100f), values(set));
        Entry first = set.getEntryForIndex(0);
        // The x value of the first entry must format back to the day of the oldest reading, so the
        // axis holds times rather than plain indexes.
        assertEquals(dayLabel(now - 2 * DAY),
                activity.chart.getXAxis().getValueFormatter().getAxisLabel(first.getX(), activity.chart.getXAxis()));

        // A type with no readings leaves the chart without data, not the previous series.
        choose(activity.tabSpinner, indexOf(activity.tabSpinner, "A1C"));
        assertNull(activity.chart.getData());
    }

    @Test
    public void averagePerDayModeChartsOneAveragePerDay() {
        // Two readings a minute apart on the same day and one on the next day: the per-day mode
        // should give (100 + 120) / 2 = 110, then 90.
        addSugar(100f, 1, now - 2 * DAY);
        addSugar(120f, 2, now - 2 * DAY + 60_000);
        addSugar(90f, 3, now - DAY);
        StatiasticsActivity activity = openStatistics();

        choose(activity.recordsSpinner, indexOf(activity.recordsSpinner, "Average Per Day"));

        ILineDataSet set = activity.chart.getData().getDataSets().get(0);
        assertEquals(List.of(110f, 90f), values(set));
        // The second point's label is yesterday's date, so each averaged point keeps the date of
        // its own day.
        assertEquals(dayLabel(now - DAY), activity.chart.getXAxis().getValueFormatter()
                .getAxisLabel(set.getEntryForIndex(1).getX(), activity.chart.getXAxis()));
    }

    @Test
    public void periodFilterNarrowsTheChart() {
        // One reading 20 days back and one 3 days back; both show under the default filter, and
        // "last 7 days" must drop the older one.
        addSugar(150f, 1, now - 20 * DAY);
        addSugar(105f, 1, now - 3 * DAY);
        StatiasticsActivity activity = openStatistics();
        assertEquals(2, activity.chart.getData().getDataSets().get(0).getEntryCount());

        activity.filterButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner period = dialog.findViewById(R.id.timePeriodSpinner);
        // The period spinner is chosen by its string resource, so the test follows whatever text
        // the app shows for that option.
        choose(period, indexOf(period, app.getString(R.string.last_7_day)));
        dialog.findViewById(R.id.save).performClick();
        idle();

        // The screen keeps the chosen period's text in filterText, which the test checks alongside
        // the narrowed series.
        assertEquals(app.getString(R.string.last_7_day), activity.filterText);
        assertEquals(List.of(105f), values(activity.chart.getData().getDataSets().get(0)));

        // A chosen period with no reading (60 to 50 days ago) leaves the chart without data.
        activity.filterButton.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        period = dialog.findViewById(R.id.timePeriodSpinner);
        choose(period, indexOf(period, app.getString(R.string.select_period)));
        // The custom range runs from 60 to 50 days ago, which holds neither the 20-day nor the
        // 3-day reading.
        pickDate(dialog.findViewById(R.id.startTime), now - 60 * DAY);
        pickDate(dialog.findViewById(R.id.endTime), now - 50 * DAY);
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertNull(activity.chart.getData());
    }

    /**
     * Clicking the field opens a DatePickerDialog; the picker is set to the calendar day of the
     * given time in the default time zone and confirmed with its positive button, so only the day,
     * not the time of day, is passed on.
     */
    static void pickDate(View field, long time) {
        field.performClick();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void pressureCheckBoxesShowAndHideTheirSeries() {
        // One pressure reading of 130/85 with pulse 70, so each of the three series holds a single
        // point.
        addPressure(130f, 85f, 70, now - DAY);
        StatiasticsActivity activity = openStatistics();

        choose(activity.tabSpinner, indexOf(activity.tabSpinner, "Blood Pressure"));
        assertEquals(View.VISIBLE, activity.systolicCheckBox.getVisibility());
        // Blood pressure shows three data sets (systolic, diastolic and pulse), unlike the single
        // series for blood sugar.
        assertEquals(3, activity.chart.getData().getDataSetCount());
        assertEquals(List.of(85f), values(activity.diastolicDataSet));
        assertEquals(List.of(70f), values(activity.pulseDataSet));

        // Unticking the pulse box hides that series and clears its legend label, while the other
        // series stay as they were.
        activity.pulseCheckBox.performClick();

        assertFalse(activity.pulseDataSet.isVisible());
        assertEquals("", activity.pulseDataSet.getLabel());
        assertTrue(activity.systolicDataSet.isVisible());
    }

    @Test
    public void eventListGivesEachMealEventItsAverages() {
        // Three "Before breakfast" readings at 1, 2 and 20 days back. The weekly window holds 100
        // and 120, giving 110. The monthly and three-month windows add 150, giving 370 / 3 ≈
        // 123.33, shown with one decimal as "123.3".
        addSugar(100f, 1, now - DAY);
        addSugar(120f, 1, now - 2 * DAY);
        addSugar(150f, 1, now - 20 * DAY);
        StatiasticsActivity activity = openStatistics();

        RecyclerView list = activity.recyclerView;
        assertEquals("110", rowText(list, "Before breakfast", R.id.STweekly).getText().toString());
        assertEquals("123.3", rowText(list, "Before breakfast", R.id.STmonthly).getText().toString());
        assertEquals("123.3", rowText(list, "Before breakfast", R.id.STthreemonthly).getText().toString());
        // A window without readings shows "-" rather than an average of 0.
        assertEquals("-", rowText(list, "After breakfast", R.id.STweekly).getText().toString());
    }

    @Test
    public void quickAddMenuOpensTheCreateScreenOfItsType() {
        StatiasticsActivity activity = openStatistics();
        // The loop keeps the last button whose label matches, and it skips any child of the menu
        // that is not a FloatingActionButton.
        FloatingActionButton pressure = null;
        for (int i = 0; i < activity.actionMenu.getChildCount(); i++) {
            View child = activity.actionMenu.getChildAt(i);
            if (child instanceof FloatingActionButton && "Blood Pressure".equals(((FloatingActionButton) child).getLabelText())) {
                pressure = (FloatingActionButton) child;
            }
        }
        assertNotNull(pressure);

        pressure.performClick();
        idle();

        // getNextStartedActivity removes the intent it returns, so the second check below sees
        // only the intent started by the second tap.
        assertEquals(CreateBloodPressureDetail.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Past the ad limit, an interstitial that fails to load still lets the tap through.
        LoadedInterstitial.arm(activity);
        // The ad counter is expected to go back to 0 after the tap, even though no ad is shown.
        pressure.performClick();
        idle();
        assertEquals(CreateBloodPressureDetail.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AdManager.clickCount);
    }

    // ---- Job 2: tabbed home ------------------------------------------------------------------

    @Test
    public void tabbedHomeHostsTheEnabledTypesAndListsTheirRecords() {
        // Turning off tab id 5 (Weight) leaves five of the six seeded tabs on the home screen.
        db.updateTabStatus(5, 0); // Weight off
        addPressure(128f, 82f, 66, now - DAY);

        BloodPressureMainActivity activity = Robolectric.buildActivity(BloodPressureMainActivity.class).setup().get();
        idle();

        assertEquals(5, activity.tabLayout.getTabCount());
        // Position 3 is Blood Pressure because Statistics, Blood Sugar and Medication come before
        // it and the disabled Weight tab comes after.
        assertEquals("Blood Pressure", activity.tabLayout.getTabAt(3).getText().toString());
        assertNotNull(activity.tabLayout.getTabAt(3).getIcon());

        // The Statistics tab charts the reading; A1C, with none, leaves the chart without data.
        StatisticsFragment stats = fragment(activity, StatisticsFragment.class);
        choose(stats.tabSpinner, indexOf(stats.tabSpinner, "Blood Pressure"));
        assertNotNull(stats.chart.getData());
        choose(stats.tabSpinner, indexOf(stats.tabSpinner, "A1C"));
        assertNull(stats.chart.getData());

        // Selecting the tab and idling is what attaches BloodPressureFragment, so the lookup after
        // it can find the fragment.
        activity.tabLayout.getTabAt(3).select();
        idle();
        BloodPressureFragment fragment = fragment(activity, BloodPressureFragment.class);
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());

        fragment.addButton.performClick();
        // The add button starts the create screen for a result, so the intent is read from the
        // started-for-result record.
        assertEquals(CreateBloodPressureDetail.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Delete the row from the tab as the list screen does: long press, DELETE, confirm.
        RecyclerView list = fragment.recyclerView;
        // Giving the list a fixed 1080 × 1920 size and laying it out creates its view holders;
        // without this findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        BloodPressureAdapter adapter = (BloodPressureAdapter) list.getAdapter();
        // The long press is expected to open an action mode on the adapter; its first menu item is
        // the delete action, which brings up the confirmation dialog.
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().getItem(0));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row must be gone from the database itself, and the fragment's shared empty image
        // must be shown.
        assertEquals(0, db.getBloodPressureRecords().size());
        assertEquals(View.VISIBLE, BloodPressureFragment.emptyImage.getVisibility());
    }

    /**
     * Returns the first fragment of the requested type that the support fragment manager holds, or
     * fails the test if that fragment is not attached.
     */
    static <T> T fragment(BloodPressureMainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void reminderOfNoMatchedTypeOpensTheTabbedHome() {
        // The intent has a request code and a goal name but nothing that ties it to a record type,
        // which is the case that should lead to the tabbed home.
        new ReminderReceiver().onReceive(app, new Intent()
                .putExtra("alarmRequestCode", 7).putExtra("alarmRequestGoalName", "Check up"));

        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        // The request code 7 is looked up as the notification id, and it must also reach the
        // opened screen as the "taskid" extra.
        android.app.Notification notification = shadowOf(manager).getNotification(7);
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BloodPressureMainActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(7, target.getIntExtra("taskid", 0));
    }

    // ---- Job 3: PDF report -------------------------------------------------------------------

    ReportActivity exportReport(String type) {
        // Granting both storage permissions first means Dexter normally has nothing to ask; the
        // branch below handles the case where it still starts its screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        idle();
        choose(activity.typeSpinner, indexOf(activity.typeSpinner, type));

        // Exporting runs the report load task; since AsyncTask work runs inline, the idle delivers
        // its result, writes the file and opens the next screen.
        activity.findViewById(R.id.cardExport).performClick();
        idle();
        // Dexter asks through its own screen only when a permission is still missing.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started != null && DexterActivity.class.getName().equals(started.getComponent().getClassName())) {
            // Building DexterActivity from the started intent lets Dexter run its check and pass
            // the result back to the report screen.
            Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
            idle();
        }
        return activity;
    }

    @Test
    public void exportWritesThePdfOfTheChosenRangeAndOpensTheList() throws Exception {
        addPressure(131f, 87f, 72, now - 60_000);
        // This reading is ten days old, outside the default range, so its values must not appear
        // in the rows or the PDF.
        addPressure(160f, 99f, 80, now - 10 * DAY); // before the default range (yesterday to now)

        ReportActivity activity = exportReport("Blood Pressure");

        // The test expects two rows, with the in-range reading at index 1 and its systolic value
        // 131 in the second cell.
        assertEquals(2, activity.rows.size());
        assertEquals("131", activity.rows.get(1).cells.get(1));
        File[] files = reportsFolder().listFiles();
        assertEquals(1, files.length);
        // The first PDF page is read back as text, so the checks look at what was printed rather
        // than only the file name.
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(files[0].getAbsolutePath()), 1);
        assertTrue(text, text.contains("BLOOD PRESSURE REPORT"));
        assertTrue(text, text.contains("131"));
        assertFalse(text, text.contains("160"));
        // After a successful export the screen is expected to open the reports list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportsListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exportOfAnEmptyRangeWritesNoFileAndSaysSo() {
        // The only reading is ten days old, outside the default range, so the export has nothing
        // to write.
        addSugar(100f, 1, now - 10 * DAY);

        exportReport("Blood Sugar");

        // This passes whether the folder was never created or was created and left empty.
        assertFalse(reportsFolder().exists() && reportsFolder().listFiles().length > 0);
        assertEquals(" No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportAfterAnEarlierRefusalAsksAgainAndWritesTheReport() {
        addPressure(131f, 87f, 72, now - 60_000);
        // Access was refused once, so the system now wants the rationale shown first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // No permission is granted in this test, so the export click must go through Dexter's
        // screen.
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        idle();
        choose(activity.typeSpinner, indexOf(activity.typeSpinner, "Blood Pressure"));
        activity.findViewById(R.id.cardExport).performClick();
        idle();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();

        // After the rationale the system dialog asks again, and this time the user allows access.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is filled with zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission is reported as allowed.
        int[] granted = new int[request.requestedPermissions.length]; // each PERMISSION_GRANTED (0)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();

        // The file appearing after the grant shows that the export carries on once access is
        // given, without a second tap.
        assertEquals(1, reportsFolder().listFiles().length);
    }

    // ---- Job 4: reports list -----------------------------------------------------------------

    File saveReport(String name) throws Exception {
        File folder = reportsFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getBytes uses the platform charset, which is fine here because the header is plain
            // ASCII.
            out.write("%PDF-1.4\n".getBytes());
        }
        return file;
    }

    ReportsListActivity openReportsList() {
        ReportsListActivity activity = Robolectric.buildActivity(ReportsListActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void reportsListOpensAndDeletesASavedReport() throws Exception {
        // The name holds spaces and colons, so the list has to show it exactly as stored on disk.
        File report = saveReport("Report_01_12_2026_10:00:00 AM.pdf");
        ReportsListActivity activity = openReportsList();

        assertEquals(View.VISIBLE, activity.linData.getVisibility());
        View row = activity.recycler.getChildAt(0);
        assertEquals(report.getName(), ((TextView) row.findViewById(R.id.reportName)).getText().toString());

        row.performClick();
        // Tapping a row should open the file with ACTION_VIEW as application/pdf through a content
        // URI rather than a file path.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());

        // The delete button is expected to remove the file from disk, empty the adapter and switch
        // the screen to its no-data view.
        row.findViewById(R.id.reportDelete).performClick();
        idle();

        assertFalse(report.exists());
        assertEquals(0, activity.recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.linNoData.getVisibility());
    }

    @Test
    public void reportsListWithoutAFolderShowsNoData() {
        // No report is saved first, so the SugarReports folder does not exist and the screen must
        // show its no-data view instead of an empty list.
        ReportsListActivity activity = openReportsList();

        assertEquals(View.GONE, activity.linData.getVisibility());
        assertEquals(View.VISIBLE, activity.linNoData.getVisibility());
    }
}
