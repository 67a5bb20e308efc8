package app.ui;

import com.galbetor.waterdiary.ScreenReminder;

import app.helpers2.AdLayoutHelper;
import app.model.SoundItem;
import app.ui.adapter.SoundAdapter;
import app.ui.settings.WaterSettings;

/**
 * A sound picked in the sound sheet: it becomes the only selected one and is stored as
 * reminder_sound.
 */
public class ReminderSoundListener implements SoundAdapter.SoundSelectListener {
    public final ScreenReminder screen;

    public ReminderSoundListener(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(SoundItem soundItem, int position) {
        // Every flag is cleared first, so exactly one sound is left selected after the tap.
        for (int i = 0; i < screen.sounds.size(); i++) {
            screen.sounds.get(i).selected = false;
        }
        soundItem.selected = true;
        // The list position is what gets stored, so the order of screen.sounds has to stay the
        // same from run to run.
        AdLayoutHelper.saveInt(screen.preferences.preferences, "reminder_sound", position);
        // The next reminder loads the new sound.
        WaterSettings.alarmSound = null;
        screen.soundAdapter.notifyDataSetChanged();
        screen.showSound();
    }
}
