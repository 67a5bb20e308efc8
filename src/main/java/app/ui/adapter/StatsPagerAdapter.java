/*
 * Provides three statistics tabs to a view pager: each tab has a fragment created once with the
 * adapter and a title read from string resources through the stored context.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.ChartFragment;
import app.ui.ChartScreen;
import app.ui.MonthReportFragment;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class StatsPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public ChartScreen firstFragment = new ChartScreen();
    public MonthReportFragment secondFragment = new MonthReportFragment();
    public ChartFragment thirdFragment = new ChartFragment();

    public StatsPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager);

        this.context = context;

    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Positions 0 to 2 get week, month and year; any other position returns null, so this
        // first value is always replaced before it is used.
        int stringID = R.string.str_week;

        if (position == 0) {
            stringID = R.string.str_week;
        } else if (position == 1) {
            stringID = R.string.str_month;
        } else if (position == 2) {
            stringID = R.string.str_year;
        } else {
            return null;
        }


        return context.getResources().getString(stringID);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return firstFragment;
        else if (position == 1)
            return secondFragment;
        else
            return thirdFragment;

    }
}
