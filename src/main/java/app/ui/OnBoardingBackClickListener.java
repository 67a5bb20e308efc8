/*
 * Moves the onboarding screen back one page: currentPage is set first, then the pager, so from
 * page 3 both become 2.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenOnBoarding;

public class OnBoardingBackClickListener implements View.OnClickListener {
    public final ScreenOnBoarding boarding;

    public OnBoardingBackClickListener(ScreenOnBoarding boarding) {
        this.boarding = boarding;
    }

    @Override
    public void onClick(View v) {
        int previous = this.boarding.currentPage - 1;
        this.boarding.currentPage = previous;
        this.boarding.viewPager.setCurrentItem(previous);
    }
}
