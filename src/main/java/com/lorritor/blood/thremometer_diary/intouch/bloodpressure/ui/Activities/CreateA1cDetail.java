/*
 * Turns the A1c form into one database row. onCreate fills the event spinner and, in edit mode,
 * copies the record's sugar value, event, note and time into the fields. The two pickers change a
 * Calendar that the save step reads. Save checks the typed value, works out both sugar units and
 * the A1C, then inserts or updates by editMode. It then hands off to closeWithAd, which counts the
 * save against AdManager's shared click limit and may show an interstitial before the screen
 * finishes. The unit setting is read again at each step, not cached.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.InputValidator;
import app.common.ui.ValueFormatter;
import app.glucose.list.EventSpinnerAdapter;
import app.model2.A1cRecord;
import app.model2.EventItem;
import app.ui.AlarmScheduler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds or edits one A1c row. The form takes the average sugar concentration (mg/dL or mmol/L as
 * the unit setting says) and derives the A1C from it with the ADAG formula
 * A1C = (eAG mg/dL + 46.7) / 28.7. Opened with extras "A1C" (the record) and "Edit" from
 * A1C_Activity (request 107), the statistics FAB and the A1C reminder.
 */
public class CreateA1cDetail extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and passed wherever a Context is needed, including every
     * read of the unit setting.
     */
    public Context context;
    public BloodSugarDatabase dbHelper;
    public InputValidator validator;
    public Toolbar toolbar;
    public AdView adView;
    public Spinner measuredSpinner;
    public TextView unitLabel;
    public EditText sugarInput, dateInput, timeInput, notesInput;
    public ArrayList<EventItem> events = new ArrayList<>();
    /**
     * Starts as an empty record so that in add mode onBackPressed still has something to return;
     * in edit mode it is replaced by the "A1C" extra, whose id then picks the row to update.
     */
    public A1cRecord a1cRecord = new A1cRecord();
    /**
     * Read from the "Edit" extra; it chooses between insert and update at save and is sent back by
     * onBackPressed.
     */
    public boolean editMode = false;
    /**
     * calendar holds the value that is shown and saved; pickerCalendar is set equal to it after
     * each pick and only seeds the next dialog.
     */
    public Calendar calendar, pickerCalendar;
    /**
     * Copies of pickerCalendar's fields taken just before a dialog opens, used as that dialog's
     * starting values.
     */
    public int year, month, dayOfMonth, hourOfDay, minuteOfHour;

    /**
     * ADAG estimate: the A1C percentage for an average sugar in mg/dL.
     */
    public static float a1cFromMgdl(float mgdl) {
        // Example: 154 mg/dL gives (154 + 46.7) / 28.7 = 6.99, about 7.0 percent; the sum is done
        // in double and narrowed to float only at the end.
        return (float) ((mgdl + 46.7) / 28.7);
    }

    @Override
    public void onBackPressed() {
        // Like the other Create screens, the result is RESULT_OK with the record received.
        Intent intent = new Intent();
        intent.putExtra("A1C", a1cRecord);
        intent.putExtra("Edit", editMode);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_a1c_activity);
        context = this;

        adView = findViewById(R.id.adView);
        // Whichever of the AdMob rectangle and the Facebook frame succeeds ends up the only one
        // visible, because each callback hides the other.
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The medium rectangle falls back to the Facebook ad in the frame below it.
                adView.setVisibility(View.GONE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.VISIBLE);
                AdManager.getInstance(CreateA1cDetail.this).showMediumRectangleAd(CreateA1cDetail.this, findViewById(R.id.fb_frame_layout));
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.GONE);
            }
        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.a1c));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller gets the default RESULT_CANCELED,
                // unlike the system Back path in onBackPressed.
                finish();
            }
        });

        dbHelper = new BloodSugarDatabase(context);
        validator = new InputValidator(this);
        measuredSpinner = findViewById(R.id.AC_spinner);
        sugarInput = findViewById(R.id.AC_avgsugarconcentration);
        unitLabel = findViewById(R.id.AC_avgsugstandrad);
        dateInput = findViewById(R.id.AC_date);
        timeInput = findViewById(R.id.AC_time);
        notesInput = findViewById(R.id.AC_notes);

        // The same setting also decides which stored value is shown in edit mode and how the typed
        // value is read at save.
        unitLabel.setText(AlarmScheduler.isStandardCalculationEnabled(context) ? "mmol/L" : "mg/dL");

        // Measured holds the Event id as text, as in the BloodSugar table.
        events.addAll(dbHelper.getEvents());
        // Spinner positions map one to one onto events, and save uses the selected position to
        // find the event id.
        measuredSpinner.setAdapter(new EventSpinnerAdapter(this, R.layout.spinner_item_event, events));

        editMode = getIntent().getBooleanExtra("Edit", false);
        calendar = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();
        if (editMode) {
            a1cRecord = getIntent().getParcelableExtra("A1C");
            // Shows the stored value in the unit active now, so a record saved while mg/dL was set
            // reopens in mmol/L if the setting has changed since.
            sugarInput.setText(String.valueOf(ValueFormatter.formatTwoDecimals(AlarmScheduler.isStandardCalculationEnabled(context) ? a1cRecord.avgSugarMmol : a1cRecord.avgSugarMgdl)));
            // If several events match, the last one wins; with no match the spinner keeps its
            // initial selection.
            for (int i = 0; i < events.size(); i++) {
                if (String.valueOf(events.get(i).id).equals(a1cRecord.measured)) {
                    measuredSpinner.setSelection(i);
                }
            }
            notesInput.setText(a1cRecord.note);
            // Both calendars start at the record's time so the fields and the first picker show
            // it; in add mode they keep the current time.
            calendar.setTimeInMillis(a1cRecord.dateTime);
            pickerCalendar.setTimeInMillis(a1cRecord.dateTime);
        }
        updateTimeField();
        updateDateField(calendar.getTimeInMillis());

        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the last chosen date, not on today.
                year = pickerCalendar.get(Calendar.YEAR);
                month = pickerCalendar.get(Calendar.MONTH);
                dayOfMonth = pickerCalendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(CreateA1cDetail.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change, so the chosen time of day is kept.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.YEAR, year);
                        // pickerCalendar follows so that the next dialog reopens on this date.
                        pickerCalendar.setTimeInMillis(calendar.getTimeInMillis());
                        updateDateField(calendar.getTimeInMillis());
                    }
                }, year, month, dayOfMonth).show();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourOfDay = pickerCalendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = pickerCalendar.get(Calendar.MINUTE);
                // The false argument gives a 12-hour dialog, matching the format of
                // updateTimeField.
                new TimePickerDialog(CreateA1cDetail.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed, but milliseconds keep whatever Calendar.getInstance
                        // or the record gave them.
                        calendar.set(Calendar.SECOND, 0);
                        pickerCalendar.setTimeInMillis(calendar.getTimeInMillis());
                        updateTimeField();
                    }
                }, hourOfDay, minuteOfHour, false).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ac_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than save goes to the default handling.
        if (item.getItemId() != R.id.ac_save) {
            return super.onOptionsItemSelected(item);
        }
        // Both InputValidator checks must pass before the value is parsed, so parseFloat below
        // only sees input that got through them.
        if (!validator.emptyEditTextValidator(sugarInput) || !validator.floatValidator(sugarInput, 0F)) {
            sugarInput.requestFocus();
            sugarInput.setError("Enter valid Sugar Concentration");
            return true;
        }
        float mgdl, mmol;
        // The value is read in the current unit and the other is derived with factor 18.018.
        // Example: 8.0 mmol/L becomes 144.14 mg/dL, and the A1C is (144.14 + 46.7) / 28.7 = 6.65.
        if (!AlarmScheduler.isStandardCalculationEnabled(context)) {
            mgdl = Float.parseFloat(sugarInput.getText().toString().trim());
            mmol = (float) (mgdl / 18.018);
        } else {
            mmol = Float.parseFloat(sugarInput.getText().toString().trim());
            mgdl = (float) (mmol * 18.018);
        }
        ContentValues values = new ContentValues();
        // A1C is always derived from the mg/dL figure, whichever unit was typed.
        values.put("A1C", a1cFromMgdl(mgdl));
        values.put("AvgsugconMgdl", mgdl);
        values.put("AvgsugconMmol", mmol);
        // With no events the spinner has no rows and Measured is stored as an empty string;
        // otherwise the selected position indexes events.
        values.put("Measured", events.isEmpty() ? "" : String.valueOf(events.get(measuredSpinner.getSelectedItemPosition()).id));
        // Stored as text of epoch milliseconds from calendar.
        values.put("DateTime", String.valueOf(calendar.getTimeInMillis()));
        values.put("Note", notesInput.getText().toString());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (!editMode) {
            // insert returns -1 on failure; the screen then stays open with a toast, so the typed
            // input is kept.
            if (db.insert("A1c", null, values) != -1) {
                closeWithAd("Data Inserted");
            } else {
                Toast.makeText(this, "Data not Inserted", Toast.LENGTH_LONG).show();
            }
        } else {
            // The update matches on the record's id and its row count is not read, so this path
            // always closes.
            db.update("A1c", values, "ID = ? ", new String[]{String.valueOf(a1cRecord.id)});
            closeWithAd("Data updated");
        }
        return true;
    }

    /**
     * The save gate the other Create screens use: past the shared click limit an interstitial is
     * shown first (AdMob, else Facebook) and the screen closes when it is dismissed; with no ad
     * ready, or below the limit, it closes at once.
     */
    public void closeWithAd(final String message) {
        // RESULT_OK is set first, so it stands however the screen ends, but it carries no data.
        setResult(RESULT_OK);
        // Every save adds one. For example, with clickLimit 3 the fourth save since the last reset
        // reaches the ad branch.
        AdManager.clickCount++;
        if (AdManager.clickCount > AdManager.clickLimit) {
            final AdManager adManager = AdManager.getInstance(this);
            if (adManager.isAdMobInterstitialReady()) {
                // The callback is attached right after the show call. On dismissal a new AdMob ad
                // is requested, the count resets, and the screen closes with the message.
                adManager.showAdMobInterstitialDelayed(this);
                adManager.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adManager.loadAdMobInterstitial();
                        AdManager.clickCount = 0;
                        finish();
                        Toast.makeText(CreateA1cDetail.this, message, Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }
            // AdMob had no ad ready, so a load is started for a later save and Facebook is tried
            // next.
            adManager.loadAdMobInterstitial();
            if (adManager.isFacebookInterstitialReady()) {
                InterstitialAd interstitialAd = adManager.interstitial;
                // The ready Facebook ad is loaded again with this listener and shown from
                // onAdLoaded; on this path the screen closes only from the listener.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        AdManager.clickCount = 0;
                        finish();
                        Toast.makeText(CreateA1cDetail.this, message, Toast.LENGTH_LONG).show();
                        adManager.loadFacebookInterstitial(CreateA1cDetail.this);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error takes the dismissed path, so the screen still closes, the count
                        // resets and a new Facebook load starts.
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
                }).build());
                adManager.interstitial = interstitialAd;
                return;
            }
            // Neither network had an ad ready. A Facebook load is started and the screen closes
            // below without resetting clickCount, so the next save tries the ad branch again.
            adManager.loadFacebookInterstitial(this);
        }
        // Reached below the limit or with no ad ready: the toast and finish happen at once.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    public void updateDateField(long time) {
        // The format comes from the date-format preference on each call.
        dateInput.setText(AlarmScheduler.formatDate(time, AlarmScheduler.getDateFormatPref(this)));
    }

    /**
     * 12-hour time as the other Create screens show it, e.g. "2:05 PM".
     */
    public void updateTimeField() {
        // Calendar.HOUR is 0 at noon and midnight and is shown as 12; AM/PM comes from
        // HOUR_OF_DAY, so 00:07 shows as "12:07 AM", and minutes under 10 get a leading zero.
        int hour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        timeInput.setText(hour + ":" + (minute >= 10 ? "" : "0") + minute
                + (calendar.get(Calendar.HOUR_OF_DAY) >= 12 ? " PM" : " AM"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad view is resumed, paused and destroyed along with the activity.
        if (adView != null) {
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
