/*
 * Reloads the whole reports list whenever any item is clicked.
 */
package app.report.listeners;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportsListActivity;

import app.util.async.ItemClickListener;

public class ReportRefreshListener implements ItemClickListener {
    public final ReportsListActivity activity;

    public ReportRefreshListener(ReportsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int id) {
        // Position and id are ignored, so every click reloads all reports the same way.
        activity.reloadReports();
    }
}
