/*
 * Lets the user create a new blood sugar entry, or edit one passed in the launching Intent.
 * onCreate loads the event choices from BloodSugarDatabase and, in edit mode, fills the form from
 * the record. It also wires date and time pickers and a tag editor that keep the shared calendars
 * and the tags list in step with the form. The save menu item validates the value, converts it to
 * both units, and writes it with addBloodSugar or updateBloodSugar. It then raises the shared
 * AdManager counter, which decides whether a full-screen ad runs before the screen closes. A
 * banner ad falls back to a native banner when it fails, and the lifecycle methods pause, resume
 * and destroy it.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdManager;
import app.helpers2.AdLayoutHelper;
import app.ui.AlarmScheduler;
import app.common.ui.InputValidator;
import app.common.ui.ValueFormatter;
import app.glucose.list.EventSpinnerAdapter;
import app.model2.BloodSugarRecord;
import app.model2.EventItem;
import app.bloodsugar.storage.BloodSugarDatabase;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils.EditTag;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Declares itself a click listener, but its own onClick body is empty; every real click is handled
 * by the anonymous listeners set in onCreate.
 */
public class CreateBloodSugarDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the boolean extra "Edit" and false without it; it selects update or insert on save
     * and is returned under "dfd" on back press.
     */
    public boolean isEditMode = false;
    /**
     * Filled once from dbHelper.getEvents in onCreate and handed to the spinner adapter as the
     * same list, so a spinner position is also an index here.
     */
    public ArrayList<EventItem> events = new ArrayList<>();
    /**
     * calendar holds the moment that is saved and shown. pickerCalendar is copied from it after
     * each pick and only seeds the dialogs' start values. In edit mode both start at the record's
     * dateTime; otherwise both start at the current time.
     */
    public Calendar calendar, pickerCalendar;
    /**
     * Replaced in onCreate by the "BS" parcelable extra, so this initial empty object does not
     * outlive onCreate.
     */
    public BloodSugarRecord bloodSugarRecord = new BloodSugarRecord();
    public BloodSugarDatabase dbHelper;
    public TextView standardLabel;
    public EditText sugarInput, timeInput, dateInput, notesInput;

    public InputValidator validator;
    public Spinner eventSpinner;
    /**
     * These five are scratch copies of pickerCalendar fields, read just before a dialog opens and
     * passed as its start values. The dialog callbacks use their own parameters, not these fields.
     */
    public int year;
    public int monthOfYear;
    public int dayOfMonth;
    public int hourOfDay;
    public int minuteOfHour;
    /**
     * Starts at 0 on a new activity, so in edit mode with no matching event id the first spinner
     * entry is selected.
     */
    public int selectedPosition;
    /**
     * Both are set together on each valid save, one parsed from the input and the other converted
     * with the 18.018 factor, and both are passed to the database.
     */
    public Float mgdlValue, mmolValue;
    public Context context;
    public Toolbar toolbar;
    public com.google.android.gms.ads.AdView adView;
    /**
     * Current tag texts, kept in step with the tag view through its add and delete callbacks and
     * joined with commas on save.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public EditTag tagView;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_blood_sugar_activity);


        context = this;

        // The banner is built in code and placed in ad_layout through AdLayoutHelper, which also
        // returns the request builder used below.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout adLayout = findViewById(R.id.ad_layout);
        AdRequest.Builder adRequestBuilder = AdLayoutHelper.addAdView(adLayout, adView);
        // Build the ad request
        AdRequest adRequest = adRequestBuilder.build();

        // The adaptive banner width is in dp: pixel width divided by density, then truncated by
        // the int cast. For example, 1080 px at density 2.75 gives 392.7, which becomes 392.
        DisplayMetrics displayMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // On failure the banner is hidden and native_banner_ad is shown and filled by AdManager;
        // on success the native view is hidden again, so after either callback only one of the two
        // is visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);

                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);

                AdManager.getInstance(CreateBloodSugarDetail.this).loadNativeBanner(CreateBloodSugarDetail.this, findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        });

        // The navigation icon calls finish directly, so leaving through the toolbar sets no
        // activity result, unlike onBackPressed.
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Both are built from this activity's context and must exist before the event list is read
        // and before any save runs.
        dbHelper = new BloodSugarDatabase(context);
        validator = new InputValidator(this);


        standardLabel = findViewById(R.id.BS_standard);
        sugarInput = findViewById(R.id.BS_sugarconcentration);
        eventSpinner = findViewById(R.id.BS_spinner);
        dateInput = findViewById(R.id.BS_date);
        timeInput = findViewById(R.id.BS_time);
        notesInput = findViewById(R.id.BS_notes);

        tagView = findViewById(R.id.edit_tag_view);
        tagView.setContext(CreateBloodSugarDetail.this);
        // The tag view reports each change through these callbacks; the tags list, not the view,
        // is what gets saved.
        tagView.setTagAddCallBack(new EditTag.TagAddCallback() {
            @Override
            public boolean onTagAdded(String tag) {
                // Empty tags are kept out of the list, but the callback returns true for every
                // tag, empty or not.
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
                return true;
            }
        });

        tagView.setTagDeletedCallback(new EditTag.TagDeletedCallback() {
            @Override
            public void onTagDeleted(String deletedTag) {
                if (!TextUtils.isEmpty(deletedTag)) {
                    // ArrayList.remove(Object) drops only the first equal entry, so with duplicate
                    // tags each deletion removes one copy.
                    tags.remove(deletedTag);
                }
            }
        });

        tagView.setEditable(true);

        // The label follows the same preference that onOptionsItemSelected reads, so the unit
        // shown is the unit in which the typed value is parsed.
        standardLabel.setText(AlarmScheduler.isStandardCalculationEnabled(context) ? "mmol/L" : "mg/dL");

        events.addAll(dbHelper.getEvents());
        EventSpinnerAdapter adapter = new EventSpinnerAdapter(this, R.layout.spinner_item_event, events);

        eventSpinner.setAdapter(adapter);


        // Both extras are read in either mode. The edit branch reads fields of bloodSugarRecord,
        // so an edit launch needs a "BS" record.
        isEditMode = getIntent().getBooleanExtra("Edit", false);
        bloodSugarRecord = getIntent().getParcelableExtra("BS");
        calendar = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();


        Calendar tempCalendar;
        if (isEditMode) {
            // The stored value is shown in the user's current unit, with up to two decimals,
            // whichever unit it was first entered in.
            sugarInput.setText(ValueFormatter.formatTwoDecimals((!AlarmScheduler.isStandardCalculationEnabled(this)) ? bloodSugarRecord.sugarMgdl : bloodSugarRecord.sugarMmol));

            // The loop does not stop at the first match, so the last event whose id equals the
            // stored measured value is selected. If none matches, selectedPosition keeps its
            // current value.
            for (int i = 0; i < events.size(); i++) {
                if (String.valueOf(events.get(i).id).equals(bloodSugarRecord.measured)) {
                    selectedPosition = i;
                }
            }
            eventSpinner.setSelection(selectedPosition);
            notesInput.setText(bloodSugarRecord.note);

            // Tags are stored as one comma-joined string. Splitting drops empty pieces, so a
            // stored "a,,b" reloads as the two tags a and b, and a blank stored value adds none.
            if (!bloodSugarRecord.tag.trim().isEmpty()) {
                String[] tag = bloodSugarRecord.tag.split(",");
                for (int i = 0; i < tag.length; i++) {
                    if (!tag[i].isEmpty()) {
                        tags.add(tag[i]);
                    }
                }
            }


            // Both calendars take the stored time, so a save that never touches the pickers keeps
            // the record's original timestamp.
            calendar.setTimeInMillis(bloodSugarRecord.dateTime);
            pickerCalendar.setTimeInMillis(bloodSugarRecord.dateTime);
            updateTimeField();
            tempCalendar = pickerCalendar;
        } else {
            // In create mode both calendars were just set to the current time, so the fields show
            // now.
            updateTimeField();
            tempCalendar = calendar;
        }


        // The date text uses the user's date-format preference through updateDateField.
        updateDateField(tempCalendar.getTimeInMillis());


        // The list is handed over after edit-mode tags were added, so existing tags appear in the
        // view at once.
        tagView.setTagList(tags);


        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at pickerCalendar's date, which is the last picked or loaded
                // date.
                year = pickerCalendar.get(Calendar.YEAR);
                monthOfYear = pickerCalendar.get(Calendar.MONTH);
                dayOfMonth = pickerCalendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(CreateBloodSugarDetail.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change. The hour and minute already in calendar are
                        // kept, so date and time picks combine in either order.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.YEAR, year);

                        pickerCalendar.setTimeInMillis(calendar.getTimeInMillis());

                        updateDateField(calendar.getTimeInMillis());
                    }
                }, year, monthOfYear, dayOfMonth).show();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false passed to the dialog below selects a 12-hour picker, matching the
                // AM/PM text.
                hourOfDay = pickerCalendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = pickerCalendar.get(Calendar.MINUTE);
                new TimePickerDialog(CreateBloodSugarDetail.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // This listener updates calendar, then syncs pickerCalendar, so the time
                        // dialog reopens at the time just picked.
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        pickerCalendar.setTimeInMillis(calendar.getTimeInMillis());
                        // Builds the same 12-hour text as updateTimeField, choosing AM or PM from
                        // the picked hour rather than rereading calendar.
                        if (hour >= 12)
                            timeInput.setText((calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR))
                                    + ":" + (calendar.get(Calendar.MINUTE) >= 10 ? "" : "0") + calendar.get(Calendar.MINUTE) + " PM"); else
                            timeInput.setText((calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR))
                                    + ":" + (calendar.get(Calendar.MINUTE) >= 10 ? "" : "0") + calendar.get(Calendar.MINUTE) + " AM");
                    }
                }, hourOfDay, minuteOfHour, false).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the bg_save item that onOptionsItemSelected handles; returning true makes the menu
        // visible.
        getMenuInflater().inflate(R.menu.bg_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.bg_save) {
            boolean valid = true;

            // The tags are joined before validation, so the string reflects the tag view at the
            // moment save is pressed.
            String tagValue = TextUtils.join(",", tags);

            // valid takes the result of each check in turn. An empty field fails the first check,
            // and a value rejected by floatValidator with bound 0F fails the second. Either
            // failure puts an error on the field and skips saving, while the method still returns
            // true and the screen stays open.
            if (valid = validator.emptyEditTextValidator(sugarInput)) {
                if (valid = validator.floatValidator(sugarInput, 0F)) {
                    // Worked conversion: in mg/dL mode, 100 gives 100 / 18.018 ≈ 5.55 mmol/L. In
                    // mmol/L mode, 5.5 gives 5.5 × 18.018 = 99.099 mg/dL, computed in double and
                    // then cast to float.
                    if (!AlarmScheduler.isStandardCalculationEnabled(context)) {
                        mgdlValue = Float.parseFloat(sugarInput.getText().toString());
                        mmolValue = (float) (mgdlValue / 18.018);
                    } else {
                        mgdlValue = (float) (Double.parseDouble(sugarInput.getText().toString()) * 18.018);
                        mmolValue = Float.parseFloat(sugarInput.getText().toString());
                    }
                } else {
                    sugarInput.requestFocus();
                    sugarInput.setError("Enter valid Sugar Concentration");
                }
            } else {
                sugarInput.requestFocus();
                sugarInput.setError("Enter valid Sugar Concentration ");
            }
            if (!isEditMode) {
                if (valid) {
                    // The event is stored as the string form of the selected event's id, and the
                    // time comes from calendar, so picker changes apply. When addBloodSugar
                    // returns false, only the failure toast appears and the form stays open for
                    // another try.
                    if (dbHelper.addBloodSugar(mgdlValue, mmolValue, String.valueOf(events.get(eventSpinner.getSelectedItemPosition()).id), calendar.getTimeInMillis(), notesInput.getText().toString(), tagValue)) {

                        // Every successful save adds one to the shared counter. A full-screen ad
                        // is tried only after the counter passes clickLimit, and the counter goes
                        // back to 0 once that ad flow finishes.
                        AdManager.clickCount += 1;

                        if (AdManager.clickCount > AdManager.clickLimit) {
                            // AdMob is tried first. When it is ready, the ad is shown and the
                            // callback set right after it closes the screen on dismissal, so the
                            // activity stays open while the ad is up.
                            if (AdManager.getInstance(this).isAdMobInterstitialReady()) {
                                AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                                AdManager.getInstance(CreateBloodSugarDetail.this).admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(CreateBloodSugarDetail.this).loadAdMobInterstitial();
                                        finish();
                                        AdManager.clickCount = 0;
                                        Toast.makeText(CreateBloodSugarDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {

                                // loadAdMobInterstitial is called on this path before it is known
                                // whether any ad appears.
                                AdManager.getInstance(CreateBloodSugarDetail.this).loadAdMobInterstitial();

                                // The Facebook path runs only when no AdMob ad was ready.
                                if (AdManager.getInstance(CreateBloodSugarDetail.this).isFacebookInterstitialReady()) {



                                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Interstitial dismissed callback
                                            finish();
                                            AdManager.clickCount = 0;
                                            Toast.makeText(CreateBloodSugarDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();

                                            AdManager.getInstance(CreateBloodSugarDetail.this).loadFacebookInterstitial(CreateBloodSugarDetail.this);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            onInterstitialDismissed(ad);
                                            // Ad error callback
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            AdManager.getInstance(CreateBloodSugarDetail.this).showFacebookInterstitial();
                                            // Interstitial ad is loaded and ready to be displayed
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
                                    // The InterstitialAd held by AdManager is reloaded with this
                                    // listener and written back. Its onAdLoaded shows the ad, and
                                    // onError reuses the dismissal path, so the save still ends in
                                    // finish and a counter reset.
                                    com.facebook.ads.InterstitialAd interstitialAd = AdManager.getInstance(CreateBloodSugarDetail.this).interstitial;
                                    // The listener is attached at load time. finish runs only when
                                    // the ad is dismissed or fails to load; nothing else closes
                                    // the screen on this path.
                                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


                                    AdManager.getInstance(CreateBloodSugarDetail.this).interstitial = interstitialAd;
                                } else {
                                    // No ad is ready on either network, so the screen closes at
                                    // once. The counter is not reset here, so it stays above the
                                    // limit and the next save tries an ad again.
                                    finish();
                                    Toast.makeText(CreateBloodSugarDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    AdManager.getInstance(CreateBloodSugarDetail.this).loadFacebookInterstitial(CreateBloodSugarDetail.this);
                                }

                            }
                        } else {
                            // Below the limit no ad is attempted, and the counter keeps its
                            // value for the next save.
                            Toast.makeText(this, "Data Inserted", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(this, "Data not Inserted", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (valid) {
                    // The update's return value is not checked, so every valid edit goes on to the
                    // counter, the ad decision and the "Data updated" toast.
                    dbHelper.updateBloodSugar(bloodSugarRecord.id, mgdlValue, mmolValue, String.valueOf(events.get(eventSpinner.getSelectedItemPosition()).id), calendar.getTimeInMillis(), notesInput.getText().toString(), tagValue);
                    AdManager.clickCount += 1;

                    // Same ad decision as for inserts: AdMob if ready, otherwise Facebook if
                    // ready, otherwise close at once without resetting the counter.
                    if (AdManager.clickCount > AdManager.clickLimit) {
                        if (AdManager.getInstance(this).isAdMobInterstitialReady()) {
                            AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                            AdManager.getInstance(CreateBloodSugarDetail.this).admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(CreateBloodSugarDetail.this).loadAdMobInterstitial();
                                    finish();
                                    Toast.makeText(CreateBloodSugarDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {

                            // One AdManager reference is captured here and reused by the listener
                            // below.
                            AdManager adManager = AdManager.getInstance(CreateBloodSugarDetail.this);
                            adManager.loadAdMobInterstitial();

                            if (adManager.isFacebookInterstitialReady()) {

                                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial dismissed callback
                                        finish();
                                        AdManager.clickCount = 0;
                                        Toast.makeText(CreateBloodSugarDetail.this, "Data updated", Toast.LENGTH_LONG).show();

                                        AdManager.getInstance(CreateBloodSugarDetail.this).loadFacebookInterstitial(CreateBloodSugarDetail.this);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        onInterstitialDismissed(ad);
                                        // Ad error callback
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Shows the freshly loaded ad. Dismissal or a load error
                                        // then closes the screen through onInterstitialDismissed.
                                        adManager.showFacebookInterstitial();
                                        // Interstitial ad is loaded and ready to be displayed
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
                                com.facebook.ads.InterstitialAd interstitialAd = adManager.interstitial;
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


                                adManager.interstitial = interstitialAd;
                            } else {
                                finish();
                                Toast.makeText(CreateBloodSugarDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                                adManager.loadFacebookInterstitial(CreateBloodSugarDetail.this);
                            }
                        }
                    } else {
                        // Below the limit the screen closes at once without showing an ad.
                        finish();
                        Toast.makeText(CreateBloodSugarDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                    }

                }
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The text comes from AlarmScheduler.formatDate with the saved date-format preference. Callers
     * pass pickerCalendar's time in edit mode, and calendar's time on create and after a date
     * pick.
     */
    public void updateDateField(long milliSeconds) {
        dateInput.setText(AlarmScheduler.formatDate(milliSeconds, AlarmScheduler.getDateFormatPref(context)));
    }

    /**
     * Builds 12-hour text from calendar. Calendar.HOUR is 0 at midnight and noon and is shown as
     * 12, and minutes below 10 get a leading zero. For example, 13:05 gives "1:05 PM", 00:30 gives
     * "12:30 AM", and 12:00 gives "12:00 PM".
     */
    public void updateTimeField() {
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 12)
            timeInput.setText((calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR))
                    + ":" + (calendar.get(Calendar.MINUTE) >= 10 ? "" : "0") + calendar.get(Calendar.MINUTE) + " PM"); else
            timeInput.setText((calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR))
                    + ":" + (calendar.get(Calendar.MINUTE) >= 10 ? "" : "0") + calendar.get(Calendar.MINUTE) + " AM");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; nothing in data is read.
        Log.d("Called", "Called out" + requestCode + " " + resultCode);
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_OK with the record as it was received, under "BloodS", and the mode
        // under "dfd". Unsaved form edits are not in it, and the toolbar and save paths call
        // finish without setting this result.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("BloodS", bloodSugarRecord);
        returnIntent.putExtra("dfd", isEditMode);
        setResult(RESULT_OK, returnIntent);
        super.onBackPressed();
    }


    /**
     * Has no body, so clicks routed to the activity as listener do nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause here and resumed after the superclass
        // resume below, so it only runs while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, releasing its resources while the
        // activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only delegates to the superclass and adds no behaviour of its own.
        super.onWindowFocusChanged(hasFocus);
    }
}
