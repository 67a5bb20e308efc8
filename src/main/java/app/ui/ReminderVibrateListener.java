package app.ui;

import android.widget.CompoundButton;

import app.helpers.PreferenceHelper;
import app.helpers2.AdLayoutHelper;
import app.ui.settings.WaterSettings;

import com.galbetor.waterdiary.ScreenReminder;

public class ReminderVibrateListener implements CompoundButton.OnCheckedChangeListener {
    public final ScreenReminder reminder;

    public ReminderVibrateListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceHelper preferenceHelper = this.reminder.preferences;
        // The settings value is read but not used further here.
        float baseValue = WaterSettings.baseValue;
        // Stores the inverse of the switch: checked saves false.
        AdLayoutHelper.saveBoolean(preferenceHelper.preferences, "reminder_vibrate", !isChecked);
    }
}
