/*
 * Lists the A1C records stored in BloodSugarDatabase and opens CreateA1cDetail with request code
 * 107. The form opens empty to add a record, or with the tapped record and an "Edit" flag to
 * change it. One ArrayList is created in onCreate, handed to the adapter and refilled in place by
 * refreshRecords, which also attaches the adapter and toggles the empty-state image. The list is
 * reloaded when the form returns RESULT_OK and when the activity resumes after a pause. Add and
 * row taps pass through the shared AdManager click counter, which may put an interstitial before
 * the form, and a banner falls back to a native banner when it fails to load.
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
import app.glucose.list.GlucoseListAdapter;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.util.async.ItemClickListener;
import app.model2.A1cRecord;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.CreateA1cDetail;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class A1C_Activity extends AppCompatActivity {
    /**
     * Backing list shared by reference with the adapter; after onCreate this class only clears and
     * refills it, so the adapter keeps seeing the current rows without being rebuilt.
     */
    public ArrayList<A1cRecord> records;

    public GlucoseListAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    public BloodSugarDatabase database;
    public FloatingActionButton addButton;
    public static ImageView emptyImage;
    /**
     * True from onCreate until the first onPause, and nothing here sets it back to true. onResume
     * reloads only while it is false, so the resume right after onCreate skips a second load and
     * every resume after a pause reloads.
     */
    public boolean resumed = false;
    public AdView adView;
    /**
     * Replaces the list contents with a new database read instead of building a new list, so the
     * adapter holding this same list needs no rebuild. This is the only place the adapter is set
     * on the RecyclerView. The empty image shows only for zero rows: 0 records gives VISIBLE and 3
     * records gives GONE. It does nothing until onCreate has assigned records.
     */
    public void refreshRecords() {
        if (records != null) {
            records.clear();
            records.addAll(database.getA1cRecords());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            emptyImage.setVisibility(records.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1c);
         // The banner is built in code and added to the ad_layout container rather than inflated
         // from the layout.
         adView = new AdView(/* context= */ this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout adContainerView = findViewById(R.id.ad_layout);
        adContainerView.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts the screen width from pixels to dp, the unit the adaptive size call takes; for
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // Asks the Mobile Ads SDK for an anchored adaptive banner size that fits that width in the
        // current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // A failed banner load hides the AdView and shows native_banner_ad, which AdManager fills.
        // A later successful load reverses the two visibilities, so only one ad slot is shown.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                AdManager.getInstance(A1C_Activity.this).loadNativeBanner(A1C_Activity.this, findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }

        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.a1c));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        // After setSupportActionBar the toolbar is the action bar, so this call does not return
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        // Both the add button and list taps share AdManager.clickCount across screens. An
        // interstitial is tried only once the count goes past clickLimit. With a limit of
        // 3, the fourth tap is the first one to try an ad.
        addButton = findViewById(R.id.AC_floating);
        // Opens an empty form to add a record. Past the click limit it tries a ready AdMob
        // interstitial, then a ready Facebook interstitial, and otherwise opens the form at once.
        // On the two ad paths the form is opened from the ad callback instead of from here.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.getInstance(A1C_Activity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(A1C_Activity.this).showAdMobInterstitialDelayed(A1C_Activity.this);
                        // On this path the form is started only from this dismissal callback. The
                        // callback also requests the next AdMob ad and sets the counter back to
                        // zero.
                        AdManager.getInstance(A1C_Activity.this)
                                .admobInterstitial
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(A1C_Activity.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        startActivityForResult(new Intent(A1C_Activity.this, CreateA1cDetail.class), 107);
                                    }
                                });


                    } else {
                        // AdMob has no ad ready, so a new one is requested for a later tap while
                        // this tap tries the Facebook interstitial.
                        AdManager.getInstance(A1C_Activity.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(A1C_Activity.this).isFacebookInterstitialReady()) {
                            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                                    // On this path the form opens only after the Facebook
                                    // interstitial is dismissed or fails to load. The counter is
                                    // reset and the next Facebook ad is requested at that point.
                                    startActivityForResult(new Intent(A1C_Activity.this, CreateA1cDetail.class), 107);

                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(A1C_Activity.this).loadFacebookInterstitial(A1C_Activity.this);
                                }

                                @Override
                                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(com.facebook.ads.Ad ad) {
                                    // The interstitial is shown as soon as this reload finishes,
                                    // not on a later tap.
                                    AdManager.getInstance(A1C_Activity.this).showFacebookInterstitial();
                                }

                                @Override
                                public void onAdClicked(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                }
                            };
                            // Reloads AdManager's Facebook interstitial with this screen's
                            // listener attached, then stores the same object back in
                            // AdManager.interstitial.
                            com.facebook.ads.InterstitialAd ad = AdManager.getInstance(A1C_Activity.this).interstitial;
                            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = ad.buildLoadAdConfig().withAdListener(adListener).build();
                            ad.loadAd(loadAdConfig);
                            AdManager.getInstance(A1C_Activity.this).interstitial = ad;
                        } else {

                            // Neither network has an ad ready, so the form opens immediately and a
                            // Facebook interstitial is requested. Nothing on this path resets
                            // clickCount, so the next tap past the limit tries an ad again.
                            startActivityForResult(new Intent(A1C_Activity.this, CreateA1cDetail.class), 107);

                            AdManager.getInstance(A1C_Activity.this).loadFacebookInterstitial(A1C_Activity.this);
                        }

                    }
                } else {

                    startActivityForResult(new Intent(A1C_Activity.this, CreateA1cDetail.class), 107);

                }

            }
        });
        // The activity is its own context. Setting resumed here stops the onResume that follows
        // onCreate from repeating the load done below.
        context = this;
        resumed = true;
        records = new ArrayList<>();
        emptyImage = findViewById(R.id.AC_image1);
        database = new BloodSugarDatabase(context);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // This first read is cleared and repeated by the refreshRecords call that ends onCreate.
        records.addAll(database.getA1cRecords());
        // Row taps open the form in edit mode, with the tapped record under "A1C" and "Edit" set
        // to true, through the same ad gate as the add button. On the ad paths
        // records.get(position) is evaluated only when the callback runs, after the ad, against
        // whatever the list holds then.
        adapter = new GlucoseListAdapter((Activity) context, records, new ItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                AdManager.clickCount++;
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.getInstance(A1C_Activity.this).isAdMobInterstitialReady()) {
                        AdManager.getInstance(A1C_Activity.this).showAdMobInterstitialDelayed(A1C_Activity.this);
                        AdManager.getInstance(A1C_Activity.this)
                                .admobInterstitial
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdManager.getInstance(A1C_Activity.this).loadAdMobInterstitial();
                                        AdManager.clickCount = 0;
                                        Intent editIntent = new Intent(A1C_Activity.this, CreateA1cDetail.class);
                                        editIntent.putExtra("A1C", records.get(position));
                                        editIntent.putExtra("Edit", true);
                                        startActivityForResult(editIntent, 107);

                                    }
                                });


                    } else {
                        AdManager.getInstance(A1C_Activity.this).loadAdMobInterstitial();
                        if (AdManager.getInstance(A1C_Activity.this).isFacebookInterstitialReady()) {
                            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                                    Intent editIntent = new Intent(A1C_Activity.this, CreateA1cDetail.class);
                                    editIntent.putExtra("A1C", records.get(position));
                                    editIntent.putExtra("Edit", true);
                                    startActivityForResult(editIntent, 107);

                                    AdManager.clickCount = 0;
                                    AdManager.getInstance(A1C_Activity.this).loadFacebookInterstitial(A1C_Activity.this);
                                }

                                @Override
                                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                    onInterstitialDismissed(ad);

                                }

                                @Override
                                public void onAdLoaded(com.facebook.ads.Ad ad) {
                                    AdManager.getInstance(A1C_Activity.this).showFacebookInterstitial();
                                }

                                @Override
                                public void onAdClicked(com.facebook.ads.Ad ad) {
                                }

                                @Override
                                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                }
                            };
                            com.facebook.ads.InterstitialAd ad = AdManager.getInstance(A1C_Activity.this).interstitial;
                            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = ad.buildLoadAdConfig().withAdListener(adListener).build();
                            ad.loadAd(loadAdConfig);
                            AdManager.getInstance(A1C_Activity.this).interstitial = ad;
                        } else {

                            Intent editIntent = new Intent(A1C_Activity.this, CreateA1cDetail.class);
                            editIntent.putExtra("A1C", records.get(position));
                            editIntent.putExtra("Edit", true);
                            startActivityForResult(editIntent, 107);

                            AdManager.getInstance(A1C_Activity.this).loadFacebookInterstitial(A1C_Activity.this);
                        }

                    }
                } else {

                    Intent editIntent = new Intent(A1C_Activity.this, CreateA1cDetail.class);
                    editIntent.putExtra("A1C", records.get(position));
                    editIntent.putExtra("Edit", true);
                    startActivityForResult(editIntent, 107);

                }

            }
        });
        // Scrolling the content down (dy > 0) hides the add button, scrolling up shows it, and a
        // dy of 0 changes nothing. The visibility checks skip repeated hide and show calls across
        // many scroll events.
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
        // Needed even though records were just loaded, because this call attaches the adapter to
        // the RecyclerView and sets the empty image.
        refreshRecords();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 107:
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
