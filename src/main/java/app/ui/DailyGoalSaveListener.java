/*
 * The unit stored under person_weight_unit picks the range, and only a goal inside it is stored as
 * both the manual and the daily goal, copied to WaterSettings.dailyWater and shown again through
 * refreshGoal.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;
import app.ui.settings.WaterSettings;

/**
 * Saves the goal typed in the manual goal dialog (900 to 8000 ml, or 30 to 270 fl oz) as the
 * daily goal and closes the dialog; an empty or out-of-range goal leaves it open with a message.
 */
public class DailyGoalSaveListener implements View.OnClickListener {
    public final ManualGoalFragment fragment;
    public final AppCompatEditText input;
    public final Dialog dialog;

    public DailyGoalSaveListener(ManualGoalFragment fragment, AppCompatEditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean isMetric = fragment.preferences.preferences.getBoolean("person_weight_unit", false);
        float min = isMetric ? 900.0F : 30.0F;
        float max = isMetric ? 8000.0F : 270.0F;
        String text = input.getText().toString().trim();
        float goal = 0.0F;
        try {
            // Empty or unparsable text leaves goal at 0, below both minimums, so it fails the
            // range check.
            goal = fragment.stringHelper.isEmpty(text) ? 0.0F : Float.parseFloat(text);
        } catch (Exception e) {
        }
        if (goal < min || goal > max) {
            fragment.dialogHelper.showToast(fragment.stringHelper.getStringResource(R.string.str_goal_validation)
                    .replace("$1", (int) min + "").replace("$2", (int) max + "").replace("$3", isMetric ? "ml" : "fl oz"));
            return;
        }
        // set_manually_goal makes refreshGoal use the stored value instead of working one out;
        // daily_water is written here because refreshGoal skips that write in its manual branch.
        AdLayoutHelper.saveBoolean(fragment.preferences.preferences, "set_manually_goal", true);
        fragment.preferences.preferences.edit().putFloat("set_manually_goal_value", goal).commit();
        fragment.preferences.preferences.edit().putFloat("daily_water", goal).commit();
        WaterSettings.dailyWater = goal;
        fragment.refreshGoal();
        dialog.dismiss();
    }
}
