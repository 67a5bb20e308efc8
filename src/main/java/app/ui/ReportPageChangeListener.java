/*
 * Page-change listener for the report pager whose three callbacks do nothing, so scrolling or
 * selecting a page triggers no action here.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.galbetor.waterdiary.ScreenReport;

public class ReportPageChangeListener implements ViewPager.OnPageChangeListener
{
    public ReportPageChangeListener(ScreenReport screenReport) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }
}
