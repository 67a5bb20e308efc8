/*
 * Ties the reminder screen to UnitAdapter as its unit selection listener. It declares nothing
 * besides the screen reference.
 */
package app.ui;

import com.galbetor.waterdiary.ScreenReminder;

import app.ui.adapter.UnitAdapter;

public class ReminderScreenHolder implements UnitAdapter.UnitSelectListener {
    public final ScreenReminder screen;

    public ReminderScreenHolder(ScreenReminder screen) {
        this.screen = screen;
    }
}
