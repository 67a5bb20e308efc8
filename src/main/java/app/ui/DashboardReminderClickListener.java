/*
 * Runs when a dashboard dialog view is clicked. It closes that dialog, then opens the reminder
 * screen with an Intent built from the dashboard's context field. The dashboard starts the
 * activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;
import com.galbetor.waterdiary.ScreenReminder;

public class DashboardReminderClickListener implements View.OnClickListener {
    public final ScreenDashboard dashboard;
    public final Dialog dialog;

    public DashboardReminderClickListener(ScreenDashboard dashboard, Dialog dialog) {
        this.dashboard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dashboard.startActivity(new Intent(this.dashboard.context, ScreenReminder.class));
    }
}
