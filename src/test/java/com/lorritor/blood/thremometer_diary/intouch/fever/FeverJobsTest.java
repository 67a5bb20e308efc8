/*
 * Robolectric tests that drive each screen of the temperature diary through clicks, simulated
 * touches and picker dialogs. They then check what reached the SQLite table, the fake calendar
 * provider or the queue of started intents. Most steps follow one pattern: act, idle the main
 * looper, then take the next started intent from the activity or the application. Rows a test
 * needs up front are written straight through TemperatureRepository by the save helper instead of
 * the UI. The static TemperatureRepository.dbHelper is shared: column reads through it, and one
 * test replaces it with a helper of its own.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.ads.AdManager;
import app.model3.MeasurementRecord;
import app.model3.RecordTools;
import app.temperature.db.TemperatureRepository;
import app.temperature.model.TemperatureEntry;
import app.temperature.ui.ChartMarkerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.karumi.dexter.DexterActivity;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The body-temperature jobs, each run from its screen, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FeverJobsTest {

    /**
     * The Robolectric application, fetched again before each test; it grants or denies permissions
     * and is the fallback source of started intents.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Ads never fill: with the shared counter past the limit every gate takes its "no ad" path.
        AdManager.instance = null;
        AdManager.clickCount = 100;
        // The diary loads in an AsyncTask: run it at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // ---- jobs ----

    @Test
    public void homeTilesOpenDiaryRecordStatisticsAndAnalysis() {
        // setup() runs the activity through create, start and resume, so its tiles can be clicked
        // at once.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        // Each tile is checked right after its click because assertOpened takes the next intent
        // off the queue, one per click.
        start.findViewById(R.id.home_rel_simulator).performClick();
        assertOpened(start, BodyTemperatureActivity.class);
        start.findViewById(R.id.home_rel_statistics).performClick();
        assertOpened(start, StatisticsActivity.class);
        start.findViewById(R.id.home_rel_analyze).performClick();
        assertOpened(start, AnalyzeActivity.class);

        // Granting storage and calendar permissions first lets the diary tile pass the permission
        // step without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR);
        start.findViewById(R.id.start_rel_diary).performClick();
        idle();
        Intent next = nextStarted(start);
        // When the permission library starts its helper activity, running that activity lets it
        // finish the request, and the diary intent is then the next one queued.
        if (DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
            Robolectric.buildActivity(DexterActivity.class, next).setup();
            idle();
            next = nextStarted(start);
        }
        assertEquals(MyDiaryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void diaryTileAfterADenialAsksAgainAndOpensTheDiary() {
        // The order here is the order of the grant results passed below.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR};
        for (String permission : permissions) {
            // A true rationale flag for every permission stands for an earlier denial.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_rel_diary).performClick();
        idle();
        // The intent started by the tile is handed to DexterActivity, so the request runs inside
        // that activity.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, nextStarted(start)).setup().get();
        idle();

        // The rationale was shown; the system asks once more and the user grants.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull("the request stopped at the rationale", request);
        shadowOf(app).grantPermissions(permissions);
        // Each 0 is PackageManager.PERMISSION_GRANTED, one per requested permission in the same
        // order.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        assertOpened(start, MyDiaryActivity.class);
    }

    @Test
    public void recordScreenLinksBarsAndSavesTheConfirmedEntry() {
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();

        drag(activity.celsiusSeekBar, 1f);   // to the top of the range: 42.0 °C
        // 42.0 °C × 9/5 + 32 = 75.6 + 32 = 107.6 °F, so moving the Celsius bar must carry the
        // Fahrenheit bar with it.
        assertEquals(107.6f, activity.fahrenheitSeekBar.getProgressFloat(), 0.01f);
        assertEquals("High Fever", text(activity, R.id.add_temp_txt_fever_status));
        // Going the other way: (91 − 32) × 5/9 = 59 × 5/9 ≈ 32.78 °C, which the activity must hold
        // within 0.01.
        drag(activity.fahrenheitSeekBar, 0f);   // 91.0 °F
        assertEquals(32.78f, activity.celsius, 0.01f);
        assertEquals("Hypothermia", text(activity, R.id.add_temp_txt_fever_status));
        // The left end of the pulse bar gives pulse 1.
        drag(activity.pulseSeekBar, 0f);
        assertEquals(1, activity.pulse);

        activity.findViewById(R.id.add_temp_rel_date).performClick();
        // The month is zero-based as in Calendar, so 2 is March; the stored date later reads
        // 05/03/2024.
        pickDate(2024, 2, 5);
        activity.findViewById(R.id.add_temp_rel_time).performClick();
        // 20:30 in 24-hour form; it must come back as 08:30:00 PM in the date text and 20 in the
        // hour column.
        pickTime(20, 30);
        ((EditText) activity.findViewById(R.id.add_entry_et_name)).setText("Anna");

        activity.findViewById(R.id.add_temp_rel_add_entry).performClick();
        // The latest dialog is the confirmation opened by the save tile; its message is checked
        // before yes is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save temperature data?", ((TextView) confirm.findViewById(R.id.dialog_conform_txt_message)).getText().toString());
        confirm.findViewById(R.id.dialog_conform_btn_yes).performClick();
        // Idling lets work posted by the yes click finish before the table is read.
        idle();

        // Reading through the static dbHelper checks the column text exactly as stored, past the
        // repository's list methods.
        Cursor c = TemperatureRepository.dbHelper.getReadableDatabase().rawQuery(
                "SELECT name, date, celsius, fahrenheit, pulse, day, month, year, hour FROM body_temp_data", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Anna", c.getString(0));
        // The stored date is dd/MM/yyyy with a 12-hour clock, seconds and an AM/PM marker.
        assertEquals("05/03/2024 08:30:00 PM", c.getString(1));
        // The stored Celsius lies within 0.01 of 32.8, not the 32.78 the activity holds, so a
        // one-decimal value reaches the table.
        assertEquals(32.8f, Float.parseFloat(c.getString(2)), 0.01f);
        assertEquals(91.0f, Float.parseFloat(c.getString(3)), 0.01f);
        // Pulse is stored as text, so it is compared as the string "1".
        assertEquals("1", c.getString(4));
        assertEquals(5, c.getInt(5));
        assertEquals(3, c.getInt(6));
        assertEquals(2024, c.getInt(7));
        assertEquals(20, c.getInt(8));
        c.close();

        // The info menu item opens a dialog whose header is checked; its yes button must dismiss
        // it.
        shadowOf(activity).clickMenuItem(R.id.action_menu_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Body Temperature", ((TextView) info.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        info.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void calendarEntryIsInsertedAndOpenCalendarStartsItsView() {
        // Registering FakeCalendar under the calendar authority sends the activity's inserts into
        // its lists instead of a device calendar.
        FakeCalendar calendar = Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        // Without WRITE_CALENDAR no event is inserted, as
        // calendarEntryWithoutPermissionInsertsNothing shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();

        activity.findViewById(R.id.add_temp_rel_cal_entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cal_entry_btn_date).performClick();
        // Month 0 is January.
        pickDate(2030, 0, 15);
        dialog.findViewById(R.id.dialog_cal_entry_btn_time).performClick();
        pickTime(9, 45);
        ((EditText) dialog.findViewById(R.id.dialog_cal_entry_et_info)).setText("Measure at breakfast. ");
        // Ticking the every-day box must yield the daily recurrence rule checked below.
        dialog.findViewById(R.id.dialog_cal_entry_chk_every_day).performClick();
        dialog.findViewById(R.id.dialog_cal_entry_btn_insert).performClick();

        assertEquals(1, calendar.events.size());
        ContentValues event = calendar.events.get(0);
        assertEquals("Measure at breakfast.Body Temperature Info", event.getAsString(CalendarContract.Events.DESCRIPTION));
        assertEquals("FREQ=DAILY", event.getAsString(CalendarContract.Events.RRULE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(2030, start.get(Calendar.YEAR));
        assertEquals(0, start.get(Calendar.MONTH));
        assertEquals(15, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, start.get(Calendar.MINUTE));
        // FakeCalendar numbers rows from 1 in each table, so the first event gets id 1 and the
        // single reminder must name it as EVENT_ID.
        assertEquals(1, calendar.reminders.size());
        assertEquals(Long.valueOf(1), calendar.reminders.get(0).getAsLong(CalendarContract.Reminders.EVENT_ID));

        // Opening the calendar goes through a confirmation; after yes a view intent on the
        // calendar provider's time path is started.
        activity.findViewById(R.id.add_temp_rel_open_cal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the URI prefix is checked, not the time that follows it.
        assertTrue(view.getData().toString().startsWith("content://com.android.calendar/time/"));
    }

    @Test
    public void diaryListsNewestFirstAndEditsAndDeletesEntries() {
        // With no rows the no-data label shows; the idle lets the load finish first.
        MyDiaryActivity empty = Robolectric.buildActivity(MyDiaryActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lbl_no_data).getVisibility());

        // Both rows share a date and the Evening one is later, so newest-first order puts Evening
        // at position 0.
        save(empty, "0", "Morning", 37.0f, "01/02/2024 07:00:00 AM", 1, 2, 2024, 7);
        save(empty, "1", "Evening", 38.0f, "01/02/2024 09:00:00 PM", 1, 2, 2024, 9);
        // A fresh diary is opened so the list loads after both rows exist.
        MyDiaryActivity diary = openDiary();
        RecyclerView list = diary.findViewById(R.id.diary_rv_data);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Evening", text(first, R.id.diary_row_txt_name));
        // 38.0 °C shows Fever and 37.0 °C shows Normal, matching the bands in
        // feverBandsLeaveTheGapBelowNormalUnclassified, each with its own background drawable.
        assertEquals("Fever", text(first, R.id.diary_row_txt_fever_status));
        assertEquals(R.drawable.list_fever_bg, background(first, R.id.diary_row_rel_fever_status));
        assertEquals("Normal", text(row(list, 1), R.id.diary_row_txt_fever_status));
        assertEquals(R.drawable.list_normal_bg, background(row(list, 1), R.id.diary_row_rel_fever_status));

        // edit the newest entry: new name and 36.5 °C
        first.findViewById(R.id.diary_row_rel_edit).performClick();
        // The edit dialog opens on the tapped row's stored name and Celsius.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Evening", ((EditText) edit.findViewById(R.id.dialog_edit_et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.dialog_edit_et_name)).setText("Late evening");
        BubbleSeekBar celsius = edit.findViewById(R.id.dialog_edit_bubble_seek_cel);
        assertEquals(38.0f, celsius.getProgressFloat(), 0.01f);
        // The left end of the dialog's Celsius bar gives 33.0 °C, stored below, which falls in
        // Hypothermia.
        drag(celsius, 0f);
        assertEquals("Hypothermia", ((TextView) edit.findViewById(R.id.dialog_edit_txt_fever_status)).getText().toString());
        edit.findViewById(R.id.dialog_edit_btn_save).performClick();
        // Saving the edit restarts the diary screen.
        assertOpened(diary, MyDiaryActivity.class);
        // column trims its result, so a padded value would still match; the date check that
        // follows uses the exact text.
        assertEquals("Late evening", column("1", "name"));
        assertEquals(33.0f, Float.parseFloat(column("1", "celsius")), 0.01f);
        assertEquals("01/02/2024 09:00:00 PM", column("1", "date"));
        // stored exactly so, nothing after the time
        assertEquals(1, new TemperatureRepository(app).open().getListData("SELECT * FROM body_temp_data WHERE date=?", new String[]{"01/02/2024 09:00:00 PM"}).size());

        // delete the oldest entry
        diary = openDiary();
        // The list has to be fetched again from the freshly opened diary.
        list = diary.findViewById(R.id.diary_rv_data);
        // Position 1 is the older Morning row with row id "0", because the list is newest first.
        row(list, 1).findViewById(R.id.diary_row_rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        // column returns null when no row matches, so null means row "0" is gone.
        assertNull(column("0", "name"));
        assertOpened(diary, MyDiaryActivity.class);
        // openDiaryCount counts a missing adapter as zero rows.
        assertEquals(1, openDiaryCount());
    }

    @Test
    public void statisticsTabsChartTheEntriesOfTheirPeriod() throws Exception {
        // The dates come from the current clock so that each tab has an entry inside its own
        // period.
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        // otherMonth is some other month of this year: 1, or 2 when the current month is January.
        int otherMonth = month == 1 ? 2 : 1;
        // Three rows (last year, another month this year, today) give 1, 1, 2 and 3 bars for the
        // today, month, year and all tabs.
        save(app, "0", "Last year", 36.8f, "10/06/" + (year - 1) + " 10:00:00 AM", 10, 6, year - 1, 10);
        save(app, "1", "Other month", 38.0f, String.format("10/%02d/%d 10:00:00 AM", otherMonth, year), 10, otherMonth, year, 10);
        // Today's date is formatted dd/MM/yyyy to match the stored date strings.
        save(app, "2", "Today", 39.0f, new SimpleDateFormat("dd/MM/yyyy").format(now.getTime()) + " 08:00:00 AM", day, month, year, 8);

        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // bars also asserts that the chart is visible before counting its first data set.
        assertEquals(1, bars(stats.todayChart));
        assertEquals(3, stats.todayChart.getData().getDataSetCount());
        // The today chart's first data set holds the 39.0 °C reading.
        assertEquals(39.0f, stats.todayChart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.01f);
        // The marker is read by reflection on Chart's private mMarker field.
        assertTrue(marker(stats.todayChart) instanceof ChartMarkerView);

        // Clicking a tab layout must make that tab's chart visible, or bars fails.
        stats.monthLayout.performClick();
        assertEquals(1, bars(stats.monthChart));
        stats.yearLayout.performClick();
        assertEquals(2, bars(stats.yearChart));
        stats.allLayout.performClick();
        assertEquals(3, bars(stats.allChart));
        // Normal fits the 36.8 °C row and High Fever the 39.0 °C row under the bands tested below.
        assertEquals("Normal", stats.allChart.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals("High Fever", stats.allChart.getXAxis().getValueFormatter().getFormattedValue(2));
        assertTrue(marker(stats.allChart) instanceof ChartMarkerView);
    }

    @Test
    public void analysisShowsAveragesAndItsTableExportsCsv() throws Exception {
        // Celsius 37.0 and 39.0 average 38.0; the save helper gives 98.6 and 102.2 °F, averaging
        // 100.4, and pulses 70 and 90, averaging 80.
        save(app, "0", "A", 37.0f, "01/02/2024 07:00:00 AM", 1, 2, 2024, 7);
        save(app, "1", "B", 39.0f, "02/02/2024 07:00:00 AM", 2, 2, 2024, 7);
        AnalyzeActivity analyze = Robolectric.buildActivity(AnalyzeActivity.class).setup().get();
        assertEquals("38.0 °C", text(analyze, R.id.txt_stat_celsius_text));
        assertEquals("100.4 °F", text(analyze, R.id.txt_stat_fahrenheit_text));
        assertEquals("80", text(analyze, R.id.txt_stat_pulse_text));
        assertEquals(56, ((ProgressBar) analyze.findViewById(R.id.stat_celsius_progress)).getProgress());
        assertEquals(View.GONE, analyze.findViewById(R.id.lbl_no_data).getVisibility());

        analyze.findViewById(R.id.analyze_btn_data).performClick();
        // The data button starts AnalyzeDataActivity, and that same intent is used to build it.
        Intent intent = nextStarted(analyze);
        assertEquals(AnalyzeDataActivity.class.getName(), intent.getComponent().getClassName());
        AnalyzeDataActivity data = Robolectric.buildActivity(AnalyzeDataActivity.class, intent).setup().get();
        RecyclerView table = data.findViewById(R.id.analyze_data_recycler);
        assertEquals(2, table.getAdapter().getItemCount());
        // Row 0 of the table shows the 39.0 °C entry.
        assertEquals("39.0", text(row(table, 0), R.id.analyze_row_txt_cel));

        // Export asks for confirmation; after yes the file is read from the app's external files
        // directory under CSV_FILE_NAME.
        data.findViewById(R.id.analyze_data_btn_csv_export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        List<String> lines = Files.readAllLines(new File(data.getExternalFilesDir(null), AnalyzeDataActivity.CSV_FILE_NAME).toPath(), StandardCharsets.UTF_8);
        // One header line plus one line per stored row.
        assertEquals(3, lines.size());
        assertEquals("Id,Date,Celsius,Fahrenheit,Pulse,Day,Month", lines.get(0));
        // Each value stands under its own header: the 39.0 °C entry has 102.2 °F.
        String entry = lines.get(1).contains(",39.0,") ? lines.get(1) : lines.get(2);
        // By the header order, field 2 is Celsius and field 3 is Fahrenheit.
        assertEquals("39.0", entry.split(",")[2]);
        assertEquals("102.2", entry.split(",")[3]);
    }

    // ---- rules and branches ----

    @Test
    public void feverBandsLeaveTheGapBelowNormalUnclassified() {
        // classifyTemperature is called without open(), so it needs no database.
        TemperatureRepository repository = new TemperatureRepository(app);
        // These points bound the bands: 36.0 returns an empty string, not a band, and Fever turns
        // to High Fever between 38.3 and 38.4.
        assertEquals("Hypothermia", repository.classifyTemperature(34.9f));
        assertEquals("", repository.classifyTemperature(36.0f));
        assertEquals("Normal", repository.classifyTemperature(36.5f));
        assertEquals("Normal", repository.classifyTemperature(37.5f));
        assertEquals("Fever", repository.classifyTemperature(38.3f));
        assertEquals("High Fever", repository.classifyTemperature(38.4f));
    }

    @Test
    public void loadedEntriesKeepTheirTimeWhenUpdatedAndCloseTheirCursor() {
        // A row is saved, loaded back and written again unchanged, so its date text must survive
        // the round trip.
        save(app, "0", "Morning", 37.0f, "01/02/2024 07:00:00 AM", 1, 2, 2024, 7);
        TemperatureRepository repository = new TemperatureRepository(app).open();
        // The single stored row is at index 0 and is cast to MeasurementRecord for update.
        repository.update(0, (MeasurementRecord) repository.getAllRecords().get(0));
        assertEquals("01/02/2024 07:00:00 AM", column("0", "date"));

        // The same database, through a helper that keeps every cursor it makes.
        List<Cursor> cursors = new ArrayList<>();
        // Same file name and version 1, with empty onCreate and onUpgrade, so the existing table
        // is reused untouched; the cursor factory records every cursor this helper makes.
        TemperatureRepository.dbHelper = new SQLiteOpenHelper(app, "body_temp_data.db", (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // The repository opened above is reused; the cursor check holds only if getAllRecords
        // queries through the replaced static dbHelper.
        assertEquals(1, repository.getAllRecords().size());
        // The first cursor made for the load must already be closed when getAllRecords returns.
        assertTrue(cursors.get(0).isClosed());
    }

    @Test
    public void recordScreenShowsNoonAsPmAndNoStatusBetweenHypothermiaAndNormal() {
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
        activity.findViewById(R.id.add_temp_rel_time).performClick();
        // Hour 12 is noon, shown as 12:30 PM rather than AM.
        pickTime(12, 30);
        assertEquals("12:30 PM", activity.timeText.getText().toString());

        // A status is set first, so the empty one below shows it being cleared, not just never
        // set.
        drag(activity.celsiusSeekBar, 1f);   // 42.0 °C
        assertEquals("High Fever", text(activity, R.id.add_temp_txt_fever_status));
        drag(activity.celsiusSeekBar, 0.35f);   // about 36.2 °C
        assertTrue(activity.celsius >= 35f && activity.celsius < 36.5f);
        assertEquals("", text(activity, R.id.add_temp_txt_fever_status));
        // With no status the status block also loses its background drawable.
        assertNull(activity.findViewById(R.id.add_temp_rel_fever_status).getBackground());
    }

    @Test
    public void diaryRowsAndEditBetweenHypothermiaAndNormalShowNoStatus() {
        // 36.0 °C falls in the unclassified gap; the later 38.0 °C row sits at position 0.
        save(app, "0", "Low", 36.0f, "01/02/2024 07:00:00 AM", 1, 2, 2024, 7);
        save(app, "1", "Fever", 38.0f, "01/02/2024 09:00:00 PM", 1, 2, 2024, 9);
        RecyclerView list = openDiary().findViewById(R.id.diary_rv_data);
        View row = row(list, 0);
        assertEquals("Fever", text(row, R.id.diary_row_txt_fever_status));
        // the fever row's view is recycled for the 36.0 °C entry
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", text(row, R.id.diary_row_txt_fever_status));
        assertNull(row.findViewById(R.id.diary_row_rel_fever_status).getBackground());

        row.findViewById(R.id.diary_row_rel_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        TextView status = edit.findViewById(R.id.dialog_edit_txt_fever_status);
        // The edit dialog's status is set to High Fever first so its clearing can be seen.
        drag(edit.findViewById(R.id.dialog_edit_bubble_seek_cel), 1f);   // 42.0 °C
        assertEquals("High Fever", status.getText().toString());
        drag(edit.findViewById(R.id.dialog_edit_bubble_seek_cel), 0.35f);   // about 36.2 °C
        assertEquals("", status.getText().toString());
        assertNull(edit.findViewById(R.id.dialog_edit_rel_fever_status).getBackground());
    }

    @Test
    public void analysisWithoutEntriesShowsNoData() {
        // With no rows the no-data label shows, the Celsius text is empty and the pulse progress
        // is zero.
        AnalyzeActivity analyze = Robolectric.buildActivity(AnalyzeActivity.class).setup().get();
        assertEquals(View.VISIBLE, analyze.findViewById(R.id.lbl_no_data).getVisibility());
        assertEquals("", text(analyze, R.id.txt_stat_celsius_text));
        assertEquals(0, ((ProgressBar) analyze.findViewById(R.id.stat_pulse_progress)).getProgress());
    }

    @Test
    public void saveWithoutNameAsksForOneAndStoresNothing() {
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
        activity.findViewById(R.id.add_temp_rel_add_entry).performClick();
        // The missing name is flagged on the field, no dialog opens and the table stays empty.
        assertEquals("Please enter name!", String.valueOf(activity.entryNameEditText.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, new TemperatureRepository(app).open().getAllListData().size());
    }

    @Test
    public void calendarEntryWithoutPermissionInsertsNothing() {
        FakeCalendar calendar = Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALENDAR);
        BodyTemperatureActivity activity = Robolectric.buildActivity(BodyTemperatureActivity.class).setup().get();
        // Calling scheduleCalendarEntry directly skips the dialog; with the permission denied the
        // provider receives no insert.
        activity.scheduleCalendarEntry("15/1/2030", "9:45", "x", "");
        assertTrue(calendar.events.isEmpty());
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the main looper, so posted clicks, dialog callbacks and loads
        // finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(android.app.Activity activity) {
        // Starts made from the activity queue on its shadow and starts made through the
        // application context queue on the application's; each call removes one intent, and null
        // means neither has one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    private void assertOpened(android.app.Activity from, Class<?> screen) {
        // Idling first lets a posted start reach the queue.
        idle();
        Intent intent = nextStarted(from);
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId gives the drawable resource the background was inflated from, for
     * comparison with R.drawable ids.
     */
    private static int background(View parent, int id) {
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Presses the bar at a fraction of its width and lifts the finger there. */
    private static void drag(BubbleSeekBar bar, float fraction) {
        // A bar that was never laid out has zero width, so every x would be 0; it is sized to
        // 400×40 only then, and a laid-out bar keeps its width.
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 400, 40);
        }
        // For example fraction 0.35 on a 400-pixel bar presses at x = 140.
        float x = fraction * bar.getWidth();
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 10 ms apart, so the bar takes its value from where it was
        // pressed.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be the picker opened by the preceding click, or the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button delivers the picked value to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Stores one reading through the repository, as the record screen does. */
    private static void save(android.content.Context context, String rowId, String name, float celsius, String date,
                             int day, int month, int year, int hour) {
        TemperatureEntry entry = new TemperatureEntry();
        // Row id and name are strings; the label is set to the name.
        entry.setRowId(rowId);
        entry.setEntryName(name);
        entry.setLabel(name);
        entry.setDateTime(date);
        entry.setCelsius(celsius);
        // Fahrenheit follows from Celsius: 39.0 × 9/5 + 32 = 102.2.
        entry.setFahrenheit(celsius * 9 / 5 + 32);
        entry.setPulse(Math.round(celsius * 10) - 300);   // 37.0 -> 70, 39.0 -> 90
        entry.setDay(day);
        entry.setMonth(month);
        entry.setYear(year);
        entry.setHour(hour);
        // Each call opens its own repository over the same database.
        new TemperatureRepository(context).open().insert(entry);
    }

    private MyDiaryActivity openDiary() {
        MyDiaryActivity diary = Robolectric.buildActivity(MyDiaryActivity.class).setup().get();
        idle();
        return diary;
    }

    private int openDiaryCount() {
        RecyclerView list = openDiary().findViewById(R.id.diary_rv_data);
        // No adapter counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // A 1080×4000 layout gives room for the tests' rows; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String column(String rowId, String column) {
        Cursor c = TemperatureRepository.dbHelper.getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM body_temp_data WHERE row_id=?", new String[]{rowId});
        try {
            // null when no row matches; the value is trimmed, and the cursor is closed on every
            // path.
            return c.moveToFirst() ? c.getString(0).trim() : null;
        } finally {
            c.close();
        }
    }

    private static int bars(BarChart chart) {
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Only the first data set's entries are counted.
        return chart.getData().getDataSets().get(0).getEntryCount();
    }

    private static Object marker(BarChart chart) throws Exception {
        Field field = Chart.class.getDeclaredField("mMarker");
        field.setAccessible(true);
        return field.get(chart);
    }

    /** Stands for the device calendar: keeps the events and reminders inserted. */
    public static class FakeCalendar extends ContentProvider {
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Reminder URIs go to reminders; every other insert counts as an event.
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            // The id is the list size after adding, so the first row in each table gets id 1.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only insert is recorded; queries return no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
