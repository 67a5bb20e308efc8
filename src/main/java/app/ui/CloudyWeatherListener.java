package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;

/**
 * This is the weather popup's cloudy choice. It stores 1, which refreshGoal scales by 0.85, and
 * updates the label.
 */
public class CloudyWeatherListener implements View.OnClickListener
{
    public final ScreenProfile screen;

    public CloudyWeatherListener(ScreenProfile screenProfile) {
        this.screen = screenProfile;
    }

    @Override
    public void onClick(View view) {
        // Saves 1 under weather_conditions before the popup closes, so refreshProfile at the end
        // runs after the new value is stored.
        AdLayoutHelper.saveInt(screen.preferences.preferences, "weather_conditions", 1);
        screen.weatherPopup.dismiss();
        screen.weatherText.setText(screen.stringHelper.getStringResource(R.string.cloudy));
        this.screen.refreshProfile();
    }
}
