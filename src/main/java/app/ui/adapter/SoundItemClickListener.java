/*
 * Makes the tapped row the only enabled reminder state and refreshes the list.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.SoundSelectHandler;
import app.model.ReminderState;

public class SoundItemClickListener implements View.OnClickListener {
    public final ReminderStateAdapter adapter;
    public final int position;

    public SoundItemClickListener(ReminderStateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ReminderState item = adapter.items.get(position);
        // The flags are changed on the handler's screen.soundList rather than on adapter.items, so
        // the position must index that same list.
        SoundSelectHandler handler = (SoundSelectHandler) adapter.listener;

        // Only the tapped entry stays selected.
        for (int i = 0; i < handler.screen.soundList.size(); i++) {
            handler.screen.soundList.get(i).enabled = false;
        }
        // Tapping row 2 of 4 leaves only index 2 enabled, since the loop above cleared every flag
        // first.
        handler.screen.soundList.get(position).enabled = true;
        handler.screen.soundAdapter.notifyDataSetChanged();


    }
}
