/*
 * Switches the reminder screen to manual mode and stores manual_reminder_active as true. The empty
 * view is shown only when the alarm list has no items.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers2.AdLayoutHelper;

public class ReminderManualOnClickListener implements View.OnClickListener
{
    public final ScreenReminder reminderScreen;

    public ReminderManualOnClickListener(ScreenReminder screenReminder) {
        reminderScreen = screenReminder;
    }

    @Override
    public void onClick(View view) {
        reminderScreen.manualReminderLayout.setVisibility(View.VISIBLE);
        reminderScreen.autoReminderLayout.setVisibility(View.GONE);
        AdLayoutHelper.saveBoolean(reminderScreen.preferences.preferences, "manual_reminder_active", true);
        // Exactly one visibility is set on the empty view: GONE when at least one alarm exists,
        // otherwise VISIBLE.
        if (reminderScreen.alarmList.size() > 0) {
            reminderScreen.emptyView.setVisibility(View.GONE);
            return;
        }
        reminderScreen.emptyView.setVisibility(View.VISIBLE);
    }
}
