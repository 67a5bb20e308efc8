/*
 * Keeps the onboarding screen in step with the pager. Scroll callbacks are ignored, and on each
 * selection currentPage is recorded and the skip view, bottom layout and next-button label are
 * updated.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.waterdiary.ScreenOnBoarding;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class OnBoardingPageListener implements ViewPager.OnPageChangeListener {
    public final ScreenOnBoarding screen;

    public OnBoardingPageListener(ScreenOnBoarding screen) {
        this.screen = screen;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The bottom layout and skip view are hidden only on page 0.
     */
    @Override
    public void onPageSelected(int position) {
        this.screen.currentPage = position;
        int skipVisibility = View.GONE;
        int visibility = position == 0 ? View.GONE : View.VISIBLE;
        this.screen.bottomLayout.setVisibility(visibility);
        if (position != 0) {
            skipVisibility = View.VISIBLE;
        }
        this.screen.skipView.setVisibility(skipVisibility);
        int resId;
        // With pageCount 4, page 3 shows str_get_started and pages 0 to 2 show str_next. With
        // pageCount 1, page 0 hides both views and still shows str_get_started.
        if (position == this.screen.pageCount - 1) {
            resId = R.string.str_get_started;
        } else {
            resId = R.string.str_next;
        }
        this.screen.nextButton.setText(this.screen.stringHelper.getStringResource(resId));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
