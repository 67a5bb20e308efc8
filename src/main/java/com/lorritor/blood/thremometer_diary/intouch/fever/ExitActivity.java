/*
 * Shows an exit confirmation screen with a banner ad. When the banner fails to load, it is hidden
 * and AdManager shows a medium rectangle ad in a fallback frame instead; when it loads, the
 * fallback frame is hidden. Yes calls finishAffinity, which finishes this activity and those below
 * it in the task with the same affinity. No opens MainActivity. The banner is paused, resumed and
 * destroyed alongside the activity.
 */
package com.lorritor.blood.thremometer_diary.intouch.fever;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.databinding.ExitBinding;

import com.lorritor.blood.thremometer_diary.intouch.MainActivity;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ExitActivity extends AppCompatActivity {
    public AdView exitAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ExitBinding activityExitBinding = DataBindingUtil.setContentView(this, R.layout.exit_layout);

        // Unlike on the body temperature screen, this banner comes from the layout rather than
        // being built in code.
        exitAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        exitAdView.loadAd(adRequest);

        exitAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The fallback frame and the banner switch visibility in opposite directions in
                // the two callbacks, so only one ad area is visible once a load result arrives.
                exitAdView.setVisibility(View.GONE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.VISIBLE);
                AdManager.getInstance(ExitActivity.this).showMediumRectangleAd(ExitActivity.this, (FrameLayout) findViewById(R.id.fb_frame_layout));
            }

            @Override
            public void onAdLoaded() {
                exitAdView.setVisibility(View.VISIBLE);
                findViewById(R.id.fb_frame_layout).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.app_exit_btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        findViewById(R.id.app_exit_btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ExitActivity is not finished here, so it stays in the back stack below the new
                // MainActivity.
                startActivity(new Intent(ExitActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        if (exitAdView != null) {
            exitAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (exitAdView != null) {
            exitAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exitAdView != null) {
            exitAdView.resume();
        }
    }
}
