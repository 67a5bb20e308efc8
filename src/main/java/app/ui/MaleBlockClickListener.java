package app.ui;

import android.view.View;

/**
 * This is the onboarding gender block for male. It passes true, the male value.
 */
public class MaleBlockClickListener implements View.OnClickListener {
    public final GenderOnboardingFragment fragment;

    public MaleBlockClickListener(GenderOnboardingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * updateGenderSelection takes true for male and false for female.
     */
    @Override
    public void onClick(View view) {
        fragment.updateGenderSelection(true);
    }
}
