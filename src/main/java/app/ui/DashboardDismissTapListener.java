/*
 * Dismisses the dashboard dialog passed to its constructor when its view is tapped.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;

public class DashboardDismissTapListener implements View.OnClickListener {
    public final Dialog dialog;

    public DashboardDismissTapListener(ScreenDashboard screen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
