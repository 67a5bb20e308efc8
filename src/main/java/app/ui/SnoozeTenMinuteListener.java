package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenSelectSnooze;

/**
 * Snoozes the reminder for 10 minutes and closes the snooze screen.
 */
public class SnoozeTenMinuteListener implements View.OnClickListener {
    public final ScreenSelectSnooze screen;

    public SnoozeTenMinuteListener(ScreenSelectSnooze screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The argument is in minutes. The alarm is scheduled before finish() starts closing the
        // screen.
        screen.scheduleSnoozeAlarm(10);
        screen.finish();
    }
}
