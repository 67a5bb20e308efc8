package com.galbetor.waterdiary;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetor.waterdiary.custom.NonSwipeableViewPager;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.OnBoardingBackClickListener;
import app.ui.OnBoardingNextListener;
import app.ui.OnBoardingPageListener;
import app.ui.adapter.MainFragmentPagerAdapter;
import app.ui.settings.WaterSettings;
import app.ui.start.ChartStyles;

/**
 * First run of the water diary: seven pages (name and gender, height and weight, activity,
 * weather, daily goal, wake-up and bed time, the last page) moved only by the Next and Back
 * buttons; Next checks the page first (OnBoardingNextListener).
 */
public class ScreenOnBoarding extends ChartStyles {

    /**
     * Index of the page on screen; it starts at 0, the page that has no way back.
     */
    public int currentPage = 0;
    public int pageCount = 7;
    public NonSwipeableViewPager viewPager;
    public MainFragmentPagerAdapter pagerAdapter;
    public LinearLayout bottomLayout;
    public View skipView;
    public TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_onboarding);

        viewPager = findViewById(R.id.viewPager);
        bottomLayout = findViewById(R.id.bottom_layout);
        skipView = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OnBoardingPageListener(this));
        skipView.setOnClickListener(new OnBoardingBackClickListener(this));
        nextButton.setOnClickListener(new OnBoardingNextListener(this));

        // Page 0 has no way back.
        bottomLayout.setVisibility(View.GONE);
        skipView.setVisibility(View.GONE);
        nextButton.setText(stringHelper.getStringResource(R.string.str_next));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3 is the storage request of the last page; the diary works without it.
        if (requestCode == 3) {
            // This runs whether or not the permission was granted, and also when the request was
            // cancelled.
            finishOnBoarding();
        }
    }

    /**
     * Stores that onboarding is done, loads the goal and unit it set, and opens the dashboard.
     */
    public void finishOnBoarding() {
        AdLayoutHelper.saveBoolean(preferences.preferences, "hide_welcome_screen", true);
        // A stored 0 counts as no goal. Either way the goal becomes 2500, in ml, the default unit
        // set below.
        WaterSettings.dailyWater = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);
        // No stored unit, or an empty one, gives "ml".
        WaterSettings.unit = stringHelper.isEmpty("" + preferences.preferences.getString("water_unit", "")) ? "ml" : preferences.preferences.getString("water_unit", "");
        intent = new android.content.Intent(context, ScreenDashboard.class);
        startActivity(intent);
        // finish() takes onboarding off the back stack, so pressing Back on the dashboard does not
        // return here.
        finish();
    }
}
