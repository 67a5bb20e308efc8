/*
 * Moves the report screen's view pager to index 1 when clicked. Indices start at zero, so this is
 * the second page.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReport;

public class ReportTab1Listener implements View.OnClickListener {

    public final ScreenReport report;

    public ReportTab1Listener(ScreenReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        report.viewPager.setCurrentItem(1);
    }
}
