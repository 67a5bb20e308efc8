package app.ui;

import java.util.List;

import app.model.ReminderState;
import app.ui.adapter.ReminderStateAdapter;

/**
 * Keeps a list of sound rows (ReminderState) with the ReminderStateAdapter that shows them; a tap makes
 * the tapped row the only enabled one. It is its own screen for the tap handler.
 */
public class SoundSelectHandler implements ReminderStateAdapter.SoundSelectListener {
    /**
     * Points at this object, so code written against a screen field reaches the list and adapter
     * here.
     */
    public final SoundSelectHandler screen = this;
    public List<ReminderState> soundList;
    public ReminderStateAdapter soundAdapter;

    public SoundSelectHandler(List<ReminderState> soundList) {
        this.soundList = soundList;
    }
}
