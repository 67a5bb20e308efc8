/*
 * Runs the reminder screen from stored state to armed alarms. onCreate copies the saved span,
 * interval, sound, vibration and mode into fields and views, and attaches listeners only
 * afterwards. saveReminder turns the fields into database rows. It first cancels the alarms of the
 * old automatic rows, then deletes those rows, writes new ones and stores the span in preferences.
 * refreshReminders reads the sub-rows back to arm them. Every alarm, automatic or manual, takes
 * its request code from nextAlarmId's counter, so codes never repeat across saves.
 */
package com.galbetor.waterdiary;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.helpers.DatabaseHelper;
import app.helpers2.AdLayoutHelper;
import app.model.Level;
import app.model.SoundItem;
import app.ui.AlarmPresenter;
import app.ui.AlarmScheduler;
import app.ui.CloseReminderClickListener;
import app.ui.IntervalObserver;
import app.ui.ReminderEnabledListener;
import app.ui.ReminderManualOffClickListener;
import app.ui.ReminderManualOnClickListener;
import app.ui.ReminderMenuClickListener;
import app.ui.ReminderOptionListener;
import app.ui.ReminderSaveClickListener;
import app.ui.ReminderScreenHolder;
import app.ui.ReminderTimeClickListener;
import app.ui.ReminderToggleListener;
import app.ui.ReminderVibrateListener;
import app.ui.SoundPickClickListener;
import app.ui.adapter.AlarmAdapter;
import app.ui.adapter.SoundAdapter;
import app.ui.adapter.UnitAdapter;
import app.ui.model.AlarmItem;
import app.ui.start.AppBaseActivity;

/**
 * Drink reminders. In the automatic mode one "R" row of tbl_alarm_details holds the span (from /
 * to time) and the interval, and each reminder time of the span is a sub-row armed as a daily
 * alarm. In the manual mode every "M" row is one time with its weekdays, each armed as a weekly
 * alarm. The screen also picks the reminder sound, the vibration and the kind of notification.
 */
public class ScreenReminder extends AppBaseActivity {

    /**
     * Reads and inserts go through this instance, while the deletes in saveReminder use the static
     * DatabaseHelper.database.
     */
    public DatabaseHelper dbHelper = new DatabaseHelper();

    /**
     * The manual rows shown by alarmAdapter; loadAlarms refills this same list object, the one
     * handed to the adapter, rather than replacing it.
     */
    public ArrayList<AlarmItem> alarmList = new ArrayList<>();
    public AlarmAdapter alarmAdapter;
    public List<SoundItem> sounds = new ArrayList<>();
    public SoundAdapter soundAdapter;
    public BottomSheetDialog soundDialog;
    /**
     * The four interval choices, one Level per minute count; selected marks the stored interval.
     */
    public List<Level> unitList = new ArrayList<>();
    public UnitAdapter unitAdapter;

    public View manualReminderLayout, autoReminderLayout, emptyView;
    public RadioButton autoButton, manualButton;
    public RadioButton optionSoundButton, optionOffButton, optionSilentButton;
    public TextView fromTimeText, toTimeText, soundNameText;
    public SwitchCompat vibrateSwitch;

