/*
 * Runs when the profile's active switch changes. It saves "is_active", then works out an amount
 * from the stored weight, the gender flag and the weather code. That amount is added to or
 * subtracted from the static WaterSettings.dailyWater, which other screens share. The result is
 * then clamped, rounded, shown on the profile's dailyWaterLabel and saved as "daily_water". The
 * "person_weight_unit" flag selects the units. When it is true the code uses kilograms and ml;
 * when it is false it uses pounds and fl oz.
 */
package app.ui;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.CompoundButton;

import app.helpers2.AdLayoutHelper;
import app.ui.settings.WaterSettings;

import com.galbetor.waterdiary.ScreenProfile;

public class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ScreenProfile profile;

    public ActiveToggleListener(ScreenProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // commit() writes the flag synchronously, so "is_active" is stored even if the weight
        // parsing below throws.
        SharedPreferences.Editor edit = this.profile.preferences.preferences.edit();
        edit.putBoolean("is_active", isChecked);
        edit.commit();
        // An empty "person_weight" value reaches Double.parseDouble as "" and throws
        // NumberFormatException, which ends the method before the goal is touched.
        String weight = "" + this.profile.preferences.preferences.getString("person_weight", "");
        boolean gender = this.profile.preferences.preferences.getBoolean("user_gender", false);
        // The clamp bounds follow the unit flag: 900 to 8000 in ml, or 30 to 270 in fl oz.
        float minWater = this.profile.preferences.preferences.getBoolean("person_weight_unit", false) ? 900.0f : 30.0f;
        float maxWater = this.profile.preferences.preferences.getBoolean("person_weight_unit", false) ? 8000.0f : 270.0f;
        int weather = this.profile.preferences.preferences.getInt("weather_conditions", 0);
        Log.d("maxmaxmaxmax : ", maxWater + " @@@ " + minWater + "  @@@  " + weight);
        double weightKg;
        // When the flag is false, the stored weight is read as pounds and converted to kilograms
        // before the rate is applied.
        if (this.profile.preferences.preferences.getBoolean("person_weight_unit", false)) {
            weightKg = Double.parseDouble("" + weight);
        } else {
            weightKg = AlarmScheduler.lbToKg(Double.parseDouble(weight));
        }
        Log.d("maxmaxmaxmax : ", "" + weightKg);
        // weightKg holds kg in both branches. The rate is 11.43 when "user_gender" is true,
        // otherwise 14.29, so 70 kg gives 1000.3.
        double genderFactor = gender ? 11.43d : 14.29d;
        double baseAmount = weightKg * genderFactor;
        Log.d("maxmaxmaxmax DIFF : ", "" + baseAmount);
        double amount = baseAmount;
        // Weather codes 1, 2 and 3 scale the amount down; any other code keeps it whole. For
        // example, base 1000.3 with code 2 gives 680.2.
        if (weather == 1) {
            amount = baseAmount * 0.85d;
        } else if (weather == 2) {
            amount = baseAmount * 0.68d;
        } else if (weather == 3) {
            amount = baseAmount * 0.88d;
        }
        Log.d("maxmaxmaxmax : ", amount + " @@@ " + WaterSettings.dailyWater);
        // A checked switch adds the amount and an unchecked one subtracts it. The amount is in ml
        // and is converted with mlToFlOz when the flag is false.
        if (isChecked) {
            if (this.profile.preferences.preferences.getBoolean("person_weight_unit", false)) {
                WaterSettings.dailyWater = (float) (WaterSettings.dailyWater + amount);
            } else {
                WaterSettings.dailyWater = (float) (WaterSettings.dailyWater + AlarmScheduler.mlToFlOz(amount));
            }
            float total = WaterSettings.dailyWater;
            // The upper cap applies in both branches; switching off also keeps the floor.
            if (total > maxWater) {
                WaterSettings.dailyWater = maxWater;
            }
        } else {
            if (this.profile.preferences.preferences.getBoolean("person_weight_unit", false)) {
                WaterSettings.dailyWater = (float) (WaterSettings.dailyWater - amount);
            } else {
                WaterSettings.dailyWater = (float) (WaterSettings.dailyWater - AlarmScheduler.mlToFlOz(amount));
            }
            float total = WaterSettings.dailyWater;
            if (total > maxWater) {
                WaterSettings.dailyWater = maxWater;
            }
            if (total < minWater) {
                WaterSettings.dailyWater = minWater;
            }
        }
        // Math.round on a float gives an int that is stored back, so 2680.6 becomes 2681 before it
        // is displayed and saved.
        WaterSettings.dailyWater = Math.round(WaterSettings.dailyWater);
        StringBuilder builder = AdLayoutHelper.startBuilder("");
        builder.append((int) WaterSettings.dailyWater);
        // The unit suffix is picked by the same flag that chose the arithmetic, so the label shows
        // ml or fl oz to match.
        this.profile.dailyWaterLabel.setText(this.profile.formatValue(builder.toString()) + " " + (this.profile.preferences.preferences.getBoolean("person_weight_unit", false) ? "ml" : "fl oz"));
        SharedPreferences.Editor goalEditor = this.profile.preferences.preferences.edit();
        goalEditor.putFloat("daily_water", WaterSettings.dailyWater);
        goalEditor.commit();
    }
}
