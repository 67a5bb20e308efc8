package app.ui;

import android.view.View;

/**
 * This is the onboarding gender block for female. It passes false, the female value.
 */
public class FemaleBlockClickListener implements View.OnClickListener {
    public final GenderOnboardingFragment fragment;

    public FemaleBlockClickListener(GenderOnboardingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * updateGenderSelection takes true for male and false for female.
     */
    @Override
    public void onClick(View view) {
        fragment.updateGenderSelection(false);
    }
}
