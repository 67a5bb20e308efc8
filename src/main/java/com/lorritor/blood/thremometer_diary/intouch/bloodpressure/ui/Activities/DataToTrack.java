/*
 * Shows every tab stored in BloodSugarDatabase in a RecyclerView through TabAdapter, under a
 * toolbar whose back arrow closes the screen. As in the reminder screen, an adaptive banner ad is
 * sized to the screen width in dp. If the banner fails, a native banner takes its place. The
 * lifecycle methods forward pause, resume and destroy to the ad view.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.helpers2.AdLayoutHelper;
import app.ads.AdManager;
import app.databinding.DataToTrackBinding;
import app.health.diary.tracker.core.ui.adapter.TabAdapter;
import app.model2.StatsTab;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DataToTrack extends AppCompatActivity {
    public BloodSugarDatabase database;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Handed to TabAdapter and then filled with all tabs; unlike the add-reminder chooser, the
     * first tab is not removed here.
     */
    public ArrayList<StatsTab> items = new ArrayList<>();
    public Context context;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataToTrackBinding binding = DataBindingUtil.setContentView(this, R.layout.datatotrack_activity);

        context = DataToTrack.this;

        /// Admob Banner
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout layout = findViewById(R.id.ad_layout);

        AdRequest.Builder builder = AdLayoutHelper.addAdView(layout, adView);
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(display);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to dp for the adaptive banner size; for example, 720 px at
        // density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {

                // The banner is hidden and a native banner is loaded into its placeholder view; a
                // later successful banner load hides the placeholder again.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(DataToTrack.this).loadNativeBanner(DataToTrack.this, findViewById(R.id.native_banner_ad));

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
        recyclerView = findViewById(R.id.datatoR);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter gets the same items list that is filled on the following lines from the
        // database.
        RecyclerView.Adapter mAdapter = new TabAdapter(context, items);
        recyclerView.setAdapter(mAdapter);

        items.addAll(database.getTabs());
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
        // The ad is paused before the superclass call, so it stops before the activity finishes
        // pausing.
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
