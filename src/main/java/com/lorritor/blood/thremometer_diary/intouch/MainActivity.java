/*
 * Runs the home screen of a health diary. When the "isFirstLaunch" flag in userPref is unset, it
 * seeds default event and tab rows into the database. It then fetches an ad-frequency number from
 * Firebase Remote Config into AdPrefs, and it loads an adaptive AdMob banner that falls back to a
 * native banner when loading fails. Every home card shares one click pattern built on the static
 * AdManager.clickCount. Once that count passes AdManager.clickLimit, an AdMob interstitial, or
 * failing that a Facebook interstitial, plays before the target screen opens and the count resets.
 * The fever card first requests three permissions through Dexter.
 */
package com.lorritor.blood.thremometer_diary.intouch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.helpers2.AdLayoutHelper;
import app.ui.AlarmScheduler;
import app.ads.UpdateDialog;
import app.ads.AdManager;
import app.databinding.ActivityMainBinding;
import app.bloodsugar.storage.BloodSugarDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.toast.custom.widget.CustomToast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.A1C_Activity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Settings;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodPressureActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.BloodSugarActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.MediciationActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.WeightActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.ExitActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.HashMap;
import java.util.List;

/**
 * Home activity. Its own fields hold the binding, the banner and the data helpers, but the click
 * count it raises is static on AdManager. Any other code that reads AdManager.clickCount therefore
 * sees the clicks made here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Generated binding for main_test_activity. onCreate assigns it first, and every card listener
     * is attached through it, so it must be set before any listener is wired.
     */
    public ActivityMainBinding binding;
    /**
     * Banner built in code in onCreate. onPause, onResume and onDestroy forward to it, each behind
     * a null check.
     */
    public AdView bannerAd;
    public UpdateDialog updateDialog;
    /**
     * Database helper created with this activity as context. In this class it is written only by
     * the first-launch seeding block in onCreate.
     */
    public BloodSugarDatabase reminderStore;
    /**
     * Singleton from FirebaseRemoteConfig.getInstance(), assigned in onCreate before the fetch
     * starts. getConfigValue reads from it, so getConfigValue must not be called before onCreate
     * has set this field.
     */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Returns the remote string for the key. When the remote value is null or empty, it returns
     * the entry from defaultMap as a String instead.
     */
    public String getConfigValue(String key, HashMap<String, Object> defaultMap) {
        String latestValue = remoteConfig.getString(key);
        if (TextUtils.isEmpty(latestValue)) {
            // String.valueOf on a key that is missing from the map yields the text "null", which
            // the caller's parseInt would reject. With the map built in onCreate, an empty remote
            // "fever_ad_counter" gives "3" here, and the caller parses that to 3.
            return String.valueOf(defaultMap.get(key));
        } else {
            return latestValue;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back press replaces the default handling. AdPrefs.onExit runs first, then ExitActivity
        // is started on top. Because the default back handling is not invoked, this activity is
        // not finished and stays underneath ExitActivity.
        AdPrefs.onExit();
        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding sets the content view and returns the binding used by every listener below.
        // The findViewById calls later in this method, for ad_layout and native_banner_ad, rely on
        // this layout already being set.
        binding = DataBindingUtil.setContentView(this, R.layout.main_test_activity);

        // A new helper is created on every creation of the activity, even when the seeding block
        // below is skipped.
        reminderStore = new BloodSugarDatabase(this);
        // Seeding runs while the "isFirstLaunch" boolean in the private "userPref" file is false
        // or absent, because the read defaults to false. The read goes through the application
        // context, so it sees the same preferences file whichever component wrote it.
        if(!getApplicationContext().getSharedPreferences("userPref", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", false)){

            // All ten events and six tabs are inserted inside one try. An exception from any
            // insert skips the remaining inserts and both "added" flags. The setFirstLaunch call
            // after the catch still runs.
            try{
                // The six meal events are inserted with 1 as the second argument. The sleep,
                // fasting and "Other" events that follow use 0, so the order of these calls
                // decides which rows get which value.
                reminderStore.insertEvent("Before breakfast",1);
                reminderStore.insertEvent("After breakfast",1);
                reminderStore.insertEvent("Before lunch",1);
                reminderStore.insertEvent("After lunch",1);
                reminderStore.insertEvent("Before dinner",1);
                reminderStore.insertEvent("After dinner",1);
                reminderStore.insertEvent("Before sleep",0);
                reminderStore.insertEvent("After sleep",0);
                reminderStore.insertEvent("Fasting",0);
                reminderStore.insertEvent("Other",0);

                // Six tabs are inserted in the order Statistics, Blood Sugar, Medication, Blood
                // Pressure, Weight, A1C. Each gets 1 and a drawable resource id, and these ids are
                // compile-time references, so renaming an icon resource breaks the build here.
                reminderStore.insertTab("Statistics",1,R.drawable.ic_action_st);
                reminderStore.insertTab("Blood Sugar",1,R.drawable.ic_action_bs_1);
                reminderStore.insertTab("Medication",1,R.drawable.ic_action_md_1);
                reminderStore.insertTab("Blood Pressure",1,R.drawable.ic_action_bp_1);
                reminderStore.insertTab("Weight",1,R.drawable.ic_action_wt_1);
                reminderStore.insertTab("A1C",1,R.drawable.ic_action_ac_1);

                // These flags are reached only if every insert above returned without throwing.
                AlarmScheduler.setEventsAdded(this,true);
                AlarmScheduler.setTabsAdded(this,true);
            }catch (Exception e){
                e.printStackTrace();
            }
            // This call sits outside the try, so it runs even when seeding stopped partway
            // through.
            AlarmScheduler.setFirstLaunch(this,true);
        }

        // Fallback values for Remote Config. "fever_ad_counter" is stored as an Integer 3 and
        // "fever_latest_version" as the String "3". getConfigValue turns either one into text with
        // String.valueOf.
        HashMap<String, Object> defaultMap = new HashMap<>();
        defaultMap.put("fever_ad_counter", 3);
        defaultMap.put("fever_latest_version", "3");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // These settings allow a fetch at most once every 3600 seconds. The fetch below passes its
        // own interval, which Firebase uses in place of this setting for that call.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // Neither Task is awaited. Reading the counter does not depend on these defaults having
        // been applied, because getConfigValue falls back to defaultMap itself.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(defaultMap);

        // 4 * 60 * 60 = 14400 seconds, so cached values younger than four hours are reused without
        // contacting the server. Only a success listener is attached. A failed fetch leaves
        // AdPrefs without a new interval for this run.
        remoteConfig.fetch(4 * 60 * 60)
                .addOnSuccessListener(
                        s -> {
                            // Fetched values only become readable after activate(). The interval
                            // is therefore read once it completes, in its own listener.
                            remoteConfig.activate().addOnCompleteListener(activated -> {
                                // The remote value arrives as a string and is parsed here. A
                                // non-numeric value makes parseInt throw a NumberFormatException
                                // inside this listener, and the interval is then never stored.
                                int interval = Integer.parseInt(getConfigValue("fever_ad_counter", defaultMap));
                                // On every successful activation, init is called before
                                // setInterval. When the remote value is empty, the interval stored
                                // is 3, taken from defaultMap.
                                AdPrefs.init(this);
                                AdPrefs.setInterval(this, interval);
                            });
                        });


        bannerAd = new AdView(this);
        // The unit id comes from the banner_id string resource, and it is set before the size and
        // the load.
        bannerAd.setAdUnitId(getString(R.string.banner_id));
        FrameLayout adContainer = findViewById(R.id.ad_layout);
        // addAdView receives the container and the banner, and it returns a builder whose build()
        // gives the request loaded below.
        AdRequest adRequest = AdLayoutHelper.addAdView(adContainer, bannerAd)
                .build();
        DisplayMetrics metrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Anchored adaptive banners need the screen width in dp. For example, 1080 px at density
        // 2.625 gives 411.43, which the int cast truncates to 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
        bannerAd.setAdSize(adSize);
        // Start loading the ad.
        bannerAd.loadAd(adRequest);
        // At most one of the two banner views ends up visible. A failed load hides the AdMob
        // banner and hands native_banner_ad to AdManager for a native banner. A successful load
        // reverses that.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerAd.setVisibility(View.GONE);
                findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
                // native_banner_ad is cast to the Facebook NativeAdLayout. The layout must declare
                // that view with this type, or the cast throws when an AdMob load fails.
                AdManager.getInstance(MainActivity.this).loadNativeBanner(MainActivity.this, (com.facebook.ads.NativeAdLayout) findViewById(R.id.native_banner_ad));
            }

            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
                findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
            }
        });

        // The fever card goes through BodyTemperture, so permissions are requested first. Its
        // click counting and ad gating run only inside the Dexter callback, not at tap time.
        binding.feverCardview.setOnClickListener(this::BodyTemperture);

        // Each click counts; past the limit an interstitial is shown before the screen opens.
        binding.bloodPressureCardview.setOnClickListener(view -> {
            // clickCount is static on AdManager, so clicks on every card, including the fever
            // card, add to one shared total.
            AdManager.clickCount++;
            // The test is strictly greater than. With a clickLimit of 3, clicks one to three open
            // the screen at once and the fourth takes the ad path.
            if(AdManager.clickCount>AdManager.clickLimit){
                // AdMob takes priority. Facebook is tried only when AdMob reports that it is not
                // ready.
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    // The screen is not opened here. It opens from the dismissal callback attached
                    // next, so the user reaches BloodPressureActivity only after closing the ad.
                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // The callback is set again on the shared admobInterstitial for each click. It
                    // replaces any callback set earlier by another card, so dismissal opens the
                    // screen for the latest click.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Reloading prepares the next AdMob interstitial. Zeroing clickCount
                            // restarts the count toward clickLimit for all cards.
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                                AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, BloodPressureActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    // A new AdMob load starts even when Facebook serves this click, so AdMob may
                    // be ready on a later click.
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        // A new listener is built for each click. Only the dismissal, error and
                        // load callbacks do any work, and the other three are left empty.
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Resetting the count here means the next clickLimit clicks on any
                                // card open screens directly.
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, BloodPressureActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An error is handled as a dismissal. A failed Facebook load
                                // therefore still resets the count, opens the screen and starts a
                                // new Facebook load.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The ad is shown only from this callback, so it appears once the
                                // loadAd call below has finished.
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        // The shared Facebook interstitial is loaded again with this click's
                        // listener and then written back to the same AdManager field. Its show and
                        // dismissal events reach this click's listener.
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // Neither network is ready, so the screen opens directly. clickCount stays
                        // above clickLimit, so the next click on any card tries the ad path again,
                        // and a Facebook load is started for that click.
                        Intent intent = new Intent(MainActivity.this, BloodPressureActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                // Below or at the limit, the screen opens at once and the count keeps its
                // increased value.
                Intent intent = new Intent(MainActivity.this, BloodPressureActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same ad gating as the blood pressure card. Its target is looked up by
        // class name at run time with Class.forName instead of a class literal.
        binding.waterReminderCard.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            try {
                                // If that class is not in the app, ClassNotFoundException is
                                // caught and printed and nothing opens. The count was still reset
                                // and the AdMob ad reloaded just above.
                                Intent intent = new Intent(MainActivity.this, Class.forName("com.galbetor.waterdiary.ScreenSplash"));
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // The count is reset before the class lookup, so a missing class
                                // still restarts the count.
                                AdManager.clickCount=0;
                                try {
                                    Intent intent = new Intent(MainActivity.this, Class.forName("com.galbetor.waterdiary.ScreenSplash"));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An error from the Facebook load takes the same path as a
                                // dismissal, including the class lookup and a new Facebook load.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{

                        // In this direct path, the Facebook load after the try runs whether or not
                        // the class was found.
                        try {
                            Intent intent = new Intent(MainActivity.this, Class.forName("com.galbetor.waterdiary.ScreenSplash"));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {

                try {
                    // Below the limit, a missing class likewise opens nothing and only prints the
                    // stack trace.
                    Intent intent = new Intent(MainActivity.this, Class.forName("com.galbetor.waterdiary.ScreenSplash"));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // This card uses the same gating, with BloodSugarActivity as the target. Every path that
        // shows an ad resets clickCount, while the direct paths leave it as it is.
        binding.bloodSugarCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // This replaces the dismissal callback on the shared AdMob interstitial, so
                    // the callback registered last decides the screen that opens.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, BloodSugarActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, BloodSugarActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A load failure opens BloodSugarActivity through the dismissal
                                // handler, so the user is not left on the home screen.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // With no ad ready, the screen opens first and the Facebook load starts
                        // afterward, without waiting for it.
                        Intent intent = new Intent(MainActivity.this, BloodSugarActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, BloodSugarActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with MediciationActivity as the target, under the class
        // name as it is written.
        binding.medicationCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // The user reaches MediciationActivity only after dismissing the AdMob ad, and
                    // the count resets at that point.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, MediciationActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, MediciationActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A Facebook error reuses the dismissal handler, so the count
                                // reset and navigation happen exactly once either way.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // clickCount is not reset in this branch, so the next tap on any card
                        // again checks both networks.
                        Intent intent = new Intent(MainActivity.this, MediciationActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, MediciationActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with StatiasticsActivity as the target.
        binding.staticsCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // Dismissal of the AdMob interstitial is the only route to StatiasticsActivity
                    // in this branch.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, StatiasticsActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, StatiasticsActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A failed load reaches the dismissal handler, which opens
                                // StatiasticsActivity and requests another Facebook interstitial.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // No ad is shown, so the count stays above the limit for the next click.
                        Intent intent = new Intent(MainActivity.this, StatiasticsActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }}
            }else {
                Intent intent = new Intent(MainActivity.this, StatiasticsActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with WeightActivity as the target.
        binding.weightCardview.setOnClickListener(view -> {

            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // The AdMob callback set here overrides the one installed by any earlier card
                    // click.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, WeightActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, WeightActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An error is treated like a dismissal, so WeightActivity still
                                // opens when the Facebook ad fails.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // This is the direct path with no ready ad, and clickCount is left
                        // unchanged.
                        Intent intent = new Intent(MainActivity.this, WeightActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, WeightActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with A1C_Activity as the target.
        binding.a1cCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // A1C_Activity opens only from this dismissal callback when AdMob serves the
                    // ad.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, A1C_Activity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, A1C_Activity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A Facebook error falls through to the dismissal handler, which
                                // resets the count and opens A1C_Activity.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // No ad is ready, so the screen opens at once and a Facebook load is
                        // started for later clicks.
                        Intent intent = new Intent(MainActivity.this, A1C_Activity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, A1C_Activity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with ReportActivity as the target.
        binding.reportsCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // The user reaches ReportActivity from this callback after closing the AdMob
                    // ad.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, ReportActivity.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, ReportActivity.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Failures reuse the dismissal handler, so the report screen still
                                // opens.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // The direct path leaves clickCount above clickLimit.
                        Intent intent = new Intent(MainActivity.this, ReportActivity.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, ReportActivity.class);
                startActivity(intent);
            }
        });

        // This card uses the same gating, with Settings as the target. Opening settings counts
        // toward the same shared click total as the other cards.
        binding.settingsCardview.setOnClickListener(view -> {
            AdManager.clickCount++;
            if(AdManager.clickCount>AdManager.clickLimit){
                if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                    AdManager.getInstance(this).showAdMobInterstitialDelayed(this);
                    // Settings opens only after this AdMob dismissal, when the AdMob ad was ready.
                    AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                            AdManager.clickCount=0;
                            Intent intent = new Intent(MainActivity.this, Settings.class);
                            startActivity(intent);
                        }
                    });

                }else {
                    AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                    if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                        InterstitialAdListener adListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount=0;
                                Intent intent = new Intent(MainActivity.this, Settings.class);
                                startActivity(intent);
                                AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // A Facebook error opens Settings through the dismissal handler.
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                        AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                    }else{
                        // No ad is ready, so Settings opens immediately and a Facebook load
                        // begins.
                        Intent intent = new Intent(MainActivity.this, Settings.class);
                        startActivity(intent);
                        AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                    }
                }
            }else {
                Intent intent = new Intent(MainActivity.this, Settings.class);
                startActivity(intent);
            }
        });

    }

    public void BodyTemperture(View view) {
        // Requests storage read, storage write and calendar write through Dexter. check() starts
        // the request, and the listener below runs once the permission flow has an answer.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_CALENDAR)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        // The report is never inspected, so StartActivity can open whether or not
                        // the permissions were granted. The click counts only when this callback
                        // fires, not at tap time.
                        AdManager.clickCount++;
                        if(AdManager.clickCount>AdManager.clickLimit){
                            if(AdManager.getInstance(MainActivity.this).isAdMobInterstitialReady()){

                                AdManager.getInstance(MainActivity.this).showAdMobInterstitialDelayed(MainActivity.this);
                                AdManager.getInstance(MainActivity.this).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Here the count is reset before the AdMob reload, while
                                        // the other cards reload first. Both steps still happen
                                        // before StartActivity opens.
                                        AdManager.clickCount=0;
                                        AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                                        Intent intent = new Intent(MainActivity.this, StartActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }else {
                                AdManager.getInstance(MainActivity.this).loadAdMobInterstitial();
                                if(AdManager.getInstance(MainActivity.this).isFacebookInterstitialReady()){
                                    InterstitialAdListener adListener = new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            AdManager.clickCount=0;
                                            Intent intent = new Intent(MainActivity.this, StartActivity.class);
                                            startActivity(intent);
                                            AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // A Facebook error follows the dismissal path, so
                                            // StartActivity still opens and the count resets.
                                            onInterstitialDismissed(ad);

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            AdManager.getInstance(MainActivity.this).showFacebookInterstitial();

                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {

                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {

                                        }
                                    };
                                    InterstitialAd interstitialAd = AdManager.getInstance(MainActivity.this).interstitial;
                                    interstitialAd.loadAd(
                                            interstitialAd.buildLoadAdConfig()
                                                    .withAdListener(adListener)
                                                    .build());
                                    AdManager.getInstance(MainActivity.this).interstitial = interstitialAd;
                                }else{
                                    // No ad is ready, so StartActivity opens directly and
                                    // clickCount stays above the limit.
                                    Intent intent = new Intent(MainActivity.this, StartActivity.class);
                                    startActivity(intent);
                                    AdManager.getInstance(MainActivity.this).loadFacebookInterstitial(MainActivity.this);
                                }
                            }

                        }else {
                            // Below the limit, StartActivity opens as soon as the permission flow
                            // finishes.
                            Intent intent = new Intent(MainActivity.this, StartActivity.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // When a rationale is due, a toast is shown, and the token continues
                        // the request.
                        CustomToast.makeText(MainActivity.this,"Permission is required",Toast.LENGTH_SHORT).show();
                        // Without continuePermissionRequest, the Dexter request stays pending and
                        // onPermissionsChecked never runs for this tap.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown. The null check covers an
        // onCreate that stopped before the banner was assigned.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause runs, the reverse of the order used in
        // onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming after super.onResume mirrors onPause, which pauses the banner before calling
        // super.
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
