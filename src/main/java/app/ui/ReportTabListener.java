/*
 * Tab listener for the report screen: it keeps no reference to it, and all three tab callbacks are
 * empty.
 */
package app.ui;

import com.galbetor.waterdiary.ScreenReport;
import com.google.android.material.tabs.TabLayout;

public class ReportTabListener implements TabLayout.OnTabSelectedListener {
    public ReportTabListener(ScreenReport screenReport) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
