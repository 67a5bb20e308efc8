/*
 * Saves the pregnancy switch state under "is_pregnant" in the profile's preferences. It then asks
 * the profile to adjust its goal with the new state and 700, the same amount the breastfeeding
 * switch uses.
 */
package app.ui;

import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenProfile;

import app.helpers2.AdLayoutHelper;

public class PregnancySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ScreenProfile profile;

    public PregnancySwitchListener(ScreenProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AdLayoutHelper.saveBoolean(this.profile.preferences.preferences, "is_pregnant", isChecked);
        this.profile.adjustGoal(isChecked, 700);
    }
}
