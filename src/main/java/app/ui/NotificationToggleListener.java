/*
 * Stores a settings switch's state directly as disable_notification, so a checked switch means
 * notifications are turned off.
 */
package app.ui;

import android.widget.CompoundButton;

import com.galbetor.waterdiary.ScreenSettings;

public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenSettings screen;

    public NotificationToggleListener(ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            screen.preferences.preferences.edit().putBoolean("disable_notification", true).commit();
        } else {
            screen.preferences.preferences.edit().putBoolean("disable_notification", false).commit();
        }
    }
}
