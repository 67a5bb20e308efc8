/*
 * Forwards a tap on a sound row to the adapter's SoundSelectListener, passing the SoundItem found
 * at the captured position when the tap happens.
 */
package app.ui.adapter;

import android.view.View;

public class SoundClickListener implements View.OnClickListener {
    public final SoundAdapter adapter;
    public final int position;

    public SoundClickListener(SoundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.adapter.sounds.get(this.position), this.position);
    }
}
