package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.StatsTab;
import app.statistics.A1cFragment;
import app.statistics.BloodPressureFragment;
import app.statistics.BloodSugarFragment;
import app.statistics.MedicationFragment;
import app.statistics.StatisticsFragment;
import app.statistics.WeightFragment;

/**
 * The tabbed home of the health diary: one page per row of the Tab table whose status is 1, in
 * table order, each hosting the fragment of that type with its icon. ReminderReceiver opens it for
 * a reminder whose title matches no type.
 */
public class BloodPressureMainActivity extends AppCompatActivity {

    public ArrayList<StatsTab> tabs = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * The fragment of a tab name as MainActivity seeds them; null for a name with no screen.
     */
    public static Fragment createFragment(String name) {
        // Matching is exact and case-sensitive, and name must not be null.
        if (name.equals("Statistics")) {
            return new StatisticsFragment();
        } else if (name.equals("Blood Sugar")) {
            return new BloodSugarFragment();
        } else if (name.equals("Medication")) {
            return new MedicationFragment();
        } else if (name.equals("Blood Pressure")) {
            return new BloodPressureFragment();
        } else if (name.equals("Weight")) {
            return new WeightFragment();
        } else if (name.equals("A1C")) {
            return new A1cFragment();
        }
        return null;
    }

    /**
     * The icon MainActivity stores with each tab (the Tab table's TabImage, which getTabs drops).
     */
    public static int iconOf(String name) {
        if (name.equals("Statistics")) {
            return R.drawable.ic_action_st;
        } else if (name.equals("Blood Sugar")) {
            return R.drawable.ic_action_bs_1;
        } else if (name.equals("Medication")) {
            return R.drawable.ic_action_md_1;
        } else if (name.equals("Blood Pressure")) {
            return R.drawable.ic_action_bp_1;
        } else if (name.equals("Weight")) {
            return R.drawable.ic_action_wt_1;
        }
        // Any name not matched above, not just "A1C", gets the A1C icon. onCreate passes only
        // names that createFragment accepts.
        return R.drawable.ic_action_ac_1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodpressure_main_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        for (StatsTab tab : new BloodSugarDatabase(this).getTabs()) {
            // A row with status 1 but an unknown name is dropped, so getItem never returns null to
            // the pager.
            if (tab.status == 1 && createFragment(tab.name) != null) {
                tabs.add(tab);
            }
        }

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Only the shown page is resumed, so each list reloads in its onResume when its tab is
        // chosen; setUserVisibleHint is not called.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment. The FragmentManager keeps the one it already
                // made for a position.
                return createFragment(tabs.get(position).name);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).name;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Icons are set after setupWithViewPager, because that call recreates the tabs. Index i of
        // tabs is pager position i.
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.getTabAt(i).setIcon(iconOf(tabs.get(i).name));
        }
    }
}
