/*
 * Lists the blood pressure records from BloodSugarDatabase and launches CreateBloodPressureDetail
 * with request code 104. The form opens empty for a new reading, or carries the tapped record
 * under "BP" with "Edit" set to true. The records list is built once in onCreate, shared with
 * BloodPressureAdapter, and refilled in place by refreshRecords, which also attaches the adapter
 * and shows the empty-state image when nothing is stored. It is reloaded when the form returns
 * RESULT_OK and on any resume that follows a pause. Add and row taps pass through AdManager's
 * shared click counter, which can put an AdMob or Facebook interstitial in front of the form. An
 * adaptive banner swaps to a native banner if it fails to load.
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdManager;
import com.lorritor.blood.thremometer_diary.intouch.R;
import app.glucose.list.BloodPressureAdapter;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.util.async.ItemClickListener;
import app.model2.BloodPressureRecord;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateBloodPressureDetail;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class BloodPressureActivity extends AppCompatActivity {

    /**
     * The same list object the adapter receives. Keeping one instance and refilling it lets
     * notifyDataSetChanged show new rows without creating a new adapter.
     */
    public ArrayList<BloodPressureRecord> records;
    public BloodPressureAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    public BloodSugarDatabase database;
    public FloatingActionButton addButton;
    public static ImageView emptyImage;
    /**
     * Guards onResume and is true only between onCreate and the first onPause. The first resume
     * therefore does not reload what onCreate just loaded. Nothing sets it back to true, so each
     * resume after a pause reloads.
     */
    public boolean resumed = false;
    public AdView adView;


    /**
     * Rereads the records returned by getBloodPressureRecords into the existing list and sets the
     * adapter on the RecyclerView, the only place this class does so. It then toggles the empty
     * image: no rows gives VISIBLE, one or more rows gives GONE. It is skipped while records is
     * still null.
     */
    public void refreshRecords() {
        if (records != null) {
            records.clear();
            records.addAll(database.getBloodPressureRecords());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodpressure);
        // The banner view is created in code, given the unit id from string resources, and placed
        // in ad_layout.
        adView = new AdView(/* context= */ this);
        adView.setAdUnitId(getString(R.string.banner_id));

        FrameLayout adContainerView = findViewById(R.id.ad_layout);
        adContainerView.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adaptive size takes a width in dp, so pixels are divided by density; for example,
        // 720 px at density 2.0 gives 360.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // Anchored adaptive banner size for that width in the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // setting data in banner
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // On failure the banner is hidden and native_banner_ad is shown and filled by AdManager.
        // On success the banner is shown and the native view hidden, so only one slot is visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(BloodPressureActivity.this).loadNativeBanner(BloodPressureActivity.this, findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

        });

        // context is this activity. The click handlers below build every Intent from it, and the
        // database and adapter are constructed with it.
        context = this;
        // Set so the resume that directly follows creation skips a second load.
        resumed = true;
        // The toolbar becomes the action bar with an up arrow whose click calls onBackPressed, so
        // it acts like the back key.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.blood_pressure));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        addButton = findViewById(R.id.BP_floating);
        // Opens an empty form. Once past the limit it prefers a ready AdMob interstitial, falls
        // back to a ready Facebook one, and otherwise opens the form at once; in the two ad cases
        // the form is started from the ad's callback.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click counter lives in AdManager and is shared with other screens. An
                // interstitial is attempted only after the count exceeds clickLimit, and until
                // then the form opens directly.
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.getInstance(BloodPressureActivity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(BloodPressureActivity.this).showAdMobInterstitialDelayed(BloodPressureActivity.this);
                        // On this path the form is started only from the dismissal callback, which
                        // also requests the next AdMob ad and zeroes the counter.
                        AdManager.getInstance(BloodPressureActivity.this)
                                .admobInterstitial
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(BloodPressureActivity.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivityForResult(new Intent(context, CreateBloodPressureDetail.class), 104);

                                    }
                                });


                    } else {
                        // No AdMob ad is ready, so another is requested for a later tap before the
                        // Facebook interstitial is tried.
                        AdManager.getInstance(BloodPressureActivity.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(BloodPressureActivity.this).isFacebookInterstitialReady()) {
                            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {


                                    AdManager.clickCount = 0;
                                    // Here the form opens only once the Facebook interstitial has
                                    // been dismissed or has failed to load.
                                    startActivityForResult(new Intent(context, CreateBloodPressureDetail.class), 104);

                                    AdManager.getInstance(BloodPressureActivity.this).loadFacebookInterstitial(BloodPressureActivity.this);
                                }

                                @Override
                                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(com.facebook.ads.Ad ad) {
                                    // Shown as soon as the reload completes.
                                    AdManager.getInstance(BloodPressureActivity.this).showFacebookInterstitial();
                                }

                                @Override
                                public void onAdClicked(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                }
                            };
                            // The shared Facebook interstitial from AdManager is reloaded with
                            // this listener, and the same object is written back to
                            // AdManager.interstitial.
                            com.facebook.ads.InterstitialAd ad = AdManager.getInstance(BloodPressureActivity.this).interstitial;
                            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = ad.buildLoadAdConfig().withAdListener(adListener).build();
                            ad.loadAd(loadAdConfig);
                            AdManager.getInstance(BloodPressureActivity.this).interstitial = ad;
                        } else {

                            // With no ad ready the form opens immediately and a Facebook ad is
                            // requested. clickCount is not reset on this path, so the next tap
                            // past the limit tries an ad again.
                            startActivityForResult(new Intent(context, CreateBloodPressureDetail.class), 104);

                            AdManager.getInstance(BloodPressureActivity.this).loadFacebookInterstitial(BloodPressureActivity.this);
                        }

                    }
                } else {

                    startActivityForResult(new Intent(context, CreateBloodPressureDetail.class), 104);

                }
            }
        });
        emptyImage = findViewById(R.id.BP_image1);
        records = new ArrayList<>();
        database = new BloodSugarDatabase(context);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Initial read; the refreshRecords call that closes onCreate clears and repeats it.
        records.addAll(database.getBloodPressureRecords());
        // Row taps edit the tapped record, passed as the "BP" extra with "Edit" true, through the
        // same ad gate as the add button. In the ad callbacks records.get(position) is read only
        // after the ad, from the list as it stands then.
        adapter = new BloodPressureAdapter((Activity) context, records, new ItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.getInstance(BloodPressureActivity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(BloodPressureActivity.this).showAdMobInterstitialDelayed(BloodPressureActivity.this);
                        AdManager.getInstance(BloodPressureActivity.this)
                                .admobInterstitial
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(BloodPressureActivity.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        Intent editIntent = new Intent(context, CreateBloodPressureDetail.class);
                                        editIntent.putExtra("BP", records.get(position));
                                        editIntent.putExtra("Edit", true);
                                        startActivityForResult(editIntent, 104);


                                    }
                                });


                    } else {
                        AdManager.getInstance(BloodPressureActivity.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(BloodPressureActivity.this).isFacebookInterstitialReady()) {
                            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                    // The counter is zeroed and the next Facebook ad requested
                                    // around opening the edit form, matching the add button's
                                    // Facebook path.
                                    AdManager.clickCount = 0;
                                    Intent editIntent = new Intent(context, CreateBloodPressureDetail.class);
                                    editIntent.putExtra("BP", records.get(position));
                                    editIntent.putExtra("Edit", true);
                                    startActivityForResult(editIntent, 104);
                                    AdManager.getInstance(BloodPressureActivity.this).loadFacebookInterstitial(BloodPressureActivity.this);
                                }

                                @Override
                                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(com.facebook.ads.Ad ad) {
                                    AdManager.getInstance(BloodPressureActivity.this).showFacebookInterstitial();
                                }

                                @Override
                                public void onAdClicked(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                }
                            };
                            com.facebook.ads.InterstitialAd ad = AdManager.getInstance(BloodPressureActivity.this).interstitial;
                            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = ad.buildLoadAdConfig().withAdListener(adListener).build();
                            ad.loadAd(loadAdConfig);
                            AdManager.getInstance(BloodPressureActivity.this).interstitial = ad;
                        } else {

                            // No ad is ready on either network, so the edit form opens at once
                            // while the counter stays above the limit.
                            Intent editIntent = new Intent(context, CreateBloodPressureDetail.class);
                            editIntent.putExtra("BP", records.get(position));
                            editIntent.putExtra("Edit", true);
                            startActivityForResult(editIntent, 104);


                            AdManager.getInstance(BloodPressureActivity.this).loadFacebookInterstitial(BloodPressureActivity.this);
                        }
                    }

                } else {

                    Intent editIntent = new Intent(context, CreateBloodPressureDetail.class);
                    editIntent.putExtra("BP", records.get(position));
                    editIntent.putExtra("Edit", true);
                    startActivityForResult(editIntent, 104);


                }
            }
        });
        // Content scrolling down (dy > 0) hides the add button, scrolling up shows it, and zero
        // does nothing. The visibility checks avoid repeating hide or show on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (addButton.getVisibility() == View.VISIBLE)
                        addButton.hide();
                } else if (dy < 0) {
                    if (addButton.getVisibility() != View.VISIBLE)
                        addButton.show();
                }
            }
        });
        // Without this call the adapter would never be attached, since only refreshRecords sets it
        // on the RecyclerView. It also sets the initial empty-image state.
        refreshRecords();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        refreshRecords();
                        break;
                    case Activity.RESULT_CANCELED:
                        System.out.println("RESULT CANCELLED");
                        break;
                    default:
                        break;
                }

        }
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
