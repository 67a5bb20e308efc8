/*
 * Lets the user create a new blood pressure reading or edit an existing one, then writes it to the
 * "BloodPressure" table through `BloodSugarDatabase`. `onCreate` wires up the inputs, the tag
 * view, the arm spinner and the date and time pickers, and fills them from the "BP" record when
 * the "Edit" extra is true. When the save menu item is picked, the fields are validated, then a
 * row is inserted or updated. After that, the screen either closes at once or first shows an AdMob
 * or Facebook interstitial, gated by the static `AdManager.clickCount`. `selectedCalendar` holds
 * the timestamp that gets saved, and `tags` collects the tag view's edits until they are joined on
 * save.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.AlarmScheduler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import app.ads.AdManager;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils.EditTag;
import app.common.ui.InputValidator;
import app.common.ui.ValueFormatter;
import app.model2.BloodPressureRecord;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Calendar;

public class CreateBloodPressureDetail extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public Spinner armSpinner;
    public EditText timeInput;
    public EditText dateInput;
    public EditText systolicInput;
    public EditText diastolicInput;
    public EditText pulseInput;
    public EditText notesInput;
    public CheckBox pulseCheckBox;
    /**
     * Spinner positions follow this array's order. In edit mode the stored "MeasuredArm" string is
     * looked up with `getPosition`, so a stored value selects an entry only if it matches one of
     * these strings exactly.
     */
    public String[] armOptions = new String[]{"Right", "Left"};
    public InputValidator validator;

    public BloodSugarDatabase dbHelper;
    public Context context;
    /**
     * Timestamp that is saved as "DateTime". The date and time dialogs change its fields in place,
     * so picking a date keeps the chosen hour and minute, and picking a time keeps the chosen day.
     */
    public Calendar selectedCalendar;
    /**
     * Used only to seed the initial values of the date and time dialogs. It is copied from
     * `selectedCalendar` after every pick, so each dialog reopens at the last chosen value.
     */
    public Calendar pickerCalendar;
    /**
     * Replaced in `onCreate` by the "BP" intent extra. In edit mode its fields fill the form and
     * its id chooses the row to update; `onBackPressed` hands it back as it was loaded, not with
     * the edited values.
     */
    public BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
    public AdView mAdView;
    /**
     * Current tags, kept in step with the tag view through its add and delete callbacks. On save
     * they are joined with commas, e.g. ["home", "morning"] becomes "home,morning".
     */
    public ArrayList<String> tags = new ArrayList<>();

    /**
     * Chooses between insert and update on save, and whether `onCreate` pre-fills the form. Set
     * from the "Edit" extra.
     */
    public boolean editmode = false;

    /**
     * Scratch values read from `pickerCalendar` just before a dialog opens and passed as its
     * starting selection.
     */
    public int pickedYear, pickedMonth, pickedDay, pickedHour, pickedMinute;

    @Override
    public void onBackPressed() {
        // Returns the loaded record under "BloodS" and the edit flag under "dfd" with RESULT_OK.
        // Only the back button sets this result: the toolbar arrow and every save path call
        // `finish()` without calling `setResult`.
        Intent returnIntent = new Intent();

        returnIntent.putExtra("BloodS", bloodPressureRecord);
        returnIntent.putExtra("dfd", editmode);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_blood_pressure_activity);

        context = CreateBloodPressureDetail.this;


        // Instantiate an AdView for Banner
        mAdView = new AdView(CreateBloodPressureDetail.this);
        mAdView.setAdUnitId(getString(R.string.banner_id));

        // Initiating A banner Ad
        FrameLayout adContainer = findViewById(R.id.ad_layout);
        adContainer.addView(mAdView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Adaptive banners take their width in dp, so pixels are divided by density. For example,
        // 1080 px at density 3.0 gives 360 dp.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
        // The AdMob banner and the `AdManager` native banner share one slot. A failed load hides
        // the banner and shows the native view; a successful load does the reverse, so only one of
        // them is visible.
        AdListener mAdViewListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Showing facebook native ad
                mAdView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(CreateBloodPressureDetail.this).loadNativeBanner(CreateBloodPressureDetail.this, findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        };
        mAdView.setAdListener(mAdViewListener);

        //Initializing Tool Bar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar arrow closes the screen directly, skipping the result that `onBackPressed`
        // sets.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pulseCheckBox = findViewById(R.id.BP_pulse);
        pulseInput = findViewById(R.id.BP_pulerate);
        // The pulse field starts hidden and appears only while the checkbox is ticked. In edit
        // mode, a stored non-zero pulse ticks the box below.
        pulseInput.setVisibility(View.GONE);

        pulseCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking hides the field and resets its text to "0". A save with the box
                // unchecked writes 0 without reading the field, so 0 is the "no pulse" value in
                // both directions.
                if (pulseCheckBox.isChecked()) {
                    pulseInput.setVisibility(View.VISIBLE);
                } else if (!pulseCheckBox.isChecked()) {
                    pulseInput.setVisibility(View.GONE);
                    pulseInput.setText("0");
                }
            }
        });


        // connection to Sqlite Helper

        dbHelper = new BloodSugarDatabase(context);

        // validator for input validation
        validator = new InputValidator(this);
        // Field handles are looked up before the intent is read, because the edit-mode pre-fill
        // below writes into them.
        systolicInput = findViewById(R.id.BP_SystolicPressure);
        diastolicInput = findViewById(R.id.BP_DiastolicPressure);
        armSpinner = findViewById(R.id.BP_spinner);
        dateInput = findViewById(R.id.BP_date);
        timeInput = findViewById(R.id.BP_time);
        notesInput = findViewById(R.id.BP_notes);
        EditTag tagView = findViewById(R.id.edit_tag_view);


        // Setting up tags
        tagView.setContext((Activity) context);
        // Only non-empty tags are added to `tags`, yet `true` is returned for every tag.
        // `ArrayList` allows duplicates, so the same tag added twice appears twice in the saved
        // string.
        tagView.setTagAddCallBack(new EditTag.TagAddCallback() {
            @Override
            public boolean onTagAdded(String tag) {
                if (!TextUtils.isEmpty(tag)) {

                    tags.add(tag);
                }

                return true;
            }
        });
        tagView.setTagDeletedCallback(new EditTag.TagDeletedCallback() {
            @Override
            public void onTagDeleted(String tag) {
                if (!TextUtils.isEmpty(tag)) {
                    // `ArrayList.remove(Object)` drops only the first equal entry, so deleting one
                    // of two duplicate tags leaves the other.
                    tags.remove(tag);
                }
            }
        });
        tagView.setEditable(true);

        // Setting up spinner
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(CreateBloodPressureDetail.this, R.layout.spinner_item_event, R.id.spinnerArray, armOptions);
        // Adapter positions match `armOptions`: 0 is "Right" and 1 is "Left". The saved value is
        // the selected item's text, not its index.
        armSpinner.setAdapter(arrayAdapter);


        Intent intent = getIntent();
        // A missing "Edit" extra defaults to create mode.
        editmode = intent.getBooleanExtra("Edit", false);
        // In edit mode the record from "BP" must be present, because its fields are read directly
        // below.
        bloodPressureRecord = getIntent().getParcelableExtra("BP");
        // Both calendars start at the current moment, which becomes the default date and time in
        // create mode.
        selectedCalendar = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();
        if (editmode) {
            // Pressures are stored as floats and shown with two decimals through `ValueFormatter`.
            systolicInput.setText(ValueFormatter.formatTwoDecimals(bloodPressureRecord.systolic));
            diastolicInput.setText(ValueFormatter.formatTwoDecimals(bloodPressureRecord.diastolic));
            armSpinner.setSelection(arrayAdapter.getPosition(bloodPressureRecord.measuredArm));
            notesInput.setText(bloodPressureRecord.note);
            // A stored pulse of 0 means none was recorded, matching what save writes when the box
            // is unchecked. Ticking the box also fires the change listener, which shows the field.
            if (bloodPressureRecord.pulse == 0) {
                pulseCheckBox.setChecked(false);
            } else if (bloodPressureRecord.pulse != 0) {
                pulseCheckBox.setChecked(true);
                pulseInput.setVisibility(View.VISIBLE);
                pulseInput.setText(String.valueOf(bloodPressureRecord.pulse));
            }

            // The comma-joined tag string is split back into a list, and empty pieces are skipped.
            // For example, "home,,morning" gives ["home", "morning"], which reverses the join done
            // on save.
            if (!bloodPressureRecord.tag.isEmpty()) {

                String[] sep = bloodPressureRecord.tag.split(",");
                for (int i = 0; i < sep.length; i++) {
                    if (!sep[i].isEmpty()) {
                        tags.add(sep[i]);
                    }
                }
            }
            // Both calendars take the stored time, so the displayed fields and the first dialog
            // opening match the record.
            selectedCalendar.setTimeInMillis(bloodPressureRecord.dateTime);
            pickerCalendar.setTimeInMillis(bloodPressureRecord.dateTime);

            updateTimeField();
            updateDateField(pickerCalendar.getTimeInMillis());


        } else {
            updateTimeField();
            updateDateField(selectedCalendar.getTimeInMillis());
        }
        // The tag list is handed to the view only after any stored tags have been parsed into it.
        tagView.setTagList(tags);

        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months are zero-based here, as in both `Calendar` and `DatePickerDialog`, so the
                // value passes through unchanged.
                pickedYear = pickerCalendar.get(Calendar.YEAR);
                pickedMonth = pickerCalendar.get(Calendar.MONTH);
                pickedDay = pickerCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only day, month and year are set, so the hour and minute already in
                        // `selectedCalendar` survive a date change.
                        selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        selectedCalendar.set(Calendar.MONTH, monthOfYear);
                        selectedCalendar.set(Calendar.YEAR, year);
                        // `pickerCalendar` is re-synced so the next date or time dialog opens at
                        // the newly chosen date.
                        pickerCalendar.setTimeInMillis(selectedCalendar
                                .getTimeInMillis());

                        updateDateField(selectedCalendar.getTimeInMillis());
                    }
                };
                new DatePickerDialog(CreateBloodPressureDetail.this, onDateSetListener, pickedYear,
                        pickedMonth, pickedDay).show();
            }
        });
        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `HOUR_OF_DAY` gives 0–23, which is the form `TimePickerDialog` expects for its
                // initial hour.
                pickedHour = pickerCalendar.get(Calendar.HOUR_OF_DAY);
                pickedMinute = pickerCalendar.get(Calendar.MINUTE);
                TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int min) {
                        // pickerCalendar is synced after a time pick, so the time dialog
                        // reopens at the time just picked.
                        selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
                        // Seconds are zeroed, while milliseconds keep whatever the calendar
                        // already held.
                        selectedCalendar.set(Calendar.MINUTE, min);
                        selectedCalendar.set(Calendar.SECOND, 0);
                        pickerCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());

                        // 12-hour text is built with no leading zero on the hour, and
                        // `Calendar.HOUR` 0 is shown as 12. For example, 00:05 gives "12:05 AM"
                        // and 13:07 gives "1:07 PM"; this matches `updateTimeField`.
                        if (hour >= 12) {
                            timeInput.setText((selectedCalendar.get(Calendar.HOUR) == 0
                                    ? 12
                                    : selectedCalendar.get(Calendar.HOUR))
                                    + ":"
                                    + (selectedCalendar.get(Calendar.MINUTE) < 10 ? "0" : "")
                                    + selectedCalendar.get(Calendar.MINUTE)
                                    + " PM");
                        } else {

                            timeInput.setText((selectedCalendar.get(Calendar.HOUR) == 0
                                    ? 12
                                    : selectedCalendar.get(Calendar.HOUR))
                                    + ":"
                                    + (selectedCalendar.get(Calendar.MINUTE) < 10 ? "0" : "")
                                    + selectedCalendar.get(Calendar.MINUTE)
                                    + " AM");
                        }


                    }
                };
                // The `false` argument makes the dialog use a 12-hour clock, matching the AM/PM
                // text in the field.
                new TimePickerDialog(CreateBloodPressureDetail.this, timeSetListener, pickedHour,
                        pickedMinute, false).show();
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bp_save, menu);
        // Returning true makes the inflated save item appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bp_save) {
            // Tags are joined before validation so both the insert and the update paths use the
            // same string.
            String result = TextUtils.join(",", tags);
            boolean saveToDatabase = true;
            // Checks run in order: systolic non-empty, systolic above zero, diastolic non-empty,
            // diastolic above zero. The first failure gets focus and an error and skips the rest,
            // so an empty systolic leaves diastolic unchecked.
            if (!validator.isNotEmpty(systolicInput)) {
                systolicInput.requestFocus();
                saveToDatabase = false;
                systolicInput.setError("Enter valid Systolic Pressure ");
            } else if (!validator.isGreaterThanZero(systolicInput)) {
                systolicInput.requestFocus();
                saveToDatabase = false;
                systolicInput.setError("Enter valid Systolic Pressure");
            } else if (!validator.isNotEmpty(diastolicInput)) {
                diastolicInput.requestFocus();
                saveToDatabase = false;
                diastolicInput.setError("Enter valid Diastolic Pressure ");
            } else if (validator.isGreaterThanZero(diastolicInput)) {
                saveToDatabase = true;
            } else {
                diastolicInput.requestFocus();
                saveToDatabase = false;
                diastolicInput.setError("Enter valid Diastolic Pressure");
            }

            if (saveToDatabase) {
                // Pulse is checked only for being non-empty, and only while the box is ticked.
                // There is no above-zero check as there is for the pressures.
                if (pulseCheckBox.isChecked()) {
                    if (!validator.isNotEmpty(pulseInput)) {
                        pulseInput.requestFocus();
                        saveToDatabase = false;
                        pulseInput.setError("Please enter PulseRate");
                    } else {
                        saveToDatabase = true;
                    }
                } else {
                    saveToDatabase = true;
                }
            }
            if (saveToDatabase) {

                // Create path: builds the row from the current field values and inserts it as a
                // new record.
                if (editmode == false) {

                    String BPSystolic = systolicInput.getText().toString();
                    // Both pressures are parsed as floats, so a value such as "120.5" is stored as
                    // it is.
                    float Systolic = Float.parseFloat(BPSystolic);
                    //put Diastolic pressure
                    String BPDiastolic = diastolicInput.getText().toString();
                    float diastolic = Float.parseFloat(BPDiastolic);
                    //put pulse
                    int Pulserate;
                    if (!pulseCheckBox.isChecked()) {
                        Pulserate = 0;
                    } else {
                        String pulse = pulseInput.getText().toString();
                        // Pulse is stored as a whole number, unlike the float pressures.
                        Pulserate = Integer.parseInt(pulse);
                    }
                    // Put Arm measure
                    String bparm = armSpinner.getSelectedItem().toString();
                    // put time
                    long DateTime = selectedCalendar.getTimeInMillis();
                    //put notes

                    String notes = notesInput.getText().toString();

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // These keys are the column names of the "BloodPressure" table. The update
                    // path below writes the same set.
                    values.put("SystolicPressure", Systolic);
                    values.put("DiastolicPressure", diastolic);
                    values.put("Pulse", Pulserate);
                    values.put("MeasuredArm", bparm);
                    values.put("DateTime", DateTime);
                    values.put("Note", notes);
                    values.put("Tag", result);

                    // `SQLiteDatabase.insert` returns -1 on failure and the new row id otherwise.
                    long BPID = db.insert("BloodPressure", null, values);

                    if (BPID != -1) {
                        // `AdManager.clickCount` is static and shared, and only grows on
                        // successful saves. An interstitial is tried only once it passes
                        // `clickLimit`: if `clickLimit` were 3, the fourth qualifying save would
                        // try one.
                        AdManager.clickCount = AdManager.clickCount + 1;// code to show full screen.
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            // With an AdMob interstitial ready, the screen stays open. The
                            // dismissal callback attached right after the show request reloads the
                            // ad, closes the screen, resets the counter and shows the toast.
                            if (AdManager.getInstance(CreateBloodPressureDetail.this).isAdMobInterstitialReady()) {
                                AdManager.getInstance(CreateBloodPressureDetail.this).showAdMobInterstitialDelayed(CreateBloodPressureDetail.this);
                                AdManager.getInstance(CreateBloodPressureDetail.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(CreateBloodPressureDetail.this).loadAdMobInterstitial();
                                        finish();
                                        AdManager.clickCount = 0;
                                        Toast.makeText(CreateBloodPressureDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                // With no AdMob ad ready, a reload is requested for later saves
                                // and the Facebook interstitial is tried instead.
                                AdManager.getInstance(CreateBloodPressureDetail.this).loadAdMobInterstitial();
                                // The interstitial listener resets the counter and closes the
                                // screen once the ad is dismissed or fails to load. Until then it
                                // stays open after the save.
                                if (AdManager.getInstance(CreateBloodPressureDetail.this).isFacebookInterstitialReady()) {
                                    // `onError` routes to the dismissal handler, so a failed
                                    // Facebook load still shows the toast, closes the screen,
                                    // resets the counter and queues a reload.
                                    InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {

                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial ad displayed callback
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Interstitial dismissed callback
                                            Toast.makeText(CreateBloodPressureDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                            finish();
                                            AdManager.clickCount = 0;
                                            AdManager.getInstance(CreateBloodPressureDetail.this).loadFacebookInterstitial(CreateBloodPressureDetail.this);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            onInterstitialDismissed(ad);
                                            // Ad error callback
                                        }

                                        // The ad is shown as soon as its load completes, through
                                        // `AdManager`.
                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            AdManager.getInstance(CreateBloodPressureDetail.this).showFacebookInterstitial();
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad clicked callback
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                        }
                                    };

                                    // The shared `AdManager` interstitial is loaded with this
                                    // screen's listener; assigning it back stores the same
                                    // reference.
                                    InterstitialAd interstitialAd = AdManager.getInstance(CreateBloodPressureDetail.this).interstitial;
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(mInterstitialAdListener).build());
                                    AdManager.getInstance(CreateBloodPressureDetail.this).interstitial = interstitialAd;
                                } else {
                                    // With no interstitial ready from either source, the screen
                                    // closes without resetting `clickCount`, so the next save
                                    // tries again.
                                    Toast.makeText(CreateBloodPressureDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    finish();
                                    AdManager.getInstance(CreateBloodPressureDetail.this).loadFacebookInterstitial(CreateBloodPressureDetail.this);
                                }
                            }
                        } else {
                            // Below the limit, the screen just confirms and closes.
                            Toast.makeText(CreateBloodPressureDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                            finish();
                        }

                    } else {
                        // A failed insert leaves the screen open with its values, so the user can
                        // try saving again.
                        Toast.makeText(CreateBloodPressureDetail.this, "Data not Inserted", Toast.LENGTH_LONG).show();

                    }


                } else {

                    // Edit path: the row is chosen by the id of the record passed in "BP".
                    int ID = bloodPressureRecord.id;

                    String BPSystolic = systolicInput.getText().toString();
                    float Systolic = Float.parseFloat(BPSystolic);
                    //put Diastolic pressure
                    String BPDiastolic = diastolicInput.getText().toString();
                    float diastolic = Float.parseFloat(BPDiastolic);
                    //put pulse
                    int Pulserate;
                    if (!pulseCheckBox.isChecked()) {
                        Pulserate = 0;
                    } else {
                        String pulse = pulseInput.getText().toString();
                        Pulserate = Integer.parseInt(pulse);
                    }
                    // Put Arm measure
                    String bparm = armSpinner.getSelectedItem().toString();
                    // put time
                    long DateTime = selectedCalendar.getTimeInMillis();
                    //put notes
                    String notes = notesInput.getText().toString();

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("SystolicPressure", Systolic);
                    values.put("DiastolicPressure", diastolic);
                    values.put("Pulse", Pulserate);
                    values.put("MeasuredArm", bparm);
                    values.put("DateTime", DateTime);
                    values.put("Note", notes);
                    values.put("Tag", result);
                    // updating row
                    db.update("BloodPressure", values, "ID = ? ", new String[]{String.valueOf(ID)});

                    // Same counter and interstitial sequence as the insert path, with "Data
                    // updated" as the message.
                    AdManager.clickCount = AdManager.clickCount + 1;// code to show full screen.
                    if (AdManager.clickCount > AdManager.clickLimit) {
                        if (AdManager.getInstance(CreateBloodPressureDetail.this).isAdMobInterstitialReady()) {
                            AdManager.getInstance(CreateBloodPressureDetail.this).showAdMobInterstitialDelayed(CreateBloodPressureDetail.this);
                            // The AdMob dismissal callback resets the counter, reloads the ad,
                            // closes the screen and confirms the update.
                            AdManager.getInstance(CreateBloodPressureDetail.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(CreateBloodPressureDetail.this).loadAdMobInterstitial();
                                    finish();
                                    Toast.makeText(CreateBloodPressureDetail.this, "Data updated", Toast.LENGTH_LONG).show();


                                }
                            });


                        } else {
                            // A reload is requested before the Facebook interstitial is tried.
                            AdManager.getInstance(CreateBloodPressureDetail.this).loadAdMobInterstitial();

                            if (AdManager.getInstance(CreateBloodPressureDetail.this).isFacebookInterstitialReady()) {
                                // As on the insert path, an error is handled like a dismissal, so
                                // the screen still closes.
                                InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial ad displayed callback
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial dismissed callback
                                        Toast.makeText(CreateBloodPressureDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                                        finish();
                                        AdManager.clickCount = 0;
                                        AdManager.getInstance(CreateBloodPressureDetail.this).loadFacebookInterstitial(CreateBloodPressureDetail.this);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        onInterstitialDismissed(ad);
                                        // Ad error callback
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        AdManager.getInstance(CreateBloodPressureDetail.this).showFacebookInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Ad clicked callback
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Ad impression logged callback
                                    }
                                };

                                // The shared Facebook interstitial is reloaded with this listener,
                                // which shows the ad as soon as it loads.
                                InterstitialAd interstitialAd = AdManager.getInstance(CreateBloodPressureDetail.this).interstitial;
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(mInterstitialAdListener).build());
                                AdManager.getInstance(CreateBloodPressureDetail.this).interstitial = interstitialAd;
                            } else {
                                // With no interstitial ready, the screen closes and the counter
                                // keeps its value for the next save.
                                Toast.makeText(CreateBloodPressureDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                                finish();
                                AdManager.getInstance(CreateBloodPressureDetail.this).loadFacebookInterstitial(CreateBloodPressureDetail.this);
                            }
                        }
                    } else {
                        // Below the limit, the screen closes straight away.
                        finish();
                        Toast.makeText(CreateBloodPressureDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                    }


                }
            }
        } else {

            // Other items, such as the home button, go to the default handling.
            return super.onOptionsItemSelected(item);
        }

        // The save item counts as handled even when validation failed and nothing was written.
        return true;
    }

    /**
     * Formats the date using the app's chosen date format rather than the field's own format. The
     * caller decides which calendar supplies the time.
     */
    public void updateDateField(long time) {
        String date = AlarmScheduler.formatDate(time, AlarmScheduler.getDateFormatPref(context));
        dateInput.setText(date);
    }

    /**
     * Writes `selectedCalendar`'s time as 12-hour text, in the same format as the time dialog
     * callback. For example, 12:30 has `HOUR` 0 and becomes "12:30 PM".
     */
    public void updateTimeField() {

        if (selectedCalendar.get(Calendar.HOUR_OF_DAY) >= 12) {
            timeInput.setText((selectedCalendar.get(Calendar.HOUR) == 0
                    ? 12
                    : selectedCalendar.get(Calendar.HOUR))
                    + ":"
                    + (selectedCalendar.get(Calendar.MINUTE) < 10 ? "0" : "")
                    + selectedCalendar.get(Calendar.MINUTE)
                    + " PM");
        } else {

            timeInput.setText((selectedCalendar.get(Calendar.HOUR) == 0
                    ? 12
                    : selectedCalendar.get(Calendar.HOUR))
                    + ":"
                    + (selectedCalendar.get(Calendar.MINUTE) < 10 ? "0" : "")
                    + selectedCalendar.get(Calendar.MINUTE)
                    + " AM");
        }


    }

    /**
     * Empty: the clickable views here each have their own listener, so this handler does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is resumed and paused along with the activity; the null checks guard the
        // lifecycle calls.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before `super.onPause()`.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on.
        Log.d("Called", "Called out" + String.valueOf(requestCode) + " " + String.valueOf(resultCode));


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Only delegates to the default behaviour.
        super.onWindowFocusChanged(hasFocus);
    }
}
