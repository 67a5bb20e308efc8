/*
 * Any click on the attached view goes to the report activity's onBackPressed, so a tap is handled
 * the same way as back.
 */
package app.report.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;

public class BackClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public BackClickListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
