package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.helpers.StringHelper;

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
        LinearLayout layout = this.screen.bottomLayout;
        int i = View.GONE;
        int visibility = position == 0 ? View.GONE : View.VISIBLE;
        layout.setVisibility(visibility);
        View view = this.screen.skipView;
        if (position != 0) {
            i = View.VISIBLE;
        }
        view.setVisibility(i);
        TextView textView;
        StringHelper stringHelper;
        int resId;
        // The last page (pageCount - 1) shows the get-started label, and every other page shows
        // next. A single page is both first and last.
        if (position == this.screen.pageCount - 1) {
            textView = this.screen.nextButton;
            stringHelper = this.screen.stringHelper;
            resId = R.string.str_get_started;
        } else {
            textView = this.screen.nextButton;
            stringHelper = this.screen.stringHelper;
            resId = R.string.str_next;
        }
        textView.setText(stringHelper.getStringResource(resId));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
