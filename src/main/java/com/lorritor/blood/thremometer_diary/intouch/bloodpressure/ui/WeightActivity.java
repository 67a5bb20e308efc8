/*
 * Lists the stored weight records in a RecyclerView and opens CreateWeightDetail with request code
 * 105, either blank from the floating button or with the tapped record and an edit flag from the
 * list. Each of those taps bumps a click counter shared through AdManager; once it passes the
 * limit, an AdMob or Facebook interstitial is tried first, and the editor opens only when that ad
 * is dismissed or fails. A RESULT_OK from the editor, and any resume after a pause, refills the
 * list from BloodSugarDatabase. A banner at the bottom falls back to a native banner when it fails
 * to load.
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

import app.ads.AdManager;
import app.glucose.list.WeightAdapter;
import app.util.async.ItemClickListener;
import app.model2.WeightRecord;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import app.helpers2.AdLayoutHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateWeightDetail;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class WeightActivity extends AppCompatActivity {
    public AdView adView;
    /**
     * Static so the click callbacks can reach it as WeightActivity.emptyImage; it points at the
     * view of whichever instance ran onCreate last.
     */
    public static ImageView emptyImage;
    /**
     * Set in onCreate and cleared in onPause but never set back in onResume, so the first resume
     * skips a reload and every resume after a pause reloads.
     */
    public boolean active = false;
    public Context context;
    public ArrayList<WeightRecord> weights;
    public WeightAdapter adapter;
    public BloodSugarDatabase weightStore;
    public RecyclerView recyclerView;

    public FloatingActionButton addButton;

    /**
     * Refills the same list object the adapter was built with, clearing first so repeated calls
     * never duplicate rows; before onCreate has created the list it does nothing. Example: 3
     * stored records give 3 rows and hide the empty image, while 0 records show it.
     */
    public void reloadWeights() {
        if (weights != null) {
            weights.clear();
            weights.addAll(weightStore.getWeightRecords());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(weights.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight);


        // The banner is created in code and placed into ad_layout by AdLayoutHelper, whose
        // returned builder also yields the request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        FrameLayout adContainerView = findViewById(
                R.id.ad_layout);

        AdRequest.Builder adRequestBuilder = AdLayoutHelper.addAdView(adContainerView, adView);
        AdRequest adRequest = adRequestBuilder.build();
        DisplayMetrics metrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Adaptive banner width is in dp: a 1080-pixel-wide screen at density 2.75 gives 1080 /
        // 2.75 = 392.7, truncated to 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the AdMob banner is hidden, and the native banner view is shown and
                // filled by AdManager instead; onAdLoaded reverses this.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);

                AdManager.getInstance(WeightActivity.this)
                        .loadNativeBanner(WeightActivity.this, findViewById(R.id.native_banner_ad));
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        });

        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.weight));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addButton = findViewById(R.id.WT_floating);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 105 matches the only case handled in onActivityResult.
                int REQUEST_CODE = 105;

                // Show an interstitial once the click count passes the limit
                AdManager.clickCount++;
                // The counter is static and shared with the list taps below, so both kinds of tap
                // count toward the same limit. With a limit of N and counting from a reset to 0,
                // the first N taps open the editor directly and tap N+1 tries an ad.
                if (AdManager.clickCount> AdManager.clickLimit) {
                    if (AdManager.getInstance(WeightActivity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(WeightActivity.this).showAdMobInterstitialDelayed(WeightActivity.this);
                        // The editor is opened only from this dismissal callback, which also
                        // starts loading the next AdMob ad and resets the counter to 0 so the next
                        // N taps go ad-free.
                        AdManager.getInstance(WeightActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManager.getInstance(WeightActivity.this).loadAdMobInterstitial();
                                AdManager.clickCount = 0;
                                startActivityForResult(new Intent(context, CreateWeightDetail.class), REQUEST_CODE);
                            }
                        });
                    } else {
                        // Starts loading an AdMob ad for a later tap, then falls back to Facebook
                        // for this one.
                        AdManager.getInstance(WeightActivity.this).loadAdMobInterstitial();
                        boolean fbInterstitialLoaded = AdManager.getInstance(WeightActivity.this).isFacebookInterstitialReady();
                        if (fbInterstitialLoaded) {

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    AdManager.clickCount = 0;
                                    startActivityForResult(new Intent(context, CreateWeightDetail.class), REQUEST_CODE);
                                    AdManager.getInstance(WeightActivity.this).loadFacebookInterstitial(WeightActivity.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // A failed Facebook ad is treated as dismissed, so the counter
                                    // is still reset and the editor still opens.
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(WeightActivity.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            };

                            InterstitialAd interstitialAd = AdManager.getInstance(WeightActivity.this).interstitial;
                            // Loads the AdManager interstitial again with this listener attached;
                            // the ad is shown from onAdLoaded, and the editor opens from dismissal
                            // or error.
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            AdManager.getInstance(WeightActivity.this).interstitial = interstitialAd;

                        } else {
                            // With neither network ready the editor opens at once and the counter
                            // is not reset, so the next tap tries for an ad again.
                            startActivityForResult(new Intent(context, CreateWeightDetail.class), REQUEST_CODE);
                            AdManager.getInstance(WeightActivity.this).loadFacebookInterstitial(WeightActivity.this);
                        }
                    }
                } else {
                    startActivityForResult(new Intent(context, CreateWeightDetail.class), REQUEST_CODE);
                }
            }
        });
        active = true;
        emptyImage = findViewById(R.id.WT_image1);
        weights = new ArrayList<>();
        weightStore = new BloodSugarDatabase(context);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Loads records once here; reloadWeights at the end of onCreate clears and loads them
        // again, then sets the empty image.
        weights.addAll(weightStore.getWeightRecords());
        // The adapter receives the same list that reloadWeights refills, and the position it
        // reports indexes into that list to pick the record to edit.
        adapter = new WeightAdapter((Activity) context, weights, new ItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                int REQUEST_CODE = 105;
                AdManager.clickCount++;

                // Same gating as the add button, with the same counter and request code, so an
                // edit and an add count alike toward the limit.
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.getInstance(WeightActivity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(WeightActivity.this).showAdMobInterstitialDelayed(WeightActivity.this);

                        AdManager.getInstance(WeightActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManager.getInstance(WeightActivity.this).loadAdMobInterstitial();
                                AdManager.clickCount = 0;
                                Intent i = new Intent(context, CreateWeightDetail.class);
                                // The record goes over as the WT extra with Edit set to true; the
                                // add path above sends neither extra.
                                i.putExtra("WT", weights.get(position));
                                i.putExtra("Edit", true);
                                startActivityForResult(i, REQUEST_CODE);
                                // Sets the visibility of this activity's static emptyImage.
                                WeightActivity.emptyImage.setVisibility(weights.size() > 0 ? View.GONE : View.VISIBLE);
                            }
                        });
                    } else {
                        AdManager.getInstance(WeightActivity.this).loadAdMobInterstitial();
                        boolean fbInterstitialLoaded = AdManager.getInstance(WeightActivity.this).isFacebookInterstitialReady();
                        if (fbInterstitialLoaded) {

                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    AdManager.clickCount = 0;
                                    Intent i = new Intent(context, CreateWeightDetail.class);
                                    i.putExtra("WT", weights.get(position));
                                    i.putExtra("Edit", true);
                                    startActivityForResult(i, REQUEST_CODE);
                                    WeightActivity.emptyImage.setVisibility(weights.size() > 0 ? View.GONE : View.VISIBLE);
                                    AdManager.getInstance(WeightActivity.this).loadFacebookInterstitial(WeightActivity.this);
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    AdManager.getInstance(WeightActivity.this).showFacebookInterstitial();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            };

                            InterstitialAd interstitialAd = AdManager.getInstance(WeightActivity.this).interstitial;
                            interstitialAd.loadAd(
                                    interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                            AdManager.getInstance(WeightActivity.this).interstitial = interstitialAd;
                        } else {
                            Intent i = new Intent(context, CreateWeightDetail.class);
                            i.putExtra("WT", weights.get(position));
                            i.putExtra("Edit", true);
                            startActivityForResult(i, REQUEST_CODE);
                            WeightActivity.emptyImage.setVisibility(weights.size() > 0 ? View.GONE : View.VISIBLE);
                            AdManager.getInstance(WeightActivity.this).loadFacebookInterstitial(WeightActivity.this);
                        }
                    }
                } else {
                    Intent i = new Intent(context, CreateWeightDetail.class);
                    i.putExtra("WT", weights.get(position));
                    i.putExtra("Edit", true);
                    startActivityForResult(i, REQUEST_CODE);
                    WeightActivity.emptyImage.setVisibility(weights.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Positive dy means the list scrolled toward later rows, which hides the button,
                // and scrolling back shows it. The visibility checks keep hide and show from being
                // called on every scroll frame.
                if (dy > 0 && addButton.getVisibility() == View.VISIBLE) {
                    addButton.hide();
                } else if (dy < 0 && addButton.getVisibility() != View.VISIBLE) {
                    addButton.show();
                }
            }
        });
        reloadWeights();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105, used by both the add and edit launches, is handled. A cancelled
        // editor changes nothing here, though onResume still reloads because this screen was
        // paused while the editor was open.
        switch (requestCode) {
            case 105:
                if (resultCode == RESULT_OK) {
                    reloadWeights();

                } else if (resultCode == RESULT_CANCELED) {
                    System.out.println("RESULT CANCELLED");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy tears the activity down.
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
        // Marks the screen as left so the next onResume refills the list.
        active = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Runs after onActivityResult when returning from the editor, so a saved record triggers a
        // second reload here.
        if (!active) reloadWeights();
    }

}
