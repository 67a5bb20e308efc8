/*
 * Shows the splash layout and, on creation, asks this app's home screen widgets to refresh. On
 * each resume it loads the daily water target and unit into WaterSettings, then navigates after a
 * one-second delay. If hide_welcome_screen is set, the next screen is ScreenDashboard; otherwise
 * profile defaults are reset and ScreenOnBoarding opens. The delay runs through a Handler that
 * onPause clears, so leaving early cancels the navigation.
 */
package com.galbetor.waterdiary;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import app.helpers2.AdLayoutHelper;
import app.ui.start.ChartStyles;
import app.ui.settings.WaterSettings;
import app.ui.widget.WaterWidgetProvider;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class ScreenSplash extends ChartStyles {

    public Handler delayHandler;
    public Runnable navigateRunnable;
    public int delayMillis = 1000;

    @Override
    public void onResume() {
        super.onResume();

        // A stored target of 0, which is also the value when the key is absent, counts as unset
        // and becomes 2500, while a stored 3000 stays 3000.
        WaterSettings.dailyWater    = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);
        // When stringHelper judges the stored unit text empty, the unit falls back to "ml".
        WaterSettings.unit     = stringHelper.isEmpty(AdLayoutHelper.startBuilder("").append(preferences.preferences.getString("water_unit", "")).toString()) ? "ml" : preferences.preferences.getString("water_unit", "");


        navigateRunnable = new Runnable() {
            @Override
            public void run() {

                if (preferences.preferences.getBoolean("hide_welcome_screen", false)) {
                    intent = new Intent(ScreenSplash.this, ScreenDashboard.class);
                } else {

                    // Before onboarding, the weight unit flag is set to true, the weight to "80"
                    // and the user name to an empty string.
                    AdLayoutHelper.saveBoolean(preferences.preferences, "person_weight_unit", true);
                    AdLayoutHelper.saveString(preferences.preferences, "person_weight", "80");
                    AdLayoutHelper.saveString(preferences.preferences, "user_name", "");
                    intent = new Intent(ScreenSplash.this, ScreenOnBoarding.class);
                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        };

        delayHandler = new Handler();
        delayHandler.postDelayed(navigateRunnable, delayMillis);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pending navigation is dropped here; onResume posts a new one.
        delayHandler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screen_splash);

        ImageView logoImageView = findViewById(R.id.img_splash_logo);


        // Ask all home screen widgets of this app to refresh
        Intent intent = new Intent(activity, WaterWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
        // Collects the id of every placed WaterWidgetProvider instance. The array is empty when
        // none exist.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(activity, WaterWidgetProvider.class));

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        activity.sendBroadcast(intent);
    }
}
