package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Sets gender to female by storing true in "user_gender". It then closes the popup and shows the
 * pregnancy and breastfeeding options.
 */
public class GenderFemaleClickListener implements View.OnClickListener {
    /**
     * The "user_gender" value true here matches the 11.43 female factor in refreshGoal.
     */
    public final ScreenProfile screen;

    public GenderFemaleClickListener(ScreenProfile screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Committed before refreshProfile and updateFields run.
        screen.preferences.preferences.edit().putBoolean("user_gender", true).commit();
        screen.refreshProfile();
        screen.genderPopup.dismiss();
        screen.genderLabel.setText(screen.stringHelper.getStringResource(R.string.str_female));
        // The options that only apply to women are shown again.
        screen.genderContainer.setVisibility(View.VISIBLE);
        // This runs last, after the gender is committed and the women-only options are visible
        // again.
        screen.updateFields();
    }
}
