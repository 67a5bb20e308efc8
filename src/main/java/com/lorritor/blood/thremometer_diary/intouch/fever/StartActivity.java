/*
 * Home screen that loads a banner ad declared in the layout and gives each of four tiles a click
 * listener built with this activity. openAnalyze, openStatistics and openBodyTemperature each
 * start one screen; the last first resets stored default readings in shared preferences. The
 * banner is paused, resumed and destroyed along with the activity.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityStartBindingBase;
import ad.listeners.StartBannerListener;
import ad.listeners.StartPermissionClickListener;
import ad.listeners.StartBodyTemperatureClickListener;
import ad.listeners.StartStatisticsClickListener;
import ad.listeners.StartAnalyzeClickListener;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StartActivity extends AppCompatActivity {

    public AdView adView;

    public RelativeLayout simulatorLayout;
    public RelativeLayout analyzeLayout;
    public RelativeLayout statisticsLayout;
    public RelativeLayout diaryLayout;


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ActivityStartBindingBase activityStartBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // The banner comes from the layout, so here a plain request is loaded without setting an
        // ad size or unit in code.
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new StartBannerListener(this));

        this.simulatorLayout = findViewById(R.id.home_rel_simulator);
        this.statisticsLayout = findViewById(R.id.home_rel_statistics);
        this.analyzeLayout = findViewById(R.id.home_rel_analyze);
        AnimationUtils.loadAnimation(this, R.anim.view_push);

        this.diaryLayout = findViewById(R.id.start_rel_diary);
        // Each listener receives this activity; what a tap does is decided inside the listener
        // classes.
        this.diaryLayout.setOnClickListener(new StartPermissionClickListener(this));
        this.simulatorLayout.setOnClickListener(new StartBodyTemperatureClickListener(this));
        this.statisticsLayout.setOnClickListener(new StartStatisticsClickListener(this));
        this.analyzeLayout.setOnClickListener(new StartAnalyzeClickListener(this));

    }

    public void openAnalyze() {
        startActivity(new Intent(this, AnalyzeActivity.class));
    }

    public void openBodyTemperature() {
        // Resets the shared defaults before opening the body temperature screen: 37.0 °C paired
        // with 98.6 °F (37 * 1.8 + 32) and pulse 72. The file is named after the package, in
        // private mode.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Each value gets its own editor and apply call. apply updates the in-memory preferences
        // at once, so the screen started next reads the new values.
        sharedPreferences.edit().putFloat("celsius_temp", 37.0f).apply();
        sharedPreferences.edit().putFloat("fahrenheit_temp", 98.6f).apply();
        sharedPreferences.edit().putFloat("pulse_rate", 72.0f).apply();
        startActivity(new Intent(this, BodyTemperatureActivity.class));
    }

    public void openStatistics() {
        startActivity(new Intent(this, StatisticsActivity.class));
    }

    /**
     * Releases the banner before the activity is torn down. The null check covers an adView that
     * was never assigned.
     */
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner after the activity resumes, the reverse of the order used in onPause.
     */
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
