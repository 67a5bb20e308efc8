/*
 * Lists the meal events under the same adaptive banner and native-banner fallback as the other
 * settings screens. onCreate reads every Event row once through BloodSugarDatabase and shows them
 * in a vertical RecyclerView. ImportantEventAdapter receives the context and the list and does the
 * per-row work. This activity writes nothing to the database itself.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.databinding.ImportantEventBinding;
import app.health.diary.tracker.core.ui.adapter.ImportantEventAdapter;
import app.helpers2.AdLayoutHelper;
import app.model2.EventItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

/**
 * Lists the meal events with a check each. Only checked events (EventStatus 1) get a row in the
 * statistics averages list.
 */
public class ImportantEvent extends AppCompatActivity {
    public BloodSugarDatabase database;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Filled once from getEvents; the adapter receives this same list object.
     */
    public ArrayList<EventItem> items = new ArrayList<>();
    public Context context;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data-binding call inflates the layout and sets it as the content view; the views
        // below are still found by id.
        ImportantEventBinding binding = DataBindingUtil.setContentView(this, R.layout.importantevent_activity);
        context = ImportantEvent.this;

        /// Admob Banner
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout layout = findViewById(R.id.ad_layout);
        AdRequest adRequest = AdLayoutHelper.addAdView(layout, adView).build();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp sizes the anchored adaptive banner; for example, 1440 px at density 4.0
        // gives 360 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // As on the other settings screens, the native banner takes the slot when the banner fails.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(ImportantEvent.this).loadNativeBanner(ImportantEvent.this, findViewById(R.id.native_banner_ad));
            }
        });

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

        database = new BloodSugarDatabase(context);
        // Read only in onCreate; onResume does not reload the list, so it reflects the table as it
        // was when the screen opened.
        items.addAll(database.getEvents());
        recyclerView = findViewById(R.id.impevent);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ImportantEventAdapter(context, items));
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed with the activity, and it is paused and resumed along with it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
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
}
