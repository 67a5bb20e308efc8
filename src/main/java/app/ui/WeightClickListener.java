/*
 * Opens the profile activity from settings. It stores the explicit intent in the screen's
 * profileIntent field before starting it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;
import com.galbetor.waterdiary.ScreenSettings;

public class WeightClickListener implements View.OnClickListener {
    public final ScreenSettings screen;

    public WeightClickListener(ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.profileIntent = new Intent(screen.context, ScreenProfile.class);
        screen.startActivity(screen.profileIntent);
    }
}
