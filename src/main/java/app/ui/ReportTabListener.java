package app.ui;

import com.galbetor.waterdiary.ScreenReport;
import com.google.android.material.tabs.TabLayout;

/**
 * All three tab callbacks do nothing, and the screen argument is not kept.
 */
public class ReportTabListener implements TabLayout.d_2 {
    public ReportTabListener(ScreenReport screenReport) {
    }

    @Override
    public void k(TabLayout.Tab tab) {
    }

    @Override
    public void s(TabLayout.Tab tab) {
    }

    @Override
    public void v(TabLayout.Tab tab) {
    }
}
