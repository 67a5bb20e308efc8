/*
 * Stores a settings switch's state as disable_sound_when_add_water, where checked means the sound
 * is turned off when water is added.
 */
package app.ui;

import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenSettings;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenSettings screen;

    public SoundToggleListener(ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            screen.preferences.preferences.edit().putBoolean("disable_sound_when_add_water", true).commit();
        } else {
            screen.preferences.preferences.edit().putBoolean("disable_sound_when_add_water", false).commit();
        }
    }
}
