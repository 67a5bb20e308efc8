package app.ui.adapter;

import android.view.View;

/**
 * Set on each history row's item block. An out-of-range position throws from the lookup.
 */
public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryItemClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping a history row only looks the record up; no further action is taken.
        adapter.items.get(position);
    }
}
