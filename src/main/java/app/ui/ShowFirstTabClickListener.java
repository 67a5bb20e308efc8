/*
 * Each click moves the report screen's view pager to its first page, index 0.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReport;

public class ShowFirstTabClickListener implements View.OnClickListener {


    public final ScreenReport report;

    public ShowFirstTabClickListener(ScreenReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        this.report.viewPager.setCurrentItem(0);
    }
}
