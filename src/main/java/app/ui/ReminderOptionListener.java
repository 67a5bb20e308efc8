/*
 * One listener serves every option button: it works out which button was tapped and stores that
 * button's number under reminder_option.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers2.AdLayoutHelper;

/**
 * Stores the kind of reminder notification picked: 0 with sound, 1 none, 2 silent.
 */
public class ReminderOptionListener implements View.OnClickListener {
    public final ScreenReminder screen;

    public ReminderOptionListener(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Any view that is neither the off nor the silent button falls through to 0, so the sound
        // button needs no check of its own.
        int option = view == screen.optionOffButton ? 1 : view == screen.optionSilentButton ? 2 : 0;
        AdLayoutHelper.saveInt(screen.preferences.preferences, "reminder_option", option);
    }
}
