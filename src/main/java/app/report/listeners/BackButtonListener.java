/*
 * Sends a click on any view it is attached to to the reports list activity's onBackPressed, so the
 * tap runs the same handling as the back key.
 */
package app.report.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportsListActivity;

public class BackButtonListener implements View.OnClickListener {
    public final ReportsListActivity activity;

    public BackButtonListener(ReportsListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
