/*
 * Shows the stored blood sugar readings in a list loaded from BloodSugarDatabase and opens the
 * entry form to add or edit one. onCreate sets up the banner, toolbar, add button and adapter,
 * then calls refreshRecords, which reloads records in place and attaches the adapter. The list is
 * reloaded when the form returns a saved result and on each onResume after an onPause. Every
 * opening of the form goes through openWithAd, which counts clicks in AdManager's shared counter
 * and may first show an interstitial.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodSugarDetail;

import java.util.ArrayList;

import app.ads.AdManager;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.glucose.list.BloodSugarAdapter;
import app.model2.BloodSugarRecord;
import app.util.async.ItemClickListener;

/**
 * Lists the blood sugar readings with their meal event, as BloodPressureActivity lists blood
 * pressure (the logic of app/statistics/BloodSugarFragment as a screen of its own). Add and
 * tap-to-edit open CreateBloodSugarDetail under request code 101, the record going under "BS".
 */
public class BloodSugarActivity extends AppCompatActivity {

    /**
     * The one list the adapter was built with; refreshRecords clears and refills it and never
     * replaces it.
     */
    public ArrayList<BloodSugarRecord> records;
    public BloodSugarAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    public BloodSugarDatabase database;
    public FloatingActionButton addButton;
    /**
     * Static, so it holds the image from the most recently created instance of this screen.
     */
    public static ImageView emptyImage;
    // Set in onCreate so that the first onResume does not load the records a second time.
    public boolean resumed = false;
    public AdView adView;

    /**
     * Refills the list the adapter holds; skipped until onCreate has made it.
     */
    public void refreshRecords() {
        if (records != null) {
            records.clear();
            records.addAll(database.getBloodSugarRecords());
            // This is the only place in the class that sets recyclerView's adapter, so the first
            // call, from onCreate, attaches it.
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The image shows only when no record was loaded: 0 records gives VISIBLE, one or more
            // gives GONE.
            emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodsugar);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout adContainerView = findViewById(R.id.ad_layout);
        adContainerView.addView(adView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adaptive banner needs the width in dp: 720 px at density 2.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The native banner takes the place of a banner that failed.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(BloodSugarActivity.this).loadNativeBanner(BloodSugarActivity.this, findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        });

        context = this;
        resumed = true;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.ha_title_bs));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, since only then does getSupportActionBar return the bar
        // made from this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addButton = findViewById(R.id.BS_floating);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new reading: the form gets neither a "BS" nor an "Edit" extra, which is what
                // sets it apart from the edit path.
                openWithAd(new Intent(context, CreateBloodSugarDetail.class));
            }
        });
        emptyImage = findViewById(R.id.BS_image1);
        records = new ArrayList<>();
        database = new BloodSugarDatabase(context);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        records.addAll(database.getBloodSugarRecords());
        adapter = new BloodSugarAdapter((Activity) context, records, new ItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                Intent editIntent = new Intent(context, CreateBloodSugarDetail.class);
                // position indexes records, the same list the adapter shows, so the tapped row's
                // record is the one sent; "Edit" set to true marks the edit path.
                editIntent.putExtra("BS", records.get(position));
                editIntent.putExtra("Edit", true);
                openWithAd(editIntent);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy > 0) hides the add button and scrolling up shows it; dy of 0
                // changes nothing, and the visibility checks avoid hiding or showing it twice.
                if (dy > 0 && addButton.getVisibility() == View.VISIBLE) {
                    addButton.hide();
                } else if (dy < 0 && addButton.getVisibility() != View.VISIBLE) {
                    addButton.show();
                }
            }
        });
        // Reloads what was just added above and attaches the adapter; the list first appears on
        // screen through this call.
        refreshRecords();
    }

    /**
     * The ad gate of the other list screens: past the shared click limit the form opens when an
     * interstitial (AdMob, else Facebook) is dismissed; with none ready, or below the limit, it
     * opens at once.
     */
    public void openWithAd(final Intent intent) {
        // clickCount is static in AdManager and shared by every screen that increments it, so
        // clicks elsewhere count toward this limit; with clickLimit at 3, calls 1 to 3 open the
        // form at once and the 4th tries an ad.
        AdManager.clickCount++;
        if (AdManager.clickCount > AdManager.clickLimit) {
            final AdManager adManager = AdManager.getInstance(this);
            if (adManager.isAdMobInterstitialReady()) {
                // The form is started only from the dismiss callback, which also resets the
                // counter and requests the next AdMob interstitial.
                adManager.showAdMobInterstitialDelayed(this);
                adManager.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        adManager.loadAdMobInterstitial();
                        AdManager.clickCount = 0;
                        startActivityForResult(intent, 101);
                    }
                });
                return;
            }
            // With no AdMob ad ready, a new one is requested before Facebook is tried, so a later
            // click may find it ready.
            adManager.loadAdMobInterstitial();
            if (adManager.isFacebookInterstitialReady()) {
                com.facebook.ads.InterstitialAd ad = adManager.interstitial;
                // This listener shows the Facebook ad once it loads; dismissing it resets the
                // counter, opens the form and loads the next ad.
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        AdManager.clickCount = 0;
                        startActivityForResult(intent, 101);
                        adManager.loadFacebookInterstitial(BloodSugarActivity.this);
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        // A load or display error is handled as a dismissal, so the form still
                        // opens.
                        onInterstitialDismissed(ad);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        adManager.showFacebookInterstitial();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                }).build());
                adManager.interstitial = ad;
                return;
            }
            // When neither network has an ad ready, clickCount is not reset, so each later call
            // stays above the limit and tries the ad path again until an ad is shown.
            adManager.loadFacebookInterstitial(this);
        }
        // Reached when the count is within the limit or no ad was ready; both ad paths return
        // early and start the form from their callbacks instead.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK under request code 101; the onResume that follows also
        // reloads, because onPause cleared resumed when the form covered this screen.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            refreshRecords();
        }
    }

    @Override
    public void onDestroy() {
        // Banner lifecycle calls are guarded against a null adView; destroy runs before
        // super.onDestroy, and resume after super.onResume.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next onResume reloads, so changes made while paused appear.
        resumed = false;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!resumed)
            refreshRecords();
        if (adView != null) {
            adView.resume();
        }
    }
}
