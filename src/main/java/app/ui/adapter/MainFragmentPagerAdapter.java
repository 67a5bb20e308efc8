/*
 * Supplies seven onboarding pages to a view pager, using fragments created once with the adapter
 * and returned again on every request. Position 0 gets the gender onboarding fragment. Positions 1
 * to 6 get the weight input, gender options, weather, manual goal, wake and bed time, and fifth
 * onboarding fragments, in that order.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.WeightInputFragment;
import app.ui.ManualGoalFragment;
import app.ui.GenderOnboardingFragment;
import app.ui.GenderOptionsFragment;
import app.ui.OnboardingFiveFragment;
import app.ui.WakeBedTimeFragment;
import app.ui.WeatherOnboardingFragment;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    public WeightInputFragment firstFragment = new WeightInputFragment();
    public ManualGoalFragment fourthFragment = new ManualGoalFragment();
    public OnboardingFiveFragment sixthFragment = new OnboardingFiveFragment();
    public WakeBedTimeFragment fifthFragment = new WakeBedTimeFragment();

    public GenderOptionsFragment secondFragment = new GenderOptionsFragment();
    public WeatherOnboardingFragment thirdFragment = new WeatherOnboardingFragment();
    public GenderOnboardingFragment defaultFragment = new GenderOnboardingFragment();

    public MainFragmentPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager);

    }

    @Override
    public int getCount() {
        // Seven pages: the default page at position 0 plus the six numbered fields.
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 reaches the final else, so defaultFragment is the first page; the same
        // fragment would also come back for any position below 0 or above 6.
        if (position == 1)
            return firstFragment;
        else if (position == 2)
            return secondFragment;
        else if (position == 3)
            return thirdFragment;
        else if (position == 4)
            return fourthFragment;
        else if (position == 5)
            return fifthFragment;
        else if (position == 6)
            return sixthFragment;
        else
            return defaultFragment;
    }


}
