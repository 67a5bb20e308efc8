/*
 * Sets the blood sugar and weight units and shows a banner ad. An adaptive AdMob banner is loaded
 * into a frame, with a native banner as its fallback. Two radio groups are tied to the unit
 * preferences through AlarmScheduler. onCreate checks the buttons from the stored values, then
 * attaches listeners that write a preference on every change. There is no save step, so leaving by
 * the navigation icon or Back keeps whatever was picked.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.helpers2.AdLayoutHelper;
import app.ui.AlarmScheduler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * General settings: the blood sugar unit (mmol/L is the "standard calculation", mg/dL the other)
 * and the weight unit (kg or lb). Each choice is stored at once in userPref, where the record
 * screens, lists, statistics and reports read it.
 */
public class General extends AppCompatActivity {
    public Toolbar toolbar;
    public Context context;
    public AdView adView;
    public RadioGroup sugarUnit, weightUnit;
    public RadioButton mgdl, mmol, kg, lb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_activity);
        context = this;

        /// Admob Banner
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        FrameLayout layout = findViewById(R.id.ad_layout);
        AdRequest adRequest = AdLayoutHelper.addAdView(layout, adView).build();
        DisplayMetrics outMetrics = AdLayoutHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Banner width in dp is the screen width in pixels divided by the density; for example,
        // 1080 px at density 3.0 gives 360 dp, and the anchored adaptive size is chosen for that
        // width.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // Only one of the banner and the native banner slot stays visible once the request
        // succeeds or fails, and the native banner is loaded only on failure.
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
                AdManager.getInstance(General.this).loadNativeBanner(General.this, findViewById(R.id.native_banner_ad));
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

        sugarUnit = findViewById(R.id.GE_sugar);
        weightUnit = findViewById(R.id.GE_weight);
        mgdl = findViewById(R.id.GE_mgdl);
        mmol = findViewById(R.id.GE_mmol);
        kg = findViewById(R.id.GE_kg);
        lb = findViewById(R.id.GE_lb);

        // The stored choices are checked before the listeners are set, so opening the screen
        // stores nothing.
        if (AlarmScheduler.isStandardCalculationEnabled(context)) {
            mmol.setChecked(true);
        } else {
            mgdl.setChecked(true);
        }
        if (AlarmScheduler.isKgCalculationEnabled(context)) {
            kg.setChecked(true);
        } else {
            lb.setChecked(true);
        }

        sugarUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than GE_mmol stores false, which means mg/dL.
                AlarmScheduler.setStandardCalculation(context, checkedId == R.id.GE_mmol);
            }
        });
        weightUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // In the same way, any id other than GE_kg stores false, which means pounds.
                AlarmScheduler.setKgCalculation(context, checkedId == R.id.GE_kg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity, and it is paused and resumed with it.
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
