/*
 * Closes the report screen by finishing it when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReport;

public class ReportCloseListener implements View.OnClickListener {

    public final ScreenReport report;

    public ReportCloseListener(ScreenReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        this.report.finish();
    }
}
