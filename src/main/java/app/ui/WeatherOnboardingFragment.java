/*
 * Onboarding page for picking one of four weather conditions, stored as weather_conditions. The
 * views are looked up first, then the saved choice is restored, then each block gets a click
 * listener. Every tap goes through updateWeatherSelection, which persists the index and restyles
 * all four blocks.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.start.BaseFragment;

public class WeatherOnboardingFragment extends BaseFragment {
    public RelativeLayout sunny_block,cloudy_block,rainy_block,snow_block;
    public View rootView;
    public ImageView sunny,cloudy,rainy,snow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_eight, container, false);

        sunny_block = rootView.findViewById(R.id.sunny_block);
        cloudy_block = rootView.findViewById(R.id.cloudy_block);
        rainy_block = rootView.findViewById(R.id.rainy_block);
        snow_block = rootView.findViewById(R.id.snow_block);

        sunny = rootView.findViewById(R.id.img_sunny);
        cloudy = rootView.findViewById(R.id.img_cloudy);
        rainy = rootView.findViewById(R.id.img_rainy);
        snow = rootView.findViewById(R.id.img_snow);

        // A missing preference gives 0, so sunny is highlighted. This must follow the view lookups
        // because the method restyles those fields.
        updateWeatherSelection(preferences.preferences.getInt("weather_conditions", 0));
        sunny_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indexes 0 to 3 map to sunny, cloudy, rainy and snow. The same indexes are tested
                // in updateWeatherSelection.
                updateWeatherSelection(0);
            }
        });

        cloudy_block.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                updateWeatherSelection(1);
            }
        });

        rainy_block.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                updateWeatherSelection(2);
            }
        });

        snow_block.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                updateWeatherSelection(3);
            }
        });

        return rootView;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Each block gets the selected background and icon only when its index equals selection. A
     * value outside 0 to 3 is still stored, but no block is highlighted.
     */
    public void updateWeatherSelection(int selection){
        // Every call clears the manual-goal flag, including the restore from onCreateView. Just
        // opening this page drops set_manually_goal.
        preferences.preferences.edit().putBoolean("set_manually_goal", false).commit();
        preferences.preferences.edit().putInt("weather_conditions", selection).commit();
        // The backgrounds are the same select and regular drawables used by the gender page.
        sunny_block.setBackground(selection == 0 ? context.getResources().getDrawable(R.drawable.rdo_gender_select) :
                context.getResources().getDrawable(R.drawable.rdo_gender_regular));
        sunny.setImageResource(selection == 0 ? R.drawable.sunny_selected : R.drawable.sunny);
        cloudy_block.setBackground(selection == 1 ? context.getResources().getDrawable(R.drawable.rdo_gender_select) :
                context.getResources().getDrawable(R.drawable.rdo_gender_regular));
        cloudy.setImageResource(selection == 1 ? R.drawable.cloudy_selected : R.drawable.cloudy);
        rainy_block.setBackground(selection == 2 ? context.getResources().getDrawable(R.drawable.rdo_gender_select) :
                context.getResources().getDrawable(R.drawable.rdo_gender_regular));
        rainy.setImageResource(selection == 2 ? R.drawable.rainy_selected : R.drawable.rainy);
        snow_block.setBackground(selection == 3 ? context.getResources().getDrawable(R.drawable.rdo_gender_select) :
                context.getResources().getDrawable(R.drawable.rdo_gender_regular));
        snow.setImageResource(selection == 3 ? R.drawable.snow_selected : R.drawable.snow);
    }
}
