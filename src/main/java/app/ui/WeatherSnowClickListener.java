/*
 * Picks snow as the weather condition on the profile screen. It saves 3 under weather_conditions,
 * closes the weather popup, shows the snow text in the label, then refreshes the profile.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;

public class WeatherSnowClickListener implements View.OnClickListener
{
    public final ScreenProfile screen;

    public WeatherSnowClickListener(ScreenProfile screenProfile) {
        this.screen = screenProfile;
    }

    @Override
    public void onClick(View view) {
        AdLayoutHelper.saveInt(screen.preferences.preferences, "weather_conditions", 3);
        screen.weatherPopup.dismiss();
        screen.weatherText.setText(screen.stringHelper.getStringResource(R.string.snow));
        this.screen.refreshProfile();
    }
}
