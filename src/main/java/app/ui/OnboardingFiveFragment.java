/*
 * Onboarding page that only inflates a fixed layout and keeps its root in rootView. It adds
 * nothing to the hidden-state change beyond the base fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.start.BaseFragment;

public class OnboardingFiveFragment extends BaseFragment {

    public View rootView;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_five, container, false);
        return rootView;
    }
}
