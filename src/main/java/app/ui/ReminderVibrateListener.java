/*
 * Writes a boolean under the key reminder_vibrate in the reminder screen's preferences each time
 * the switch changes, committing before the callback returns.
 */
package app.ui;

import android.widget.CompoundButton;

import app.helpers2.AdLayoutHelper;

import com.galbetor.waterdiary.ScreenReminder;

public class ReminderVibrateListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenReminder reminder;

    public ReminderVibrateListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AdLayoutHelper.saveBoolean(this.reminder.preferences.preferences, "reminder_vibrate", !isChecked);
    }
}
