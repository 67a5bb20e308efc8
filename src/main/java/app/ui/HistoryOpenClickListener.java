/*
 * Opens the history screen from the dashboard. The launch intent is stored in the dashboard's
 * historyIntent field before the activity is started.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;
import com.galbetor.waterdiary.ScreenHistory;

public class HistoryOpenClickListener implements View.OnClickListener
{
    public final ScreenDashboard dashboard;

    public HistoryOpenClickListener(ScreenDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        dashboard.historyIntent = new Intent(dashboard.context, ScreenHistory.class);
        dashboard.startActivity(dashboard.historyIntent);
    }
}
