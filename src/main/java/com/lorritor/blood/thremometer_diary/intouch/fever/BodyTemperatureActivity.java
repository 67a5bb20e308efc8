/*
 * Lets the user record one body temperature and pulse reading, store it in the local SQLite table
 * and optionally add a matching event to the device calendar. onCreate builds the value tables,
 * restores the last Celsius, Fahrenheit and pulse values and their indexes from default shared
 * preferences, sets up the three seek bars and fills the date and time labels with the current
 * moment. The seek bars, date and time rows and buttons are handled by separate listener objects,
 * each given this activity, and the state they work on sits in public fields. saveEntry reads
 * those fields and the two labels, inserts the entry and writes the values back to preferences for
 * the next visit. scheduleCalendarEntry splits date and time text into parts and hands them to
 * insertCalendarEvent. A banner ad is attached in onCreate and is paused, resumed and destroyed
 * with the activity.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.helpers2.AdLayoutHelper;
import app.ui.AlarmScheduler;
import app.temperature.db.TemperatureRepository;
import app.databinding.ActivityBodyTempDataBindingBase;
import ad.listeners.BodyTemperatureBannerListener;
import ad.listeners.SaveEntryClickListener;
import ad.listeners.AddCalendarEntryClickListener;
import ad.listeners.CelsiusSeekBarListener;
import ad.listeners.EntryDatePickerListener;
import ad.listeners.ConfirmDismissListener;
import ad.listeners.PopupDismissListener;
import ad.listeners.CalendarPromptClickListener;
import ad.listeners.PulseSeekBarListener;
import ad.listeners.FahrenheitSeekBarListener;
import ad.listeners.EntryTimePickerListener;
import app.temperature.model.TemperatureEntry;
import app.temperature.ui.ThermometerApp;
import app.temperature.ui.ToastUtils;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.xw.repo.BubbleConfigBuilder;
import com.xw.repo.BubbleSeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BodyTemperatureActivity extends AppCompatActivity {
    
    /**
     * Positions into fahrenheitValues and pulseValues. saveEntry reads the entry at each index, so
     * they must stay within 0–90 and 0–249. They and pulse are restored in onCreate from
     * preferences, with 72 again as the pulse default.
     */
    public int fahrenheitIndex = 0, pulseIndex = 0, pulse = 72;
    /**
     * celsius, fahrenheit and pulse hold the values that saveEntry stores. The min/max pairs are
     * the seek bar ranges set in onCreate: Celsius 33–42 matches celsiusValues, which runs from
     * 33.0 to 42.0 in 0.1 steps, and pulse 1–250 matches pulseValues.
     */
    public float celsius = 37, fahrenheit = 0, pulseMin = 1, pulseMax = 250,
            celsiusMin = 33, celsiusMax = 42, fahrenheitMin = 91, fahrenheitMax = 108;
    /**
     * onCreate fills currentDateTime in the dd/MM/yyy hh:mm:ss aa form. An empty recurrenceRule is
     * the value insertCalendarEvent treats as no repeat, and it leaves RRULE unset.
     */
    public String currentDateTime = "", recurrenceRule = "";

    /**
     * Instance repository opened in onCreate and used by saveEntry for the insert. The row-id
     * lookup goes through TemperatureRepository's static members instead.
     */
    public TemperatureRepository dbHelper;
    public RelativeLayout addEntryLayout, calendarEntryLayout, openCalendarLayout, dateLayout, timeLayout, feverStatusLayout;
    public EditText entryNameEditText;
    public TextView dateText, timeText, feverStatusText;

    /**
     * Stores one reading under the given label. Every failure, including a date or time text that
     * does not parse, ends in the outer catch: a stack trace is printed, an error toast is shown,
     * and nothing is saved.
     */
    public void saveEntry(String label) {
        try {
            // Code to create and save the TemperatureEntry object
            TemperatureEntry temperatureEntry = new TemperatureEntry();
            // Also stores the readable database in the static TemperatureRepository.database
            // before it is used here for the max row-id query.
            SQLiteDatabase db = TemperatureRepository.database = TemperatureRepository.dbHelper.getReadableDatabase();
            int lastRowId = -1;
            // Rows come back highest row_id first, so the first row holds the current maximum.
            Cursor cursor = db.rawQuery("SELECT row_id FROM body_temp_data ORDER BY row_id DESC;", null);
            try {
                // On an empty table moveToFirst returns false and getInt throws. The inner catch
                // absorbs this, so lastRowId keeps -1.
                cursor.moveToFirst();
                lastRowId = cursor.getInt(0);
            } catch (Exception ex) {
                // empty table: numbering starts at 0
            }
            // Closed outside the inner try, so the cursor is released whether or not the read
            // succeeded.
            cursor.close();

            // The new row id is one past the highest stored one: a largest row_id of 41 gives 42.
            int next = lastRowId + 1;
            String lastId = String.valueOf(next).trim();
            // An index restored from preferences that falls outside the arrays throws
            // ArrayIndexOutOfBoundsException here, and the outer catch turns it into the "Data not
            // saved!" toast.
            String celStr = String.valueOf(celsiusValues[celsiusIndex]).trim();
            String fahStr = String.valueOf(fahrenheitValues[fahrenheitIndex]).trim();
            String pulseStr = String.valueOf(pulseValues[pulseIndex]).trim();
            // Get Date and Time
            String date = dateText.getText().toString().trim();
            String time = timeText.getText().toString().trim();

            // The combined text must match the "dd/MM/yyyy hh:mm aa" pattern below. onCreate
            // writes the date label as dd/MM/yyyy and the time label as hh:mm with an AM/PM
            // marker. Any other form makes parse throw, and the entry is not saved.
            String dateTimeStr = date + " " + time;

            SimpleDateFormat dateOnly = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dayDateFormat = new SimpleDateFormat("dd");
            SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM");
            SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
            // Lowercase hh is the 12-hour clock, so the stored time keeps its AM/PM marker. The
            // parsed Date carries zero seconds, so "08:30 PM" is stored as "08:30:00 PM".
            SimpleDateFormat timeOnly = new SimpleDateFormat("hh:mm:ss aa");
            SimpleDateFormat hourOnly = new SimpleDateFormat("HH");

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            Date scheduleDate = format.parse(dateTimeStr);

            // Reformatting through the parsed Date normalises the text: a day typed as 5 comes
            // back as 05.
            date = String.valueOf(dateOnly.format(scheduleDate));
            time = String.valueOf(timeOnly.format(scheduleDate));

            dateTimeStr = date + " " + time;
            // Day, month and year are read from the formatted Date, so month here is 1-based
            // (March is 3), unlike a java.util.Calendar month.
            int day = Integer.parseInt(dayDateFormat.format(scheduleDate));
            int month = Integer.parseInt(monthDateFormat.format(scheduleDate));
            int year = Integer.parseInt(yearDateFormat.format(scheduleDate));
            // "HH" is a 24-hour clock, so hour runs from 0 to 23. For example, 20:30 gives 20, as
            // the AM/PM marker inside the stored date-time string also tells.
            int hour = Integer.parseInt(hourOnly.format(scheduleDate));

            // Set properties of the object
            temperatureEntry.setEntryName(label.trim());
            temperatureEntry.setDateTime(dateTimeStr.trim());
            Log.e("Cel :", String.valueOf(celsius));
            Log.e("Fah :", String.valueOf(fahrenheit));
            Log.e("Pulse :", String.valueOf(pulse));
            // The entry takes the float and int fields, not the strings looked up from the arrays
            // above.
            temperatureEntry.setCelsius(celsius);
            temperatureEntry.setFahrenheit(fahrenheit);
            temperatureEntry.setPulse(pulse);
            temperatureEntry.setRowId(lastId);
            Log.e("Row ID:", lastId.trim());
            if (celStr.equals("")) {
                celStr = String.valueOf(0.0);
            }
            if (fahStr.equals("")) {
                fahStr = String.valueOf(0.0);
            }
            if (pulseStr.equals("")) {
                pulseStr = String.valueOf(0);
            }

            temperatureEntry.setEntryName(label.trim());

            temperatureEntry.setDay(day);
            temperatureEntry.setMonth(month);
            temperatureEntry.setYear(year);
            temperatureEntry.setHour(hour);
            temperatureEntry.setLabel(label.trim());

            // Save the object to SQLite
            dbHelper.insert(temperatureEntry);

            Log.e("Saved Data:", String.valueOf(temperatureEntry));
            ToastUtils.showLongToast(BodyTemperatureActivity.this, "Data saved successfully!");
            // The label field is cleared only after a successful insert, so a failed save keeps
            // the typed label.
            entryNameEditText.setText("");

            // Remember the last values so they are restored when the activity is opened again.
            // Each key uses its own edit/commit, so every commit writes to disk synchronously. The
            // keys "celsius_value", "fahrenheit_value", "pulse_value", "celsius_temp",
            // "fahrenheit_temp" and "pulse_rate" must match the keys read back in onCreate.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putFloat("celsius_value", celsius).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putFloat("fahrenheit_value", fahrenheit).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pulse_value", pulse).commit();

            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("celsius_temp", celsiusIndex).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("fahrenheit_temp", fahrenheitIndex).commit();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pulse_rate", pulseIndex).commit();

        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtils.showShortToast(BodyTemperatureActivity.this, "Data not saved!");
        }

    }

    public Context context;

    /**
     * overridePendingTransition takes effect only when it is called right after finish, so the
     * slide-back animation comes second.
     */
    public void onBackPressed() {
        finish();
        if (ThermometerApp.defaultFlag == 1) {
            overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
        } else {
            overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
        }

    }

    public AdView adView;
    public BubbleSeekBar pulseSeekBar, celsiusSeekBar, fahrenheitSeekBar;

    /**
     * Order matters here: the seek bars and labels are looked up before the restored values are
     * applied, and updateFeverStatus needs feverStatusText and feverStatusLayout already bound.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide-in animation for opening this screen.
        if (ThermometerApp.defaultFlag == 1) {
            overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
        } else {
            overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left);
        }

        ActivityBodyTempDataBindingBase dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_body_temp_data);

        // The banner AdView is built in code. The Mobile Ads SDK needs its unit id and size set
        // before loadAd, which is why both come before that call.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        FrameLayout adContainer = findViewById(R.id.ad_layout);

        AdRequest adRequest = AdLayoutHelper.addAdView(adContainer, adView).build();
        DisplayMetrics displayMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The anchored adaptive banner width is given in dp: screen width in pixels divided by
        // density. For example, 1080 px at density 2.75 gives 392 dp after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        adView.setAdListener(new BodyTemperatureBannerListener(this));

        // Kept for the info dialog in onOptionsItemSelected, which is built with this context.
        context = this;

        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText("Add Temperature");
        title = findViewById(R.id.toolbar_title_1);
        title.setText("Data");

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);

        // This pattern has three y letters. It parses the string that the same pattern formats
        // below, so the round trip yields the current moment to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy hh:mm:ss aa");
        dbHelper = new TemperatureRepository(this);
        dbHelper.open();

        // 91 Celsius steps and 250 pulse values; the loops below fill them.
        celsiusValues = new String[91];
        fahrenheitValues = new String[91];
        pulseValues = new String[250];

        for (int i = 0; i < celsiusValues.length; i++) {
            // Builds 33.0 to 42.0 in tenths by dividing 330..420 by 10. For i = 40 that is 37.0,
            // and its Fahrenheit entry is round((37.0 × 1.8 + 32) × 10) / 10 = 98.6.
            float cel = i * 1 + 330;
            cel /= 10;
            celsiusValues[i] = String.valueOf(cel);
            fahrenheitValues[i] = String.valueOf(Math.round((cel * 1.8f + 32) * 10) / (float) 10);
        }

        for (int i = 0; i < pulseValues.length; i++) {
            // Pulse values run from 1 to 250, so index i stands for i + 1 beats.
            pulseValues[i] = String.valueOf(i + 1);
        }

        entryNameEditText = findViewById(R.id.add_entry_et_name);
        feverStatusLayout = findViewById(R.id.add_temp_rel_fever_status);
        feverStatusText = findViewById(R.id.add_temp_txt_fever_status);
        addEntryLayout = findViewById(R.id.add_temp_rel_add_entry);
        calendarEntryLayout = findViewById(R.id.add_temp_rel_cal_entry);
        openCalendarLayout = findViewById(R.id.add_temp_rel_open_cal);
        dateLayout = findViewById(R.id.add_temp_rel_date);
        dateText = findViewById(R.id.add_temp_txt_date);
        timeLayout = findViewById(R.id.add_temp_rel_time);
        timeText = findViewById(R.id.add_temp_txt_time);
        pulseSeekBar = findViewById(R.id.add_temp_bubble_seek_pulse);
        celsiusSeekBar = findViewById(R.id.add_temp_bubble_seek_cel);
        fahrenheitSeekBar = findViewById(R.id.add_temp_bubble_seek_fah);

        // Restores the indexes that saveEntry wrote under these keys. AlarmScheduler decides what
        // a missing key yields.
        celsiusIndex = AlarmScheduler.getAmountPref("celsius_temp", this);
        fahrenheitIndex = AlarmScheduler.getGoalPref("fahrenheit_temp", this);
        pulseIndex = AlarmScheduler.getDefaultPref("pulse_rate", this);

        // These defaults apply before any save has happened: 37 °C, 98.6 °F and a pulse of 72.
        celsius = PreferenceManager.getDefaultSharedPreferences(this).getFloat("celsius_value", 37);
        fahrenheit = PreferenceManager.getDefaultSharedPreferences(this).getFloat("fahrenheit_value", (float) 98.6);
        pulse = PreferenceManager.getDefaultSharedPreferences(this).getInt("pulse_value", 72);
        // Each bar's range is configured, with progress at its minimum, before the restored values
        // are set below.
        BubbleConfigBuilder configPulseBuilder = pulseSeekBar.getConfigBuilder();
        configPulseBuilder.progress(pulseMin).min(pulseMin);
        configPulseBuilder.max(pulseMax);
        configPulseBuilder.build();
        BubbleConfigBuilder configCelBuilder = celsiusSeekBar.getConfigBuilder();
        configCelBuilder.progress(celsiusMin).min(celsiusMin);
        configCelBuilder.max(celsiusMax);
        configCelBuilder.build();
        BubbleConfigBuilder configFahBuilder = fahrenheitSeekBar.getConfigBuilder();
        configFahBuilder.progress(fahrenheitMin).min(fahrenheitMin);
        configFahBuilder.max(fahrenheitMax);
        configFahBuilder.build();

        // Fahrenheit is recomputed from the restored Celsius value and replaces the value just
        // read from preferences, so both bars start on the same temperature.
        fahrenheit = AlarmScheduler.celsiusToFahrenheit(celsius);
        pulseSeekBar.setProgress(pulse);
        celsiusSeekBar.setProgress(celsius);
        fahrenheitSeekBar.setProgress(fahrenheit);

        pulseSeekBar.setOnProgressChangedListener(new PulseSeekBarListener(this));
        celsiusSeekBar.setOnProgressChangedListener(new CelsiusSeekBarListener(this));
        fahrenheitSeekBar.setOnProgressChangedListener(new FahrenheitSeekBarListener(this));

        // Colours the status band for the restored Celsius value at start. For example, the
        // default 37 shows Normal.
        updateFeverStatus(celsius);

        // A ParseException from sdf.parse is caught here. In that case this block does not set the
        // date and time labels.
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyy hh:mm:ss aa");
            currentDateTime = df.format(c.getTime());
            Date scheduleDate = sdf.parse(currentDateTime);
            SimpleDateFormat dateOnly = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeOnly = new SimpleDateFormat("hh:mm aa");
            String onlyDate = dateOnly.format(scheduleDate);
            String onlyTime = timeOnly.format(scheduleDate);
            Date scheduleTime = Calendar.getInstance().getTime();
            // The time label is rebuilt from a fresh Calendar reading through
            // android.text.format.DateFormat, replacing the SimpleDateFormat value above. Its
            // "hh:mm aaa" output with an AM/PM marker is the form saveEntry's parse pattern
            // expects.
            onlyTime = (String) DateFormat.format("hh:mm aaa", scheduleTime);
            Log.e("Current Date Time:", currentDateTime);
            dateText.setText(onlyDate);
            timeText.setText(onlyTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Clicks on the rows are handled by separate listener classes, each given this activity.
        addEntryLayout.setOnClickListener(new SaveEntryClickListener(this));
        calendarEntryLayout.setOnClickListener(new AddCalendarEntryClickListener(this));
        openCalendarLayout.setOnClickListener(new CalendarPromptClickListener(this));
        dateLayout.setOnClickListener(new EntryDatePickerListener(this));
        timeLayout.setOnClickListener(new EntryTimePickerListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow arrives as android.R.id.home and behaves like Back, including the
        // slide animation.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_menu_info) {
            // The information dialog reuses the rate layout. Only its OK button is shown, because
            // Cancel is set to GONE.
            final Dialog dialog = new Dialog(context, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);
            Button yesButton = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button noButton = dialog.findViewById(R.id.dialog_conform_btn_no);
            TextView textHeader = dialog.findViewById(R.id.dialog_conform_txt_header);
            TextView textMessage = dialog.findViewById(R.id.dialog_conform_txt_message);
            String msg = getResources().getString(R.string.app_temp_info);
            String head = "Body Temperature";
            textHeader.setText(head);
            textMessage.setText(msg);
            yesButton.setText("OK");
            noButton.setText("Cancel");
            noButton.setVisibility(View.GONE);
            yesButton.setOnClickListener(new PopupDismissListener(this, dialog));
            noButton.setOnClickListener(new ConfirmDismissListener(this, dialog));
            dialog.show();
        }
        // Both branches fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    // Method to update fever status based on the temperature
    public void updateFeverStatus(float temperatureValue) {
        // The bands are: 36.5–37.5 Normal; above 37.5 up to 38.3 Fever; above 38.3 High Fever;
        // below 35.0 Hypothermia. A value from 35.0 to just under 36.5 matches none of them, and
        // the status is left blank.
        if (temperatureValue >= 36.5f && temperatureValue <= 37.5) {
            feverStatusText.setText("Normal");
            feverStatusLayout.setBackgroundResource(R.drawable.rel_normal_bg);
        } else if (temperatureValue > 37.5f && temperatureValue <= 38.3) {
            feverStatusText.setText("Fever");
            feverStatusLayout.setBackgroundResource(R.drawable.rel_fever_bg);
        } else if (temperatureValue > 38.3f) {
            feverStatusText.setText("High Fever");
            feverStatusLayout.setBackgroundResource(R.drawable.rel_high_fever_bg);
        } else if (temperatureValue < 35.0f) {
            feverStatusText.setText("Hypothermia");
            feverStatusLayout.setBackgroundResource(R.drawable.rel_hypothermia_bg);
        } else {
            // Resource 0 removes the background, clearing any colour left from an earlier band.
            feverStatusText.setText("");
            feverStatusLayout.setBackgroundResource(0);
        }
    }

    /**
     * Expects checkDate as dd/MM/yyyy and checkTime starting with hour:minute. Any parse or index
     * failure shows the invalid date-time toast, and no event is made.
     */
    public void scheduleCalendarEntry(String checkDate, String checkTime, String text, String rule) {
        int dateInt = 0, monthInt = 0, yearInt = 0;
        int hourInt = 0, minuteInt = 0;
        try {
            String[] dateStrings = checkDate.split("/");
            String[] timeStrings = checkTime.split(":");

            dateInt = Integer.parseInt(dateStrings[0]);
            // Calendar months are zero-based, so a month part of 03 becomes 2.
            monthInt = Integer.parseInt(dateStrings[1]) - 1;
            yearInt = Integer.parseInt(dateStrings[2]);
            hourInt = Integer.parseInt(timeStrings[0]);
            // The minute part must be digits only: a time such as "08:30 PM" leaves "30 PM",
            // parseInt throws and the catch shows the error toast. The hour is later passed to
            // Calendar.set as the hour of day, so it is read on a 24-hour clock.
            minuteInt = Integer.parseInt(timeStrings[1]);
            String title = getResources().getString(R.string.cal_entry_title);

            // The description is text followed directly by "Body Temperature Info", with no
            // separator added.
            String descriptionText = text + "Body Temperature Info";
            insertCalendarEvent(title, descriptionText, yearInt, monthInt, dateInt, hourInt, minuteInt, rule);

        } catch (Exception ex) {
            String error = getResources().getString(R.string.invalid_date_time);
            ToastUtils.showShortToast(this, error);
        }
    }

    /**
     * Writes one event and its reminder into the device calendar through CalendarContract. Any
     * exception, including one from the content resolver, ends in the failure toast.
     */
    public void insertCalendarEvent(String title, String description, int year, int month, int day, int hour, int minute, String rule) {

        try {
            ContentValues values = new ContentValues();

            Calendar calendar = Calendar.getInstance();
            // This set call does not touch seconds and milliseconds, so the current time's values
            // for those carry into DTSTART.
            calendar.set(year, month, day, hour, minute);

            values.put(CalendarContract.Events.CALENDAR_ID, 1);
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);

            values.put(CalendarContract.Events.DTSTART, calendar.getTimeInMillis());
            // Start and end are the same instant, so the event has zero length.
            values.put(CalendarContract.Events.DTEND, calendar.getTimeInMillis());
            values.put(CalendarContract.Events.HAS_ALARM, true);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            // An empty rule leaves RRULE out, and the event happens once. A null rule throws here
            // and ends in the failure toast.
            if (!rule.equals("")) {
                values.put(CalendarContract.Events.RRULE, rule);
            }

            values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, getPackageName());
            values.put(CalendarContract.Events.CUSTOM_APP_URI, "myAppointment://1");

            // Insert event into the Android Device Calendar and get generated Uri
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                Uri uri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
                // Get the event ID that is the last element in the Uri
                long eventID = Long.parseLong(uri.getLastPathSegment());

                ContentValues reminders;
                reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
                // Zero minutes makes the alert fire at the event's start time.
                reminders.put(CalendarContract.Reminders.MINUTES, 0);
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

                getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminders);

                ToastUtils.showLongToast(this, getResources().getString(R.string.cal_entry_success));
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.cal_entry_failed));
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the info action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate created the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (adView != null) {
            // The ad is paused before the activity pauses and resumed after it resumes, so it does
            // not run while the activity is paused.
            adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Display strings built in onCreate. saveEntry indexes them with the three index fields.
     */
    public String[] celsiusValues;
    public String[] fahrenheitValues;
    public String[] pulseValues;
    public Dialog calendarEntryDialog;
    public int entryYear, entryMonth, entryDay, entryHour, entryMinute, calendarYear, calendarMonth, calendarDay, calendarHour, calendarMinute;


   /**
    * Index into celsiusValues (0 means 33.0), restored from "celsius_temp" and saved back by
    * saveEntry.
    */
   public int celsiusIndex = 0;
    public Animation pushAnimation;
}
