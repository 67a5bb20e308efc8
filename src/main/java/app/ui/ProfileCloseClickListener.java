/*
 * Finishes the profile screen's activity when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenProfile;

public class ProfileCloseClickListener implements View.OnClickListener
{
    public final ScreenProfile screen;

    public ProfileCloseClickListener(ScreenProfile screenProfile) {
        screen = screenProfile;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
