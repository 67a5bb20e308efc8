/*
 * Switches the reminder screen to automatic mode and records manual_reminder_active as false in
 * the preferences.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers2.AdLayoutHelper;

public class ReminderManualOffClickListener implements View.OnClickListener
{
    public final ScreenReminder reminderScreen;

    public ReminderManualOffClickListener(ScreenReminder screenReminder) {
        reminderScreen = screenReminder;
    }

    @Override
    public void onClick(View view) {
        // This hides the manual layout, shows the automatic one, then stores the mode.
        reminderScreen.manualReminderLayout.setVisibility(View.GONE);
        reminderScreen.autoReminderLayout.setVisibility(View.VISIBLE);
        // The alarm list and its empty view are left untouched here, unlike in the switch to
        // manual mode.
        AdLayoutHelper.saveBoolean(reminderScreen.preferences.preferences, "manual_reminder_active", false);
    }
}
