package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenSelectSnooze;

/**
 * Snoozes the reminder for 5 minutes and closes the snooze screen.
 */
public class SnoozeFiveMinuteListener implements View.OnClickListener {
    public final ScreenSelectSnooze screen;

    public SnoozeFiveMinuteListener(ScreenSelectSnooze screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The argument is in minutes. The alarm is scheduled before finish() starts closing the
        // screen.
        screen.scheduleSnoozeAlarm(5);
        screen.finish();
    }
}
