package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.settings.WaterSettings;
import app.ui.start.BaseFragment;

/**
 * Onboarding page with the daily goal worked out from the earlier pages (weight, gender, activity,
 * pregnancy, breastfeeding, weather), or the goal set by hand in the manual goal dialog.
 */
public class ManualGoalFragment extends BaseFragment {

    public View rootView;
    public Context activityContext;
    public TextView dailyGoalLabel;

    /**
     * False while the goal field is being typed in (see GoalTextWatcher); the seek bar writes into
     * the field only while it is true.
     */
    public boolean textIdle = true;
    /**
     * While true, typing in the goal field moves the seek bar.
     */
    public boolean syncEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_goal, container, false);
        // The activity at view creation, kept for the manual goal dialog.
        activityContext = getActivity();
        dailyGoalLabel = rootView.findViewById(R.id.lbl_daily_goal);
        rootView.findViewById(R.id.btn_set_manually).setOnClickListener(new ManualGoalDialogClickListener(this));
        refreshGoal();
        return rootView;
    }

    /**
     * The earlier pages change what the goal rests on, so it is worked out again each time this
     * page comes into view.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint can arrive before onCreateView, when dailyGoalLabel is not set yet.
        if (visible && rootView != null) {
            refreshGoal();
        }
    }

    /**
     * A whole number is shown without decimals; other text stays as it is.
     */
    public String formatGoal(String value) {
        try {
            return "" + Math.round(Double.parseDouble(value));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Works out the daily goal (unless one was set by hand), stores it as "daily_water" and shows
     * it. The weight in kg times 11.43 (female) or 14.29 (male), scaled by the weather (cloudy
     * 0.85, rainy 0.68, snow 0.88), counts twice for an active person; pregnancy and
     * breastfeeding add 700 ml each. The goal stays within 900 to 8000 ml (30 to 270 fl oz).
     */
    public void refreshGoal() {
        boolean isMetric = preferences.preferences.getBoolean("person_weight_unit", false);
        float goal;
        // A goal set by hand is shown as stored. The dialog already wrote "daily_water".
        if (preferences.preferences.getBoolean("set_manually_goal", false)) {
            goal = preferences.preferences.getFloat("set_manually_goal_value", 0);
        } else {
            double weight = 0.0;
            try {
                // A missing or unparsable weight counts as 0, so the goal falls to the minimum, or
                // 1400 ml with both additions.
                weight = Double.parseDouble(preferences.preferences.getString("person_weight", ""));
            } catch (Exception e) {
            }
            double kg = isMetric ? weight : AlarmScheduler.lbToKg(weight);
            // Example: a 70 kg male gives 70 × 14.29 = 1000.3 ml.
            double amount = kg * (preferences.preferences.getBoolean("user_gender", false) ? 11.43d : 14.29d);
            int weather = preferences.preferences.getInt("weather_conditions", 0);
            // Any other weather value leaves the amount unscaled.
            if (weather == 1) {
                amount = amount * 0.85d;
            } else if (weather == 2) {
                amount = amount * 0.68d;
            } else if (weather == 3) {
                amount = amount * 0.88d;
            }
            double ml = amount;
            if (preferences.preferences.getBoolean("is_active", false)) {
                // The weather-scaled amount is added once more. For the active 70 kg male, 1000.3
                // becomes 2000.6.
                ml += amount;
            }
            if (preferences.preferences.getBoolean("is_pregnant", false)) {
                ml += 700;
            }
            if (preferences.preferences.getBoolean("is_breastfeeding", false)) {
                ml += 700;
            }
            double value = isMetric ? ml : AlarmScheduler.mlToFlOz(ml);
            double min = isMetric ? 900.0 : 30.0;
            double max = isMetric ? 8000.0 : 270.0;
            // The value is clamped and then rounded: 2000.6 becomes 2001. A 60 kg female on a
            // cloudy day gives 60 × 11.43 × 0.85 = 582.93, which is raised to 900.
            goal = (float) Math.round(Math.max(min, Math.min(max, value)));
            preferences.preferences.edit().putFloat("daily_water", goal).commit();
        }
        WaterSettings.dailyWater = goal;
        // The unit is set here on every refresh, and the charts label their data with it.
        WaterSettings.unit = isMetric ? "ml" : "fl oz";
        dailyGoalLabel.setText(formatGoal("" + goal) + " " + WaterSettings.unit);
    }
}
