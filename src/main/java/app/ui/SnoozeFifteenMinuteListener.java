package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenSelectSnooze;

/**
 * Snoozes the reminder for 15 minutes and closes the snooze screen.
 */
public class SnoozeFifteenMinuteListener implements View.OnClickListener {
    public final ScreenSelectSnooze screen;

    public SnoozeFifteenMinuteListener(ScreenSelectSnooze screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The argument is in minutes. The alarm is scheduled before finish() starts closing the
        // screen.
        screen.scheduleSnoozeAlarm(15);
        screen.finish();
    }
}
