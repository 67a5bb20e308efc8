/*
 * Flips the stored is_breastfeeding preference on each click. It reads the current value through
 * the fragment's preference helper, writes the inverse, then asks the fragment to redraw its
 * breastfeeding state.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.helpers.PreferenceHelper;
import app.helpers2.AdLayoutHelper;

public class BreastfeedingToggleClickListener implements View.OnClickListener {
    public final GenderOptionsFragment screen;
    public BreastfeedingToggleClickListener(GenderOptionsFragment genderContainer) {
        this.screen = genderContainer;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper helper = this.screen.preferences;
        SharedPreferences preferences = helper.preferences;

        // Store the inverted flag.
        boolean value = false;
        PreferenceHelper target;
        // A missing key reads as false, so the first click stores true and the next one stores
        // false.
        if (preferences.getBoolean("is_breastfeeding", false)) {
            target = this.screen.preferences;
        } else {
            target = this.screen.preferences;
            value = true;
        }

        AdLayoutHelper.saveBoolean(target.preferences, "is_breastfeeding", value);
        this.screen.refreshBreastfeeding();
    }
}
