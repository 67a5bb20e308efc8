package com.galbetor.waterdiary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.ActiveToggleListener;
import app.ui.AlarmScheduler;
import app.ui.BreastfeedingSwitchListener;
import app.ui.EditUserNameClickListener;
import app.ui.GenderPickerClickListener;
import app.ui.PregnancySwitchListener;
import app.ui.ProfileCloseClickListener;
import app.ui.StoragePermissionClickListener;
import app.ui.WeatherPopupClickListener;
import app.ui.settings.WaterSettings;
import app.ui.start.AppBaseActivity;

/**
 * The user's profile, opened from settings: photo, name, gender, weather and the activity,
 * pregnancy and breastfeeding switches, with the daily goal they give.
 */
public class ScreenProfile extends AppBaseActivity {

    /**
     * Request code of the image picker (the permission request uses 3).
     */
    public static final int PICK_IMAGE = 4;

    public ImageView userImage;

    public TextView
            userNameText,
            genderLabel,
            weatherText,
            dailyWaterLabel;

    /**
     * The block of the options that only apply to women, and its two switches.
     */
    public View genderContainer;
    public SwitchCompat
            pregnancySwitch,
            breastfeedingSwitch;

    /**
     * The "active" switch that closes the weather block; the weather popup opens under it.
     */
    public SwitchCompat weatherSwitch;

