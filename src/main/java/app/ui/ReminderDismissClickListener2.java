package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

/**
 * Closes the sound sheet.
 */
public class ReminderDismissClickListener2 implements View.OnClickListener {
    public final ScreenReminder screen;

    public ReminderDismissClickListener2(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.soundDialog.dismiss();
    }
}
