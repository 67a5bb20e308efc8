/*
 * Lists saved reminders and hosts the add-reminder flow, with an adaptive banner ad at the bottom.
 * onCreate loads the reminders from BloodSugarDatabase into a RecyclerView and wires the add
 * button to AddReminderClickListener. That listener and the dialog listeners after it read and
 * overwrite this activity's public fields directly: form views, the chosen time, the event list
 * and the adapters. Those fields therefore reflect the most recently opened reminder form. The
 * lifecycle methods only forward pause, resume and destroy to the ad view and refresh the type
 * adapter.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.helpers2.AdLayoutHelper;
import app.ads.AdManager;
import app.databinding.DailyReminderBinding;
import app.common.ui.InputValidator;
import app.glucose.list.EventSpinnerAdapter;
import app.health.diary.tracker.core.ui.adapter.ReminderAdapter;
import app.health.diary.tracker.core.ui.adapter.TabAdapter;
import app.model2.EventItem;
import app.model2.ReminderRecord;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyReminder extends AppCompatActivity {
    /**
     * The list backing reminderAdapter; SaveReminderClickListener appends each newly saved record
     * here and then refreshes the adapter.
     */
    public ArrayList<ReminderRecord> reminders;
    public EditText timeText;
    public EditText linkText;
    public Spinner eventSpinner;
    /**
     * Holds the reminder time being built. It is reset to the current time each time a type is
     * chosen, set by TimeSetListener, and read in milliseconds on save.
     */
    public Calendar calendar;
    /**
     * Seeds the time picker's starting hour and minute; nothing shown here moves it after it is
     * reset when a type is chosen.
     */
    public Calendar pickerCalendar;
    public Context context;
    public EventSpinnerAdapter spinnerAdapter;
    public LinearLayout eventLayout;
    public InputValidator validator;
    /**
     * Written by TimePickerClickListener just before it opens the picker.
     */
    public int hour;
    public int minute;
    public RecyclerView recyclerView;
    public Switch enableSwitch;
    public Toolbar toolbar;
    public AdView adView;
    public ReminderAdapter reminderAdapter;
    public TabAdapter typeAdapter;
    public BloodSugarDatabase reminderDatabase;
    public ArrayList<EventItem> spinnerItems = new ArrayList<>();
    // true from onCreate until the first onPause
    public boolean justCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DailyReminderBinding binding = DataBindingUtil.setContentView(this, R.layout.dailyreminder_activity);

        context = this;

        /// Admob Banner
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout layout = findViewById(R.id.ad_layout);

        AdRequest.Builder builder = AdLayoutHelper.addAdView(layout, adView);
        AdRequest adRequest = builder.build();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        // The banner width is given in dp, so the pixel width is divided by density; for example,
        // 1080 px at density 2.625 gives 411.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // If the banner fails, a native ad is shown in its own view instead; onAdLoaded
                // reverses the swap.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(DailyReminder.this).loadNativeBanner(DailyReminder.this,
                        findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        justCreated = true;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        reminders = new ArrayList<>();
        validator = new InputValidator(this);
        reminderDatabase = new BloodSugarDatabase(context);
        recyclerView = findViewById(R.id.recyclerViewreminder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the reminders list before it is filled, so notifyDataSetChanged follows
        // to redraw it with the loaded rows.
        reminderAdapter = new ReminderAdapter(context, reminders);
        reminders.addAll(reminderDatabase.getReminders());
        recyclerView.setAdapter(reminderAdapter);
        reminderAdapter.notifyDataSetChanged();

        findViewById(R.id.DR_addreminder).setOnClickListener(new AddReminderClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // The type adapter is refreshed only when the screen returns after a pause, not on the
        // first resume that follows onCreate.
        if (!justCreated) {
            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The constructor only leaves justCreated false before onCreate runs.
     */
    public DailyReminder() {
        justCreated = false;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        justCreated = false;
        if (adView != null) {
            adView.pause();
        }
    }
}
