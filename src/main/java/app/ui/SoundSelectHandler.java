package app.ui;

import java.util.List;

import app.model.ReminderState;
import app.ui.adapter.SoundAdapter2;

/**
 * Keeps a list of sound rows (ReminderState) with the SoundAdapter2 that shows them; a tap makes
 * the tapped row the only enabled one. It is its own screen for the tap handler.
 */
public class SoundSelectHandler implements SoundAdapter2.SoundSelectListener {
    public final SoundSelectHandler screen = this;
    public List<ReminderState> soundList;
    public SoundAdapter2 soundAdapter;

    public SoundSelectHandler(List<ReminderState> soundList) {
        this.soundList = soundList;
    }
}
