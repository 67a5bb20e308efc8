package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenSettings;

/**
 * The back arrow on the settings toolbar.
 */
public class LeftIconClickListener implements View.OnClickListener {

    public final ScreenSettings screen;

    public LeftIconClickListener(ScreenSettings screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The toolbar's left icon is the back arrow: the settings screen closes.
        screen.finish();
    }
}
