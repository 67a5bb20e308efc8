/*
 * Shows a form for creating or editing one medication entry (name, dosage and unit, date and time,
 * note, tags) and saves it as a row in the "Medication" table. onCreate sets up an adaptive banner
 * ad with a native-banner fallback, the toolbar, the tag editor, the unit spinner and the date and
 * time pickers, and in edit mode fills the form from the record passed under "MED". The save menu
 * item runs saveMedication, which validates the input, then inserts or updates the row. It also
 * bumps the static click counter in AdManager and may show an interstitial ad before the screen
 * finishes. dateTime holds the value that is saved; pickerCalendar is kept equal to it so each
 * picker dialog opens on the current choice.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import app.common.ui.InputValidator;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils.EditTag;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.MedicationRecord;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form state lives in public fields shared by the anonymous listeners created in onCreate and by
 * saveMedication.
 */
public class CreateMedicationDetail extends AppCompatActivity implements View.OnClickListener {

    /**
     * Echoes the unit chosen in unitSpinner; onItemSelected updates it.
     */
    public TextView unitLabel;
    /**
     * Set from the "Edit" intent extra; it chooses update over insert in saveMedication and is
     * returned under "dfd" on back press.
     */
    public boolean isEdit = false;
    public EditText medicationInput, notesInput, dateInput, timeInput, dosageInput;
    /**
     * Spinner entries, stored as-is in the UnitMeasured column; in edit mode the stored unit is
     * looked up among them with getPosition.
     */
    public String[] unitOptions = {
            "mg",
            "unit",
            "mL",
            "tablet"
    };
    public Spinner unitSpinner;
    /**
     * onCreate replaces this instance with the "MED" parcelable extra, which is null when the
     * extra is absent. In edit mode its fields prefill the form and its id selects the row to
     * update.
     */
    public MedicationRecord record = new MedicationRecord();
    /**
     * Date and time written to the DateTime column in milliseconds; the date and time dialogs
     * change its fields in place.
     */
    public Calendar dateTime;
    /**
     * Mirror of dateTime used only to seed the picker dialogs; each picker callback copies
     * dateTime back into it.
     */
    public Calendar pickerCalendar;
    /**
     * Scratch values read from pickerCalendar just before a dialog opens, and passed to it as the
     * initial selection.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    public int pickerHour;
    public int pickerMinute;
    /**
     * Kept in step with tagView through its add and delete callbacks; joined with commas on save
     * and split on commas in edit mode. Removing a duplicated tag drops only its first occurrence.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public EditTag tagView;
    /**
     * Supplies the writable SQLiteDatabase used for both insert and update.
     */
    public BloodSugarDatabase database;
    public Toolbar toolbar;
    public Context context;
    public InputValidator validator;
    public AdView adView;

