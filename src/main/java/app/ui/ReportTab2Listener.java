/*
 * Moves the report screen's view pager to index 2 when clicked. Indices start at zero, so this is
 * the third page.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReport;

public class ReportTab2Listener implements View.OnClickListener {

    public final ScreenReport report;

    public ReportTab2Listener(ScreenReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.viewPager.setCurrentItem(2);
    }
}
