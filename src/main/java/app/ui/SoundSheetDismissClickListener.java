/*
 * Tapping the sheet's close control only dismisses the screen's sound dialog and stores nothing.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

/**
 * Closes the sound sheet.
 */
public class SoundSheetDismissClickListener implements View.OnClickListener {
    public final ScreenReminder screen;

    public SoundSheetDismissClickListener(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.soundDialog.dismiss();
    }
}