    /**
     * Returns record under "BloodS" and isEdit under "dfd" with RESULT_OK before the default back
     * handling. The toolbar arrow calls finish() directly, so leaving that way sets no result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("BloodS", record);
        intent.putExtra("dfd", isEdit);
        setResult(Activity.RESULT_OK, intent);
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Views must be looked up before the edit branch fills them, and both calendars must exist
     * before the picker listeners read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_medication_activity);
        this.context = this;

        // The banner width is the screen width in dp. For example, 1080 pixels at density 2.625
        // gives an anchored adaptive banner 411 dp wide.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        FrameLayout adContainerView = findViewById(R.id.ad_layout);

        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder()

                        .build();
        // Determine the screen width to use for the ad width.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CreateMedicationDetail.this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);




        adView.loadAd(adRequest);
        // On load the banner shows and the native-banner container hides. On failure the roles
        // swap and AdManager loads a native banner into that container.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(CreateMedicationDetail.this).loadNativeBanner(CreateMedicationDetail.this, findViewById(R.id.native_banner_ad));
            }
        });
        // The navigation arrow only finishes the activity; it neither saves nor sets a result.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        database = new BloodSugarDatabase(this.context);
        validator = new InputValidator(this);

        unitLabel = findViewById(R.id.unit);
        medicationInput = findViewById(R.id.Med_medication);
        unitSpinner = findViewById(R.id.Med_spinner);
        dosageInput = findViewById(R.id.Med_dosage);
        dateInput = findViewById(R.id.Med_date);
        timeInput = findViewById(R.id.Med_time);
        notesInput = findViewById(R.id.Med_notes);
        tagView = findViewById(R.id.edit_tag_view);

        // Empty tag strings are never added to or removed from tags. The add callback still
        // returns true for every tag, including empty ones.
        tagView.setContext(((Activity) context));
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
                    tags.remove(tag);
                }
            }
        });

        tagView.setEditable(true);

        // Each entry is drawn with the spinner_item_event layout, using its spinnerArray text
        // view.
        ArrayAdapter unitAdapter = new ArrayAdapter(CreateMedicationDetail.this, R.layout.spinner_item_event, R.id.spinnerArray, this.unitOptions);
        unitSpinner.setAdapter(unitAdapter);

        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the four unitOptions strings match, so any other selected text leaves
                // unitLabel unchanged.
                if (unitSpinner.getSelectedItem().toString().equals("mg")) {
                    unitLabel.setText("mg");
                } else if (unitSpinner.getSelectedItem().toString().equals("unit")) {
                    unitLabel.setText("unit");
                } else if (unitSpinner.getSelectedItem().toString().equals("mL")) {
                    unitLabel.setText("mL");
                } else if (unitSpinner.getSelectedItem().toString().equals("tablet")) {
                    unitLabel.setText("tablet");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // In create mode both calendars start at the current time. In edit mode both are set to
        // the stored DateTime, and record must be non-null with a non-null tag.
        this.isEdit = this.getIntent().getBooleanExtra("Edit", false);
        this.record = this.getIntent().getParcelableExtra("MED");
        dateTime = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();
        Calendar dateCal;
        if (!isEdit) {
            this.updateTimeText();
            dateCal = dateTime;
        } else {
            this.medicationInput.setText(String.valueOf(this.record.medication));
            this.unitSpinner.setSelection(unitAdapter.getPosition(this.record.unitMeasured));
            // The float goes through its decimal string so trailing zeros can be stripped. For
            // example, 5.0 becomes "5.0" and then "5", and 2.5 stays "2.5".
            this.dosageInput.setText(new BigDecimal(String.valueOf(this.record.dosage)).stripTrailingZeros().toPlainString());
            this.notesInput.setText(this.record.note);

            if (!this.record.tag.isEmpty()) {
                // Empty pieces are skipped, so a stored "a,,b" yields tags [a, b].
                String[] split = this.record.tag.split(",");

                for (int i = 0; i < split.length; i++) {
                    if (!split[i].isEmpty()) {
                        tags.add(split[i]);
                    }
                }
            }

            this.dateTime.setTimeInMillis(this.record.dateTime);
            this.pickerCalendar.setTimeInMillis(this.record.dateTime);

            this.updateTimeText();
            dateCal = pickerCalendar;
        }

        // dateCal only picks which calendar supplies the date text; in edit mode both hold the
        // same instant.
        this.updateDateText(dateCal.getTimeInMillis());
        tagView.setTagList(tags);

        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months are zero-based in both Calendar and DatePickerDialog, so the values pass
                // through without an offset.
                pickerYear = pickerCalendar.get(Calendar.YEAR);
                pickerMonth = pickerCalendar.get(Calendar.MONTH);
                pickerDay = pickerCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(CreateMedicationDetail.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change, so the hour and minute chosen earlier are
                        // kept.
                        dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        dateTime.set(Calendar.MONTH, monthOfYear);
                        dateTime.set(Calendar.YEAR, selectedYear);

                        // The dialog is resynced so that reopening it starts on the date just
                        // chosen.
                        pickerCalendar.setTimeInMillis(dateTime.getTimeInMillis());
                        updateDateText(dateTime.getTimeInMillis());
                    }
                }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last constructor argument, false, opens the dialog in 12-hour mode.
                pickerHour = pickerCalendar.get(Calendar.HOUR_OF_DAY);
                pickerMinute = pickerCalendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(CreateMedicationDetail.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        dateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        dateTime.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed so the saved time lands on the chosen minute;
                        // milliseconds are left as they were.
                        dateTime.set(Calendar.SECOND, 0);
                        pickerCalendar.setTimeInMillis(dateTime.getTimeInMillis());

                        // This uses the same formatting as updateTimeText. For example, 13:05
                        // shows "1:05 PM" and 0:30 shows "12:30 AM", because HOUR 0 is printed as
                        // 12.
                        if (hourOfDay >= 12) {
                            timeInput.setText((dateTime.get(Calendar.HOUR) == 0 ? 12 : dateTime.get(Calendar.HOUR))
                                    + ":"
                                    + (dateTime.get(Calendar.MINUTE) < 10 ? "0" : "") + dateTime.get(Calendar.MINUTE) + " PM");
                        } else {
                            timeInput.setText((dateTime.get(Calendar.HOUR) == 0 ? 12 : dateTime.get(Calendar.HOUR))
                                    + ":"
                                    + (dateTime.get(Calendar.MINUTE) < 10 ? "0" : "") + dateTime.get(Calendar.MINUTE) + " AM");
                        }
                    }
                }, pickerHour, pickerMinute, false);

                timePickerDialog.show();
            }
        });
    }

    /**
     * Formats the instant with the date format the user chose, as read by
     * AlarmScheduler.getDateFormatPref.
     */
    public void updateDateText(long timeInMillis) {
        this.dateInput.setText(AlarmScheduler.formatDate(timeInMillis, AlarmScheduler.getDateFormatPref(context)));
    }

