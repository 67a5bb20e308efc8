/*
 * Closes the dashboard dialog it was built with when the view it listens to is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class DashboardDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DashboardDismissClickListener(ScreenDashboard screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