    public PopupWindow
            genderPopup,
            weatherPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_profile);

        // The goal the switches change, loaded with the splash screen's default.
        WaterSettings.dailyWater = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);

        userImage = findViewById(R.id.img_user);
        userNameText = findViewById(R.id.lbl_user_name);
        genderLabel = findViewById(R.id.lbl_gender);
        weatherText = findViewById(R.id.lbl_weather);
        dailyWaterLabel = findViewById(R.id.lbl_daily_water);
        genderContainer = findViewById(R.id.block_for_female);
        pregnancySwitch = findViewById(R.id.switch_pregnant);
        breastfeedingSwitch = findViewById(R.id.switch_breastfeeding);
        weatherSwitch = findViewById(R.id.switch_active);

        findViewById(R.id.img_close).setOnClickListener(new ProfileCloseClickListener(this));
        userImage.setOnClickListener(new StoragePermissionClickListener(this));
        findViewById(R.id.name_block).setOnClickListener(new EditUserNameClickListener(this));
        findViewById(R.id.gender_block).setOnClickListener(new GenderPickerClickListener(this));
        findViewById(R.id.weather_block).setOnClickListener(new WeatherPopupClickListener(this));

        // "user_photo" holds the picker's URI as text, saved in onActivityResult. Empty means none
        // was picked, and the layout's image stays.
        String photo = preferences.preferences.getString("user_photo", "");
        if (!photo.isEmpty()) {
            userImage.setImageURI(Uri.parse(photo));
        }

        // This must follow the goal loaded above, because the label shows that value.
        updateFields();

        // The switches show the stored flags before their listeners are attached, so restoring
        // them does not change the goal.
        weatherSwitch.setChecked(preferences.preferences.getBoolean("is_active", false));
        pregnancySwitch.setChecked(preferences.preferences.getBoolean("is_pregnant", false));
        breastfeedingSwitch.setChecked(preferences.preferences.getBoolean("is_breastfeeding", false));
        weatherSwitch.setOnCheckedChangeListener(new ActiveToggleListener(this));
        pregnancySwitch.setOnCheckedChangeListener(new PregnancySwitchListener(this));
        breastfeedingSwitch.setOnCheckedChangeListener(new BreastfeedingSwitchListener(this));
    }

    /**
     * Shows the stored name, gender, weather and the daily goal.
     */
    public void updateFields() {
        userNameText.setText(preferences.preferences.getString("user_name", ""));
        boolean female = preferences.preferences.getBoolean("user_gender", false);
        // A true "user_gender" means female. Only then does the pregnancy and breastfeeding block
        // show.
        genderLabel.setText(stringHelper.getStringResource(female ? R.string.str_female : R.string.str_male));
        genderContainer.setVisibility(female ? View.VISIBLE : View.GONE);
        // "weather_conditions" indexes this array, so it must be 0 to 3 in this order. This is the
        // same numbering refreshProfile's weather factors use.
        int[] weatherNames = {R.string.sunny, R.string.cloudy, R.string.rainy, R.string.snow};
        weatherText.setText(stringHelper.getStringResource(weatherNames[preferences.preferences.getInt("weather_conditions", 0)]));
        // The cast drops any fraction: 2500.7 shows as 2500.
        dailyWaterLabel.setText(formatValue("" + (int) WaterSettings.dailyWater) + " " + getGoalUnit());
    }

    /**
     * Works the daily goal out again from the stored profile: the weight (kg, or lb when
     * "person_weight_unit" is false) times 11.43 for a woman or 14.29 for a man, times the weather
     * factor (cloudy 0.85, rainy 0.68, snow 0.88); being active adds that amount once more, and
     * pregnancy and breastfeeding add 700 ml each (as on the onboarding goal page). The goal is in
     * ml, or in fl oz for lb, within 900 to 8000 ml (30 to 270 fl oz), and replaces a goal set by
     * hand.
     */
    public void refreshProfile() {
        boolean metric = preferences.preferences.getBoolean("person_weight_unit", false);
        double weight;
        // An empty or unreadable weight counts as 0. The goal then falls to the floor (900 ml or
        // 30 fl oz) unless the 700 ml additions lift it.
        try {
            weight = Double.parseDouble(preferences.preferences.getString("person_weight", ""));
        } catch (Exception e) {
            weight = 0;
        }
        double kg = metric ? weight : AlarmScheduler.lbToKg(weight);
        double amount = kg * (preferences.preferences.getBoolean("user_gender", false) ? 11.43d : 14.29d);
        int weather = preferences.preferences.getInt("weather_conditions", 0);
        if (weather == 1) {
            amount = amount * 0.85d;
        } else if (weather == 2) {
            amount = amount * 0.68d;
        } else if (weather == 3) {
            amount = amount * 0.88d;
        }
        // The goal is doubled after the weather factor and before the 700 ml additions, so those
        // additions are never doubled.
        double goal = preferences.preferences.getBoolean("is_active", false) ? amount * 2 : amount;
        if (preferences.preferences.getBoolean("is_pregnant", false)) {
            goal += 700;
        }
        if (preferences.preferences.getBoolean("is_breastfeeding", false)) {
            goal += 700;
        }
        // Conversion comes after the 700 ml additions, so they are converted too. It must also
        // come before the bounds below, which are in the goal's unit.
        if (!metric) {
            goal = AlarmScheduler.mlToFlOz(goal);
        }
        double minWater = metric ? 900.0 : 30.0;
        double maxWater = metric ? 8000.0 : 270.0;
        // The goal is clamped, then rounded. A man of 70 kg, rainy, active: 70 × 14.29 = 1000.3, ×
        // 0.68 = 680.2, doubled to 1360.4, stored as 1360 ml. A woman of 60 kg, sunny, not active:
        // 685.8, raised to 900.
        WaterSettings.dailyWater = (float) Math.round(Math.max(minWater, Math.min(maxWater, goal)));
        AdLayoutHelper.saveBoolean(preferences.preferences, "set_manually_goal", false);
        // commit() writes before it returns, so the goal is stored by the time the label changes.
        preferences.preferences.edit().putFloat("daily_water", WaterSettings.dailyWater).commit();
        dailyWaterLabel.setText(formatValue("" + (int) WaterSettings.dailyWater) + " " + getGoalUnit());
    }

    /**
     * Adds the amount (in ml) to the daily goal or takes it off, in the goal's unit, at most
     * 8000 ml / 270 fl oz (the upper cap only, as for the active switch); shows and saves it.
     */
    public void adjustGoal(boolean add, int amount) {
        boolean metric = preferences.preferences.getBoolean("person_weight_unit", false);
        // amount is always in ml; for lb it is converted to fl oz first.
        float value = metric ? amount : (float) AlarmScheduler.mlToFlOz(amount);
        float maxWater = metric ? 8000.0f : 270.0f;
        WaterSettings.dailyWater = add ? WaterSettings.dailyWater + value : WaterSettings.dailyWater - value;
        if (WaterSettings.dailyWater > maxWater) {
            WaterSettings.dailyWater = maxWater;
        }
        // The same floor refreshProfile keeps: 900 ml or 30 fl oz.
        WaterSettings.dailyWater = Math.max(metric ? 900.0f : 30.0f, WaterSettings.dailyWater);
        // Rounding comes after both bounds. They are whole numbers, so the result stays within
        // them.
        WaterSettings.dailyWater = (float) Math.round(WaterSettings.dailyWater);
        dailyWaterLabel.setText(formatValue("" + (int) WaterSettings.dailyWater) + " " + getGoalUnit());
        preferences.preferences.edit().putFloat("daily_water", WaterSettings.dailyWater).commit();
    }

    /**
     * The unit of the daily goal: ml with a weight in kg, fl oz with a weight in lb.
     */
    public String getGoalUnit() {
        // true means a weight in kg, so the goal is in ml.
        return preferences.preferences.getBoolean("person_weight_unit", false) ? "ml" : "fl oz";
    }

    /**
     * A number as shown: a decimal comma (or the Arabic decimal sign) becomes a point.
     */
    public String formatValue(String value) {
        return value.replace(",", ".").replace("\u066b", ".");
    }

    /**
     * Opens the system picker for a photo of the user.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result comes back to onActivityResult under PICK_IMAGE.
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 3 is StoragePermissionClickListener's request: the picker opens once both are granted.
        if (requestCode == 3 && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // A cancelled request gives an empty grantResults and never reaches this call.
            pickImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (another result code, or no data) leaves the stored photo and the
        // image as they are.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI is saved as text so that onCreate can read it back with Uri.parse.
            AdLayoutHelper.saveString(preferences.preferences, "user_photo", data.getData().toString());
            userImage.setImageURI(data.getData());
        }
    }
}