    /**
     * Builds 12-hour text from dateTime, padding minutes below 10. For example, 12:07 gives HOUR
     * 0, shown as "12:07 PM", and 9:45 gives "9:45 AM".
     */
    public void updateTimeText() {
        if (this.dateTime.get(Calendar.HOUR_OF_DAY) >= 12) {
            timeInput.setText((this.dateTime.get(Calendar.HOUR) == 0 ? 12 : this.dateTime.get(Calendar.HOUR))
                    + ":"
                    + (this.dateTime.get(Calendar.MINUTE) < 10 ? "0" : "") + this.dateTime.get(Calendar.MINUTE) + " PM");
        } else {
            timeInput.setText((this.dateTime.get(Calendar.HOUR) == 0 ? 12 : this.dateTime.get(Calendar.HOUR))
                    + ":"
                    + (this.dateTime.get(Calendar.MINUTE) < 10 ? "0" : "") + this.dateTime.get(Calendar.MINUTE) + " AM");
        }
    }

    /**
     * Validates the form, then inserts a new row or updates record.id. Finishing the activity may
     * wait for an interstitial ad to be dismissed.
     */
    private void saveMedication() {
        // For example, [a, b] becomes "a,b", and an empty list becomes "".
        String tagStr = TextUtils.join(",", tags);

        // A medication name and a positive dosage are required; the first invalid field gets focus and an error
        boolean valid;
        if (this.medicationInput.getText().toString().trim().isEmpty()) {
            this.medicationInput.requestFocus();
            this.medicationInput.setError("Enter valid Medication ");
            valid = false;
        } else {
            this.medicationInput.setError(null);
            if (this.dosageInput.getText().toString().trim().isEmpty()) {
                this.dosageInput.requestFocus();
                this.dosageInput.setError("Enter valid Dosage ");
                valid = false;
            } else {
                this.dosageInput.setError(null);
                boolean positiveDosage;
                try {
                    // For example, "2.5" passes, "0" and "-2" fail, and "abc" throws
                    // NumberFormatException, which also fails. Float.parseFloat ignores
                    // surrounding whitespace, so the untrimmed text parsed at save time gives the
                    // same number.
                    if (!(Float.parseFloat(this.dosageInput.getText().toString().trim()) <= 0.0F)) {
                        this.dosageInput.setError(null);
                        positiveDosage = true;
                    } else {
                        positiveDosage = false;
                    }
                } catch (NumberFormatException e) {
                    positiveDosage = false;
                }
                if (positiveDosage) {
                    valid = true;
                } else {
                    this.dosageInput.requestFocus();
                    this.dosageInput.setError("Enter valid Dosage");
                    valid = false;
                }
            }
        }

        if (valid) {

            // The medication name and note are stored untrimmed. insert returns -1 on failure,
            // which leaves the screen open with an error toast and does not touch the click
            // counter.
            if (!this.isEdit) {
                SQLiteDatabase writableDatabase = this.database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("Medication", this.medicationInput.getText().toString());
                values.put("UnitMeasured", this.unitSpinner.getSelectedItem().toString());
                values.put("Dosage", Float.parseFloat(this.dosageInput.getText().toString()));
                values.put("DateTime", this.dateTime.getTimeInMillis());
                values.put("Note", this.notesInput.getText().toString());
                values.put("Tag", tagStr);
                if (writableDatabase.insert("Medication", null, values) != -1L) {
                    // Each successful save adds one to the static counter, and an ad is attempted
                    // only once it exceeds clickLimit. If clickLimit were 2, the third save would
                    // be the first to try.
                    AdManager.clickCount++;
                    if (AdManager.clickCount > AdManager.clickLimit) {
                        AdManager adManager = AdManager.getInstance(CreateMedicationDetail.this);
                        if (adManager.isAdMobInterstitialReady()) {
                            // The interstitial is shown first and the dismissal callback is
                            // attached afterwards; finishing and resetting the counter both depend
                            // on that callback running.
                            adManager.showAdMobInterstitialDelayed(CreateMedicationDetail.this);
                            // In the AdMob path, the screen only closes and confirms once this
                            // callback runs. The count is also reset there.
                            adManager.admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(CreateMedicationDetail.this).loadAdMobInterstitial();
                                    finish();
                                    Toast.makeText(CreateMedicationDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            // A fresh AdMob interstitial is requested for later saves, and
                            // Facebook is tried instead. If it is ready, it is loaded again with
                            // this listener, whose onAdLoaded shows it.
                            adManager.loadAdMobInterstitial();
                            if (adManager.isFacebookInterstitialReady()) {

                                // The screen only finishes once this interstitial is dismissed.
                                // A failed load closes it the same way.
                                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        finish();
                                        AdManager.clickCount = 0;
                                        Toast.makeText(CreateMedicationDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                        AdManager.getInstance(CreateMedicationDetail.this).loadFacebookInterstitial(CreateMedicationDetail.this);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // A Facebook error is handled like a dismissal: the screen
                                        // finishes, the counter resets and another Facebook ad is
                                        // requested.
                                        onInterstitialDismissed(ad);

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        adManager.showFacebookInterstitial();

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                };
                                InterstitialAd interstitialAd = adManager.interstitial;
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig()
                                                .withAdListener(interstitialAdListener)
                                                .build());
                                adManager.interstitial = interstitialAd;
                            } else {
                                // With no interstitial ready, the screen finishes at once and the
                                // counter is not reset, so the next save tries for an ad again.
                                finish();
                                Toast.makeText(CreateMedicationDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                adManager.loadFacebookInterstitial(this);
                            }
                        }
                    } else {
                        // Below the limit the screen closes straight after the insert.
                        finish();
                        Toast.makeText(this, "Data Inserted", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Data not Inserted", Toast.LENGTH_LONG).show();
                }

            } else {
                // The row is matched by record.id. The number of rows updated is not examined, so
                // the counter and ad flow below run whatever it is.
                SQLiteDatabase writableDatabase = this.database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("Medication", this.medicationInput.getText().toString());
                values.put("UnitMeasured", this.unitSpinner.getSelectedItem().toString());
                values.put("Dosage", Float.parseFloat(this.dosageInput.getText().toString()));
                values.put("DateTime", this.dateTime.getTimeInMillis());
                values.put("Note", this.notesInput.getText().toString());
                values.put("Tag", tagStr);
                writableDatabase.update("Medication", values, "ID = ? ", new String[]{String.valueOf(this.record.id)});
                // Same counter rule as the insert path; only the toast text differs.
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {
                    AdManager adManager = AdManager.getInstance(CreateMedicationDetail.this);
                    if (adManager.isAdMobInterstitialReady()) {
                        adManager.showAdMobInterstitialDelayed(CreateMedicationDetail.this);
                        // This is the same AdMob flow as the insert path, showing the update
                        // message instead.
                        adManager.admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                AdManager.getInstance(CreateMedicationDetail.this).loadAdMobInterstitial();
                                finish();
                                AdManager.clickCount = 0;
                                Toast.makeText(CreateMedicationDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // If AdMob is not ready, the same Facebook fallback as the insert path
                        // runs, ending in "Data Updated".
                        adManager.loadAdMobInterstitial();
                        if (adManager.isFacebookInterstitialReady()) {

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    finish();
                                    AdManager.clickCount = 0;
                                    Toast.makeText(CreateMedicationDetail.this, "Data Updated", Toast.LENGTH_LONG).show();
                                    AdManager.getInstance(CreateMedicationDetail.this).loadFacebookInterstitial(CreateMedicationDetail.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // An error takes the dismissal path, so the screen still
                                    // closes and the counter resets.
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    adManager.showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {

                                }
                            };
                            InterstitialAd interstitialAd = adManager.interstitial;
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                            adManager.interstitial = interstitialAd;
                        } else {
                            // The counter is left unchanged here, as in the insert path.
                            finish();
                            Toast.makeText(CreateMedicationDetail.this, "Data Updated", Toast.LENGTH_LONG).show();
                            adManager.loadFacebookInterstitial(this);
                        }
                    }
                } else {
                    // Below the limit the update finishes without any ad.
                    Toast.makeText(CreateMedicationDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.md_save, menu);
        // Returning true makes the menu from md_save visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.md_save) {
            // Saving happens only through this menu item; all other items go to the default
            // handling.
            saveMedication();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on.
        Log.d("Called", "Called out"+requestCode + " "+resultCode);

    }


    @Override
    public void onDestroy() {
        // The banner is released before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner resumes after the activity resumes and pauses before it pauses, matching
            // the lifecycle order.
            adView.resume();
        }

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

}
