/*
 * Accepts the dashboard screen without storing it, and takes no action when the dialog is
 * dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import com.galbetor.waterdiary.ScreenDashboard;

public class DashboardDismissListener implements DialogInterface.OnDismissListener {

    public DashboardDismissListener(ScreenDashboard screenDashboard) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
