/*
 * Handles a tap on a drawer row: it closes the dashboard's drawer and, for rows 1 to 4, starts the
 * history, report, settings or FAQ screen. The adapter's listener is cast to
 * ScreenDashboard.DashboardMenuListener to reach the dashboard activity. That activity's intent
 * field is set before startActivity is called with it.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.galbetor.waterdiary.ScreenDashboard;
import com.galbetor.waterdiary.ScreenFAQ;
import com.galbetor.waterdiary.ScreenHistory;
import com.galbetor.waterdiary.ScreenReport;
import com.galbetor.waterdiary.ScreenSettings;

import app.model.Label;

public class MenuItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final int position;

    public MenuItemClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        Label item = adapter.items.get(position);
        ScreenDashboard.DashboardMenuListener listener = (ScreenDashboard.DashboardMenuListener) adapter.listener;
        // The drawer closes on every tap, including rows 0 and 5 to 7, which open nothing.
        listener.dashboard.menuDrawer.closeDrawer(Gravity.LEFT);

        Intent intent;
        if (position == 1) {
            intent = new Intent(listener.dashboard.context, ScreenHistory.class);
        } else if (position == 2) {
            intent = new Intent(listener.dashboard.context, ScreenReport.class);
        } else if (position == 3) {
            intent = new Intent(listener.dashboard.context, ScreenSettings.class);
        } else if (position == 4) {
            intent = new Intent(listener.dashboard.context, ScreenFAQ.class);
        } else {
            // Other entries open no screen from here.
            return;
        }
        // The intent is kept on the dashboard and then started from that field.
        listener.dashboard.intent = intent;
        listener.dashboard.startActivity(listener.dashboard.intent);


    }
}
