/*
 * Shows a full-screen splash while ad loading starts, then runs MainStarter after four seconds.
 * onCreate initializes the Mobile Ads SDK with a listener built on the AdManager from getInstance,
 * asks that manager to load both interstitials, and posts MainStarter to the main looper. Pressing
 * Back ends the whole process.
 */
package com.lorritor.blood.thremometer_diary.intouch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.Window;
import android.view.WindowManager;

import app.ads.AdListenerStub;
import app.ads.AdManager;
import app.ads.MainStarter;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

public class SplashActivity extends Activity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AdManager adManager = AdManager.getInstance(this);
        Objects.requireNonNull(adManager);
        AdListenerStub listener = new AdListenerStub(adManager);
        // Mobile Ads SDK initialization
        MobileAds.initialize(this, listener);
        adManager.loadAdMobInterstitial();
        adManager.loadFacebookInterstitial(this);
        // The 4000 ms delay runs on the main thread, and the Runnable holds this activity until it
        // fires.
        new Handler(Looper.getMainLooper()).postDelayed(new MainStarter(this), 4000);
    }
}
