/*
 * Makes the tapped level the only selected one and refreshes the unit list.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.ReminderScreenHolder;
import app.model.Level;

public class UnitSelectClickListener implements View.OnClickListener {

    public final UnitAdapter adapter;
    public final int position;

    public UnitSelectClickListener(UnitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Level item = adapter.items.get(position);
        // The flags are changed on holder.screen.unitList rather than on adapter.items, so the
        // position must index that same list.
        ReminderScreenHolder holder = (ReminderScreenHolder) adapter.listener;

        // Only the tapped entry stays selected.
        for (int i = 0; i < holder.screen.unitList.size(); i++) {
            holder.screen.unitList.get(i).selected = false;
        }
        // Tapping row 1 of 3 leaves only index 1 selected, since the loop above cleared every flag
        // first.
        holder.screen.unitList.get(position).selected = true;
        holder.screen.unitAdapter.notifyDataSetChanged();


    }
}