    /**
     * The span ends as 24-hour hour and minute, plus the interval in minutes; listeners edit them
     * and saveReminder persists them.
     */
    public int fromHour, fromMinute, toHour, toMinute, intervalMinutes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_reminder);

        manualReminderLayout = findViewById(R.id.manual_reminder_layout);
        autoReminderLayout = findViewById(R.id.auto_reminder_layout);
        emptyView = findViewById(R.id.lbl_empty);
        autoButton = findViewById(R.id.rdo_auto);
        manualButton = findViewById(R.id.rdo_manual);
        fromTimeText = findViewById(R.id.txt_from_time);
        toTimeText = findViewById(R.id.txt_to_time);
        soundNameText = findViewById(R.id.lbl_reminder_sound);
        vibrateSwitch = findViewById(R.id.switch_vibrate);
        optionSoundButton = findViewById(R.id.rdo_option_sound);
        optionOffButton = findViewById(R.id.rdo_option_off);
        optionSilentButton = findViewById(R.id.rdo_option_silent);

        // The span and the interval start from the stored schedule (set by onboarding or the last
        // save): 08:00 to 22:00 every 60 minutes when none is stored.
        fromHour = preferences.preferences.getInt("wakeup_time_hour", 8);
        fromMinute = preferences.preferences.getInt("wakeup_time_minute", 0);
        toHour = preferences.preferences.getInt("bed_time_hour", 22);
        toMinute = preferences.preferences.getInt("bed_time_minute", 0);
        intervalMinutes = preferences.preferences.getInt("interval", 60);
        showTimes();

        // Interval choices.
        int[] intervals = {15, 30, 45, 60};
        // Each label reads like "30 min"; a stored interval outside 15, 30, 45 and 60 leaves no
        // choice selected.
        for (int minutes : intervals) {
            Level level = new Level();
            level.level = minutes;
            level.label = minutes + " " + stringHelper.getStringResource(R.string.str_min);
            level.selected = minutes == intervalMinutes;
            unitList.add(level);
        }
        RecyclerView unitRecyclerView = findViewById(R.id.unitRecyclerView);
        unitAdapter = new UnitAdapter(context, unitList, new ReminderScreenHolder(this));
        unitAdapter.registerAdapterDataObserver(new IntervalObserver(this));
        // As many columns as choices, so all four intervals sit on one row.
        unitRecyclerView.setLayoutManager(new GridLayoutManager(context, intervals.length));
        unitRecyclerView.setAdapter(unitAdapter);

        // Sound choices; the index is stored as reminder_sound.
        String[] soundNames = getResources().getStringArray(R.array.reminder_sounds);
        // A stored index past the end of the array selects no sound, and showSound then leaves the
        // label as the layout has it.
        int selectedSound = preferences.preferences.getInt("reminder_sound", 0);
        for (int i = 0; i < soundNames.length; i++) {
            SoundItem item = new SoundItem();
            item.name = soundNames[i];
            item.selected = i == selectedSound;
            sounds.add(item);
        }
        showSound();

        // Manual alarms.
        RecyclerView alarmRecyclerView = findViewById(R.id.alarmRecyclerView);
        alarmAdapter = new AlarmAdapter(context, alarmList, new AlarmPresenter(this));
        alarmRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        alarmRecyclerView.setAdapter(alarmAdapter);
        // Runs after alarmAdapter exists, since loadAlarms notifies it and sets emptyView.
        loadAlarms();

        // Only one of the two layouts is visible, matching the checked radio button.
        boolean manual = preferences.preferences.getBoolean("manual_reminder_active", false);
        manualButton.setChecked(manual);
        autoButton.setChecked(!manual);
        manualReminderLayout.setVisibility(manual ? View.VISIBLE : View.GONE);
        autoReminderLayout.setVisibility(manual ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(alarmList.size() > 0 ? View.GONE : View.VISIBLE);

        // 0 checks sound, 1 off and 2 silent; any other stored value leaves all three unchecked.
        int option = preferences.preferences.getInt("reminder_option", 0);
        optionSoundButton.setChecked(option == 0);
        optionOffButton.setChecked(option == 1);
        optionSilentButton.setChecked(option == 2);
        // The stored flag is the inverse of the switch.
        vibrateSwitch.setChecked(!preferences.preferences.getBoolean("reminder_vibrate", false));

        // Listeners are set after the stored state is shown, so showing it writes nothing.
        autoButton.setOnClickListener(new ReminderManualOffClickListener(this));
        autoButton.setOnCheckedChangeListener(new ReminderEnabledListener(this));
        manualButton.setOnClickListener(new ReminderManualOnClickListener(this));
        manualButton.setOnCheckedChangeListener(new ReminderToggleListener(this));
        // One listener class serves both ends of the span; FROM or TO tells it which fields to
        // edit.
        fromTimeText.setOnClickListener(new ReminderTimeClickListener(this, ReminderTimeClickListener.FROM));
        toTimeText.setOnClickListener(new ReminderTimeClickListener(this, ReminderTimeClickListener.TO));
        findViewById(R.id.btn_save).setOnClickListener(new ReminderSaveClickListener(this));
        findViewById(R.id.btn_add_alarm).setOnClickListener(new ReminderMenuClickListener(this));
        findViewById(R.id.sound_block).setOnClickListener(new SoundPickClickListener(this));
        vibrateSwitch.setOnCheckedChangeListener(new ReminderVibrateListener(this));
        // A single instance handles all three option buttons.
        ReminderOptionListener optionListener = new ReminderOptionListener(this);
        optionSoundButton.setOnClickListener(optionListener);
        optionOffButton.setOnClickListener(optionListener);
        optionSilentButton.setOnClickListener(optionListener);
        findViewById(R.id.btn_close).setOnClickListener(new CloseReminderClickListener(this));
    }

    /**
     * True when the end of the span is not after its start, so the span runs past midnight.
     */
    public boolean isNextDay() {
        // Compares minutes since midnight: 08:00 to 22:00 is 480 against 1320, false; 22:00 to
        // 06:00 is 1320 against 360, true. Equal times also count as true, giving a full 24-hour
        // span.
        return toHour * 60 + toMinute <= fromHour * 60 + fromMinute;
    }

    public void showTimes() {
        fromTimeText.setText(formatTime(fromHour, fromMinute));
        toTimeText.setText(formatTime(toHour, toMinute));
    }

    public void showSound() {
        // If several items were selected, the last one's name stays; if none, the label is not
        // touched.
        for (SoundItem item : sounds) {
            if (item.selected) {
                soundNameText.setText(item.name);
            }
        }
    }

    /**
     * "hh:mm a", the form the alarm tables keep their times in.
     */
    public static String formatTime(int hour, int minute) {
        // Only hour and minute are set, and only they are printed, so the current date does not
        // matter. Locale.US keeps AM/PM in English whatever the device language, so the text
        // parses back with the same pattern: 14, 5 gives "02:05 PM".
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("hh:mm a", Locale.US).format(time.getTime());
    }

    /**
     * A new request code for an alarm, counted up in the preferences (the snooze alarm keeps 0).
     */
    public int nextAlarmId() {
        // Starts from 1000, so the first code is 1001, and each call saves the new value. A save
        // of the automatic schedule uses one code plus one per sub-row; a manual alarm uses eight.
        int id = preferences.preferences.getInt("last_alarm_id", 1000) + 1;
        AdLayoutHelper.saveInt(preferences.preferences, "last_alarm_id", id);
        return id;
    }

    /**
     * Replaces the stored automatic schedule with the span and interval on the screen: one "R"
     * row and a sub-row for every reminder time from the start to the end of the span. In the
     * automatic mode the reminders are armed at once.
     */
    public void saveReminder(boolean showMessage) {
        // Must come before the deletes, because the codes to cancel are read from the rows about
        // to be removed.
        cancelAutoReminders();
        // Sub-rows go first, found by the id of each old "R" row, then the "R" rows themselves.
        ArrayList<HashMap<String, String>> old = dbHelper.getData("tbl_alarm_details", "AlarmType='R'");
        for (int i = 0; i < old.size(); i++) {
            DatabaseHelper.database.delete("tbl_alarm_sub_details", "SuperId=?", new String[]{old.get(i).get("id")});
        }
        DatabaseHelper.database.delete("tbl_alarm_details", "AlarmType=?", new String[]{"R"});

        ContentValues values = new ContentValues();
        values.put("AlarmId", "" + nextAlarmId());
        values.put("AlarmInterval", "" + intervalMinutes);
        values.put("AlarmTime", formatTime(fromHour, fromMinute));
        values.put("AlarmType", "R");
        values.put("IsOff", 0);
        // The new row's id links every sub-row below through SuperId.
        long superId = dbHelper.insert("tbl_alarm_details", values);

        // Example: 08:00 to 22:00 every 60 minutes runs 480, 540 … 1320, giving 15 sub-rows from
        // 08:00 AM to 10:00 PM. An interval that does not divide the span stops before the end:
        // 08:00 to 08:50 every 30 gives 08:00 and 08:30.
        int start = fromHour * 60 + fromMinute;
        // For a span past midnight the end moves a day on. For 22:00 to 06:00 every 60 the end is
        // 360 + 1440 = 1800, giving nine times; minutes / 60 % 24 wraps 1440 back to 12:00 AM.
        int end = toHour * 60 + toMinute + (isNextDay() ? 24 * 60 : 0);
        for (int minutes = start; minutes <= end; minutes += intervalMinutes) {
            ContentValues sub = new ContentValues();
            sub.put("AlarmId", "" + nextAlarmId());
            sub.put("AlarmTime", formatTime(minutes / 60 % 24, minutes % 60));
            sub.put("SuperId", "" + superId);
            dbHelper.insert("tbl_alarm_sub_details", sub);
        }

        // The span is kept both as numbers, which onCreate reads back, and as formatted text.
        AdLayoutHelper.saveInt(preferences.preferences, "wakeup_time_hour", fromHour);
        AdLayoutHelper.saveInt(preferences.preferences, "wakeup_time_minute", fromMinute);
        AdLayoutHelper.saveInt(preferences.preferences, "bed_time_hour", toHour);
        AdLayoutHelper.saveInt(preferences.preferences, "bed_time_minute", toMinute);
        AdLayoutHelper.saveString(preferences.preferences, "wakeup_time", formatTime(fromHour, fromMinute));
        AdLayoutHelper.saveString(preferences.preferences, "bed_time", formatTime(toHour, toMinute));
        AdLayoutHelper.saveInt(preferences.preferences, "interval", intervalMinutes);

        // In the manual mode the new rows are stored but not armed.
        if (!preferences.preferences.getBoolean("manual_reminder_active", false)) {
            refreshReminders(showMessage);
        } else if (showMessage) {
            dialogHelper.showToast(stringHelper.getStringResource(R.string.str_reminder_saved));
        }
    }

    /**
     * Arms the stored automatic reminders: a daily alarm for every sub-row of the "R" row.
     */
    public void refreshReminders(boolean showMessage) {
        // Only the sub-rows are armed; the "R" row's own code is cancelled in cancelAutoReminders
        // but never scheduled here.
        ArrayList<HashMap<String, String>> rows = dbHelper.getData("tbl_alarm_details", "AlarmType='R'");
        for (int i = 0; i < rows.size(); i++) {
            ArrayList<HashMap<String, String>> subs = dbHelper.getData("tbl_alarm_sub_details", "SuperId=?", new String[]{rows.get(i).get("id")});
            for (int j = 0; j < subs.size(); j++) {
                // The stored text is read back with the "hh:mm a" pattern formatTime writes,
                // taking the 24-hour "HH" and "mm" parts, so "10:00 PM" gives 22 and 0.
                int hour = AdLayoutHelper.parseTrimmedInt(subs.get(j).get("AlarmTime"), "hh:mm a", "HH", AdLayoutHelper.startBuilder(""));
                int minute = AdLayoutHelper.parseTrimmedInt(subs.get(j).get("AlarmTime"), "hh:mm a", "mm", AdLayoutHelper.startBuilder(""));
                // The alarm time is today's date with the stored hour and minute, and seconds set
                // to zero.
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, minute);
                time.set(Calendar.SECOND, 0);
                AlarmScheduler.scheduleDailyAlarm(context, time, Integer.parseInt(subs.get(j).get("AlarmId")));
            }
        }
        if (showMessage) {
            dialogHelper.showToast(stringHelper.getStringResource(R.string.str_reminder_saved));
        }
    }

    /**
     * Cancels the alarms of the stored automatic schedule.
     */
    public void cancelAutoReminders() {
        // Cancels the "R" row's own code as well as every sub-row's, so nothing from an earlier
        // schedule stays armed.
        ArrayList<HashMap<String, String>> rows = dbHelper.getData("tbl_alarm_details", "AlarmType='R'");
        for (int i = 0; i < rows.size(); i++) {
            AlarmScheduler.cancelAlarm(context, Integer.parseInt(rows.get(i).get("AlarmId")));
            ArrayList<HashMap<String, String>> subs = dbHelper.getData("tbl_alarm_sub_details", "SuperId=?", new String[]{rows.get(i).get("id")});
            for (int j = 0; j < subs.size(); j++) {
                AlarmScheduler.cancelAlarm(context, Integer.parseInt(subs.get(j).get("AlarmId")));
            }
        }
    }

    /**
     * Reads the manual alarms ("M" rows) into the list.
     */
    public void loadAlarms() {
        // Cleared first so that reloading after an add does not repeat rows.
        alarmList.clear();
        ArrayList<HashMap<String, String>> rows = dbHelper.getData("tbl_alarm_details", "AlarmType='M'");
        for (int i = 0; i < rows.size(); i++) {
            HashMap<String, String> row = rows.get(i);
            AlarmItem item = new AlarmItem();
            item.id = row.get("id");
            item.alarmId = row.get("AlarmId");
            item.alarmTime = row.get("AlarmTime");
            item.alarmType = row.get("AlarmType");
            item.interval = row.get("AlarmInterval");
            // The flag and weekday columns are stored as numbers and parsed from their text form.
            item.isOff = Integer.parseInt(row.get("IsOff"));
            item.sunday = Integer.parseInt(row.get("Sunday"));
            item.monday = Integer.parseInt(row.get("Monday"));
            item.tuesday = Integer.parseInt(row.get("Tuesday"));
            item.wednesday = Integer.parseInt(row.get("Wednesday"));
            item.thursday = Integer.parseInt(row.get("Thursday"));
            item.friday = Integer.parseInt(row.get("Friday"));
            item.saturday = Integer.parseInt(row.get("Saturday"));
            item.sundayAlarmId = row.get("SundayAlarmId");
            item.mondayAlarmId = row.get("MondayAlarmId");
            item.tuesdayAlarmId = row.get("TuesdayAlarmId");
            item.wednesdayAlarmId = row.get("WednesdayAlarmId");
            item.thursdayAlarmId = row.get("ThursdayAlarmId");
            item.fridayAlarmId = row.get("FridayAlarmId");
            item.saturdayAlarmId = row.get("SaturdayAlarmId");
            alarmList.add(item);
        }
        alarmAdapter.notifyDataSetChanged();
        emptyView.setVisibility(alarmList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds a manual alarm at the given time on every weekday; in the manual mode each day is armed
     * as a weekly alarm.
     */
    public void addManualAlarm(int hour, int minute) {
        // Index 0 is Sunday, so day + 1 runs from 1 for Sunday to 7 for Saturday, the numbering
        // java.util.Calendar uses for DAY_OF_WEEK.
        String[] days = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        ContentValues values = new ContentValues();
        // The row's own code comes first, then one code per weekday in the loop: eight codes per
        // alarm.
        values.put("AlarmId", "" + nextAlarmId());
        values.put("AlarmInterval", "0");
        values.put("AlarmTime", formatTime(hour, minute));
        values.put("AlarmType", "M");
        values.put("IsOff", 0);
        boolean manual = preferences.preferences.getBoolean("manual_reminder_active", false);
        for (int day = 0; day < days.length; day++) {
            int id = nextAlarmId();
            values.put(days[day], 1);
            values.put(days[day] + "AlarmId", "" + id);
            // In the automatic mode each weekday still gets its flag and code in the row, but no
            // alarm is armed.
            if (manual) {
                AlarmScheduler.scheduleReminder(context, day + 1, hour, minute, id);
            }
        }
        dbHelper.insert("tbl_alarm_details", values);
        // Reloads so the list and the empty label show the new row.
        loadAlarms();
    }

    /**
     * Opens the time picker for a new manual alarm.
     */
    public void showMenu(View view) {
        // Reuses the time-picker listener of the span ends in its NEW_ALARM mode, passing on the
        // tapped view.
        new ReminderTimeClickListener(this, ReminderTimeClickListener.NEW_ALARM).onClick(view);
    }
}
