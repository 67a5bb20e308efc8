/*
 * Resets the profile gender to male from the gender popup. It stores the flag, refreshes the
 * profile and closes the popup. It then updates the label, hides the gender-specific container,
 * unchecks the pregnancy and breastfeeding switches and refreshes the fields.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class ProfileGenderResetListener implements View.OnClickListener {
    public final ScreenProfile screen;

    public ProfileGenderResetListener(ScreenProfile screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // user_gender false stands for male, matching the str_male label set below and the male
        // branch of the onboarding gender page.
        screen.preferences.preferences.edit().putBoolean("user_gender", false).commit();
        screen.refreshProfile();
        screen.genderPopup.dismiss();
        screen.genderLabel.setText(screen.stringHelper.getStringResource(R.string.str_male));
        screen.genderContainer.setVisibility(View.GONE);
        screen.pregnancySwitch.setChecked(false);
        screen.breastfeedingSwitch.setChecked(false);
        screen.updateFields();
    }
}
