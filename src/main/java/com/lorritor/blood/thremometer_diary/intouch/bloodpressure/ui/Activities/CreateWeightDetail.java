/*
 * Lets the user enter a new body-weight reading, or edit one passed in through the launching
 * Intent, and writes it to the Weight table with kg and lb values, date and time, a note and
 * comma-joined tags. onCreate fills the form from the record in edit mode or from the current time
 * otherwise. It also wires date and time dialogs that write into a shared Calendar. The save menu
 * item validates the number, derives the other unit, inserts or updates the row, then uses a
 * counter on AdManager to decide whether an interstitial ad must be dismissed before the screen
 * closes.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.AlarmScheduler;
import app.ads.AdManager;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.InputValidator;
import app.common.ui.ValueFormatter;
import app.model2.WeightRecord;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils.EditTag;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * All form state sits in the public fields below, and the save handler reads it directly, so
 * onCreate must have run before any menu action.
 */
public class CreateWeightDetail extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public BloodSugarDatabase dbHelper;
    public InputValidator validator;
    public TextView typeLabel;
    public EditText weightInput,notesInput,dateInput,timeInput;
    /**
     * Replaced in onCreate by the "WT" Parcelable extra; in edit mode its values seed the form and
     * its id selects the row to update.
     */
    public WeightRecord weightRecord = new WeightRecord();
    public EditTag tagView;
    /**
     * Mirrors the chips in tagView, kept in step by the add and delete callbacks; on save it is
     * joined with commas into the Tag column.
     */
    public ArrayList<String> tagList = new ArrayList<>();
    /**
     * dateCalendar holds the timestamp that is saved, while pickerCalendar only seeds the dialogs
     * and is copied from dateCalendar after every pick, so the two stay equal.
     */
    public Calendar dateCalendar,pickerCalendar;
    /**
     * Set from the "Edit" extra; it chooses the prefilled form and the update path instead of
     * insert.
     */
    public boolean editMode = false;
    public AdView adView;
    public Toolbar toolbar;
    /**
     * Scratch values read from pickerCalendar just before a dialog opens; the dialog callbacks
     * receive their own parameters with the same names.
     */
    public int year,month,dayOfMonth,hourOfDay,minuteOfHour;

    @Override
    public void onBackPressed() {
        // Hands the record and the edit flag back to the caller under "BloodS" and "dfd" with
        // RESULT_OK before the dispatcher performs the normal back step; saving never writes into
        // weightRecord, so the record returned is the one received.
        Intent intent = new Intent();
        intent.putExtra("BloodS", weightRecord);
        intent.putExtra("dfd", editMode);
        setResult(RESULT_OK, intent);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_weight_activity);
        context=this;
        adView = findViewById(R.id.adView);
        // Requests the AdMob banner; the listener attached below decides whether the banner or the
        // Facebook frame is visible.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // When the banner fails to load it is hidden, and fb_frame_layout is filled with a
                // Facebook medium rectangle in its place.
                adView.setVisibility(View.GONE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.VISIBLE);
                AdManager.getInstance(CreateWeightDetail.this).showMediumRectangleAd(CreateWeightDetail.this, findViewById(R.id.fb_frame_layout));
            }

            @Override
            public void onAdLoaded() {
                // Each load result switches visibility, so whichever callback fired last decides
                // what is shown.
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.GONE);

            }
        });
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow calls finish() directly, so unlike the back key it sets no result for
        // the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dbHelper=new BloodSugarDatabase(context);
        validator=new InputValidator(this);
        typeLabel = findViewById(R.id.typeW);
        weightInput = findViewById(R.id.WT_Weight);
        dateInput = findViewById(R.id.WT_date);
        timeInput = findViewById(R.id.WT_time);
        notesInput = findViewById(R.id.WT_notes);
        tagView = findViewById(R.id.edit_tag_view);
        tagView.setContext(this);//设置上下文
        // Empty text is ignored, but the callback still returns true for every text; a repeated
        // tag is appended again, and the delete callback removes only the first matching entry.
        tagView.setTagAddCallBack(new EditTag.TagAddCallback() {
            @Override
            public boolean onTagAdded(String text) {
                if (!TextUtils.isEmpty(text))
                    tagList.add(text);
                return true;
            }
        });
        tagView.setTagDeletedCallback(new EditTag.TagDeletedCallback() {
            @Override
            public void onTagDeleted(String text) {
                if (!TextUtils.isEmpty(text))
                    tagList.remove(text);
            }
        });
        tagView.setEditable(true);
        // The unit label and the value written into the field follow the same kg setting
        // that the save path uses to decide which unit the typed number is in.
        typeLabel.setText(AlarmScheduler.isKgCalculationEnabled(context) ? "kg" : "lb");

        // Both extras are read before the calendars are built because edit mode copies
        // weightRecord.dateTime into them.
        editMode = getIntent().getBooleanExtra("Edit",false);
        weightRecord = getIntent().getParcelableExtra("WT");


        dateCalendar = Calendar.getInstance();
        pickerCalendar = Calendar.getInstance();

        if (editMode){

            // The field shows the stored value in the unit currently selected, rounded to at most
            // two decimals.
            weightInput.setText(AlarmScheduler.isKgCalculationEnabled(this) ? ValueFormatter.formatTwoDecimals(weightRecord.weightKg) : ValueFormatter.formatTwoDecimals(weightRecord.weightLb));
            notesInput.setText(weightRecord.note);

            // Stored tags are comma-separated; for example "gym,,morning" splits into "gym", ""
            // and "morning", and the empty piece is skipped, so the chips show gym and morning.
            if (!weightRecord.tag.isEmpty()){
                String[] tags = weightRecord.tag.split(",");
                for (int i = 0; i< tags.length; i++){
                        if (!tags[i].isEmpty())
                            tagList.add(tags[i]);
                    }
            }
            // Both calendars start from the saved timestamp, so the dialogs open on the recorded
            // moment and a save without picking keeps it unchanged.
            dateCalendar.setTimeInMillis(weightRecord.dateTime);
            pickerCalendar.setTimeInMillis(weightRecord.dateTime);
            updateTimeView();
            updateDateView(pickerCalendar.getTimeInMillis());

        }else {
            // New readings default to the moment the screen opened, including its seconds, until
            // the user picks a time.
            updateTimeView();
            updateDateView(dateCalendar.getTimeInMillis());
        }
        // Handed over after the edit-mode loop has filled the list, so stored tags appear as
        // chips.
        tagView.setTagList(tagList);
        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date dialog opens on pickerCalendar's date, which follows the last pick or
                // the stored record.
                year = pickerCalendar.get(Calendar.YEAR);
                month = pickerCalendar.get(Calendar.MONTH);
                dayOfMonth = pickerCalendar.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(CreateWeightDetail.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Only the date fields change, so the hour and minute already in
                        // dateCalendar are kept.
                        dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        dateCalendar.set(Calendar.MONTH, monthOfYear);
                        dateCalendar.set(Calendar.YEAR, year);

                        pickerCalendar.setTimeInMillis(dateCalendar.getTimeInMillis());

                        // Only the date field is redrawn; the time text stays as it was.
                        updateDateView(dateCalendar.getTimeInMillis());
                    }
                }, year, month, dayOfMonth).show();
            }
        });

        timeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hourOfDay = pickerCalendar.get(Calendar.HOUR_OF_DAY);
                minuteOfHour = pickerCalendar.get(Calendar.MINUTE);

                // Opens at pickerCalendar's hour and minute, and the final false argument selects
                // a 12-hour clock.
                new TimePickerDialog(CreateWeightDetail.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Seconds are zeroed so saved times fall on whole minutes. pickerCalendar
                        // is synced in this callback, so the time dialog reopens at the hour
                        // and minute just picked.
                        dateCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        dateCalendar.set(Calendar.MINUTE, minute);
                        dateCalendar.set(Calendar.SECOND, 0);
                        pickerCalendar.setTimeInMillis(dateCalendar.getTimeInMillis());
                        // Same text as updateTimeView: for 13:05, HOUR is 1 and the minute gets a
                        // leading zero, giving "1:05 PM"; at 12:30, HOUR is 0, so "12:30 PM" is
                        // printed.
                        if (hourOfDay >= 12)
                            timeInput.setText(dateCalendar.get(Calendar.HOUR) == 0 ? 12+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" PM" : dateCalendar.get(Calendar.HOUR)+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" PM");
                        else
                            timeInput.setText(dateCalendar.get(Calendar.HOUR) == 0 ? 12+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" AM" : dateCalendar.get(Calendar.HOUR)+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" AM");
                    }
                }, hourOfDay, minuteOfHour, false).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wt_save, menu);
        // Returning true lets the save item appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save runs validation, unit conversion, the database write and then the ad decision; true
        // is returned for this item even when input is invalid, leaving the screen open with an
        // error on the field.
        if (id == R.id.wt_save) {

            boolean isInputValid = true;
            // Tags are joined before validation, reflecting the chips at the moment of the tap; an
            // empty list gives an empty string.
            String tagString = TextUtils.join(",", tagList);


            // Blank or whitespace-only input fails here; "0", "-3" or "abc" pass this check but
            // fail the parse test below, and every failure ends with the same error text and focus
            // on the weight field.
            if (weightInput.getText().toString().trim().isEmpty()) {
                weightInput.requestFocus();
                weightInput.setError("Enter valid Weight ");
                isInputValid = false;
            } else {
                weightInput.setError(null);
                // the weight has to be a number above zero
                try {
                    if (Float.parseFloat(weightInput.getText().toString().trim()) <= 0.0F) {
                        isInputValid = false;
                    } else {
                        weightInput.setError(null);
                    }
                } catch (NumberFormatException e) {
                    isInputValid = false;
                }
                if (!isInputValid){
                    weightInput.requestFocus();
                    weightInput.setError("Enter valid Weight");
                }
            }

            if (isInputValid){
                // The typed number is in the unit shown by typeLabel, and the other unit is
                // derived from it: 70 in kg mode stores 70 kg and about 154.32 lb, while 150 in lb
                // mode stores about 68.04 kg and 150 lb.
                final Float weightKg,weightLb;
                if (AlarmScheduler.isKgCalculationEnabled(context)){
                    weightKg = Float.parseFloat(weightInput.getText().toString());
                    weightLb = (float) (weightKg * 2.20462262);
                }else{
                    // The lb-to-kg product is computed in double and only the result is narrowed
                    // to float.
                    weightKg = (float) (Double.parseDouble(weightInput.getText().toString()) * 0.45359237);
                    weightLb = Float.parseFloat(weightInput.getText().toString());
                }

                // A return of -1 from insert means no row was written; then only the failure toast
                // shows and the screen stays open.
                if (!editMode){
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("WeightsKg", weightKg);
                    values.put("WeightsLb", weightLb);
                    // DateTime is stored as the text form of dateCalendar's epoch milliseconds on
                    // this path.
                    values.put("DateTime", String.valueOf(dateCalendar.getTimeInMillis()));
                    values.put("Note", notesInput.getText().toString());
                    values.put("Tag", tagString);
                    long rowId = db.insert("Weight", null, values);
                    if (rowId != -1) {
                        // The counter is a static field, so it carries over between instances of
                        // this screen; here it returns to 0 only when an ad is dismissed or fails.
                        ++AdManager.clickCount;
                        // Once more than clickLimit saves have happened in this process, an ad may be
                        // shown before the screen closes. In those branches finish() and the
                        // confirmation toast run from the ad's dismiss callback, not right away.
                        if (AdManager.clickCount > AdManager.clickLimit){
                            // An AdMob interstitial that is already loaded is shown, and its
                            // dismissal callback is attached right after the show call; dismissal
                            // queues the next AdMob load, closes the screen, resets the counter
                            // and shows the toast.
                            if (AdManager.getInstance(this).isAdMobInterstitialReady()){
                                AdManager.getInstance(CreateWeightDetail.this).showAdMobInterstitialDelayed(CreateWeightDetail.this);
                                AdManager.getInstance(CreateWeightDetail.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(CreateWeightDetail.this).loadAdMobInterstitial();
                                        finish();
                                        AdManager.clickCount = 0;
                                        Toast.makeText(CreateWeightDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }else{
                                // With no AdMob ad ready, a new one is requested for a later save,
                                // and the Facebook interstitial is tried instead.
                                AdManager.getInstance(this).loadAdMobInterstitial();
                                if (AdManager.getInstance(this).isFacebookInterstitialReady()){
                                    final InterstitialAd interstitialAd=AdManager.getInstance(CreateWeightDetail.this).interstitial;
                                    // The Facebook ad is loaded again with this listener, which
                                    // shows it once loaded; onError forwards to
                                    // onInterstitialDismissed, so a failed ad still closes the
                                    // screen with the toast.
                                    interstitialAd.loadAd(
                                            interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(new InterstitialAdListener() {
                                                        @Override
                                                        public void onInterstitialDisplayed(Ad ad) {
                                                        }

                                                        @Override
                                                        public void onInterstitialDismissed(Ad ad) {
                                                            Toast.makeText(CreateWeightDetail.this, "Data Inserted", Toast.LENGTH_LONG).show();
                                                            finish();
                                                            AdManager.clickCount = 0;
                                                            AdManager.getInstance(CreateWeightDetail.this).loadFacebookInterstitial(CreateWeightDetail.this);
                                                        }

                                                        @Override
                                                        public void onError(Ad ad, AdError adError) {
                                                            onInterstitialDismissed(ad);

                                                        }

                                                        @Override
                                                        public void onAdLoaded(Ad ad) {
                                                            AdManager.getInstance(CreateWeightDetail.this).showFacebookInterstitial();

                                                        }

                                                        @Override
                                                        public void onAdClicked(Ad ad) {

                                                        }

                                                        @Override
                                                        public void onLoggingImpression(Ad ad) {

                                                        }
                                                    })

                                                    .build()
                                    );
                                    // Stores the same instance back on AdManager.
                                    AdManager.getInstance(this).interstitial=interstitialAd;
                                }else{
                                    // With neither ad ready, the screen closes at once and a
                                    // Facebook load starts; the counter is not reset, so the next
                                    // save checks again for an ad.
                                    Toast.makeText(this,"Data Inserted",Toast.LENGTH_LONG).show();
                                    finish();
                                    AdManager.getInstance(this).loadFacebookInterstitial(this);
                                }
                            }
                        }else{
                            // Under the limit the save ends with the toast and finish().
                            Toast.makeText(this,"Data Inserted",Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }else {
                        Toast.makeText(this, "Data not Inserted", Toast.LENGTH_LONG).show();
                    }
                }else{
                    // The update writes the same columns to the row whose ID equals
                    // weightRecord.id, with DateTime put as a long; the updated row count is not
                    // checked, so the counter and the success toast follow in every case.
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("WeightsKg", weightKg);
                    values.put("WeightsLb", weightLb);
                    values.put("DateTime", dateCalendar.getTimeInMillis());
                    values.put("Note", notesInput.getText().toString());
                    values.put("Tag", tagString);
                    db.update("Weight", values, "ID = ? ", new String[]{String.valueOf(weightRecord.id)});
                    ++AdManager.clickCount;
                    // The ad choice repeats the insert path, with update toasts in place of the
                    // insert ones.
                    if (AdManager.clickCount > AdManager.clickLimit){
                        if (AdManager.getInstance(this).isAdMobInterstitialReady()){
                            AdManager.getInstance(CreateWeightDetail.this).showAdMobInterstitialDelayed(CreateWeightDetail.this);
                            AdManager.getInstance(CreateWeightDetail.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdManager.getInstance(CreateWeightDetail.this).loadAdMobInterstitial();
                                    finish();
                                    AdManager.clickCount = 0;
                                    Toast.makeText(CreateWeightDetail.this, "Data updated", Toast.LENGTH_LONG).show();
                                }
                            });
                        }else{
                            AdManager.getInstance(this).loadAdMobInterstitial();
                            if (AdManager.getInstance(this).isFacebookInterstitialReady()){
                                final InterstitialAd interstitialAd=AdManager.getInstance(CreateWeightDetail.this).interstitial;
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig()
                                                .withAdListener(new InterstitialAdListener() {
                                                    @Override
                                                    public void onInterstitialDisplayed(Ad ad) {
                                                        // Interstitial ad displayed callback
                                                    }

                                                    @Override
                                                    public void onInterstitialDismissed(Ad ad) {
                                                        // Interstitial dismissed callback
                                                        AdManager.clickCount = 0;
                                                        Toast.makeText(CreateWeightDetail.this, "Data Updated", Toast.LENGTH_LONG).show();
                                                        finish();
                                                        AdManager.getInstance(CreateWeightDetail.this).loadFacebookInterstitial(CreateWeightDetail.this);
                                                    }

                                                    @Override
                                                    public void onError(Ad ad, AdError adError) {
                                                        onInterstitialDismissed(ad);

                                                    }

                                                    @Override
                                                    public void onAdLoaded(Ad ad) {
                                                        AdManager.getInstance(CreateWeightDetail.this).showFacebookInterstitial();

                                                    }

                                                    @Override
                                                    public void onAdClicked(Ad ad) {

                                                    }

                                                    @Override
                                                    public void onLoggingImpression(Ad ad) {

                                                    }
                                                })
                                                .build()
                                );
                                AdManager.getInstance(this).interstitial=interstitialAd;
                            }else{
                                Toast.makeText(this,"Data Updated",Toast.LENGTH_LONG).show();
                                finish();
                                AdManager.getInstance(this).loadFacebookInterstitial(this);
                            }
                        }
                    }else{
                        Toast.makeText(this,"Data updated",Toast.LENGTH_LONG).show();
                        finish();
                    }
                }

            }

            return true;
        }

        // Other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders the epoch milliseconds with the date pattern that AlarmScheduler reads from the
     * app's settings.
     */
    public void updateDateView(long millis)
    {
        dateInput.setText(AlarmScheduler.formatDate(millis, AlarmScheduler.getDateFormatPref(this)));
    }
    /**
     * Formats dateCalendar's time as hours and minutes with AM or PM: HOUR_OF_DAY picks the
     * suffix, HOUR gives 0 to 11 with 0 printed as 12, and minutes under 10 get a leading zero, so
     * 00:07 shows "12:07 AM" and 18:45 shows "6:45 PM".
     */
    public void updateTimeView()
    {
        int hourOfDay = dateCalendar.get(Calendar.HOUR_OF_DAY);
        if(hourOfDay >= 12) {
            timeInput.setText(dateCalendar.get(Calendar.HOUR) == 0 ? 12+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" PM" : dateCalendar.get(Calendar.HOUR)+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" PM");
        }
        else {
            timeInput.setText(dateCalendar.get(Calendar.HOUR) == 0 ? 12+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" AM" : dateCalendar.get(Calendar.HOUR)+":"+(dateCalendar.get(Calendar.MINUTE) >= 10 ? "" : "0")+dateCalendar.get(Calendar.MINUTE)+" AM");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner pauses before the activity pauses and resumes after it resumes, so it stays
        // idle only while the screen is in the background.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes under the tag "Called".
        Log.d("Called", "Called out" + requestCode + " " + resultCode);

    }

    @Override
    public void onClick(View v) {

    }
}
