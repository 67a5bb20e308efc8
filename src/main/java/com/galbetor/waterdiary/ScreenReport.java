package com.galbetor.waterdiary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.ReportCloseListener;
import app.ui.ReportPageChangeListener;
import app.ui.ReportTab1Listener;
import app.ui.ReportTab2Listener;
import app.ui.ReportTabListener;
import app.ui.ShowFirstTabClickListener;
import app.ui.adapter.StatsPagerAdapter;
import app.ui.settings.WaterSettings;
import app.ui.start.ChartStyles;

/**
 * The water report: a pager of three charts (week, month, year) under tabs, each tab switching the
 * pager to its page.
 */
public class ScreenReport extends ChartStyles {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public StatsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_report);

        // The charts sum the drinks in the unit the diary shows, loaded as the splash screen does.
        WaterSettings.unit = stringHelper.isEmpty("" + preferences.preferences.getString("water_unit", "")) ? "ml" : preferences.preferences.getString("water_unit", "");

        findViewById(R.id.img_close).setOnClickListener(new ReportCloseListener(this));

        viewPager = findViewById(R.id.report_pager);
        pagerAdapter = new StatsPagerAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ReportPageChangeListener(this));

        tabLayout = findViewById(R.id.report_tabs);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so it must come after
        // setAdapter. The custom views below must be set after it, or they would be lost with the
        // old tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new ReportTabListener(this));

        // Each tab shows its page title in its own view; a tap on it switches the pager.
        View.OnClickListener[] tabListeners = {
                new ShowFirstTabClickListener(this), new ReportTab1Listener(this), new ReportTab2Listener(this)};
        // This needs at least as many pages as listeners. getTabAt returns null past the last tab,
        // and getCustomView is then called on null.
        for (int i = 0; i < tabListeners.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.row_report_tab);
            TextView title = tab.getCustomView().findViewById(R.id.lbl_tab);
            // The title comes from the same adapter position as the tab, so tab i and page i
            // always show the same title.
            title.setText(pagerAdapter.getPageTitle(i));
            tab.getCustomView().setOnClickListener(tabListeners[i]);
        }
    }
}
