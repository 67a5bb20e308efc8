package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.galbetor.waterdiary.ScreenReminder;

/**
 * Follows the interval list: when a row is picked the list is redrawn, and the picked row's
 * minutes become the interval the save button checks and stores.
 */
public class IntervalObserver extends RecyclerView.AdapterDataObserver {
    public final ScreenReminder screen;

    public IntervalObserver(ScreenReminder screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged() {
        // The last selected row wins. With none selected, intervalMinutes keeps its previous
        // value.
        for (int i = 0; i < screen.unitList.size(); i++) {
            if (screen.unitList.get(i).selected) {
                screen.intervalMinutes = screen.unitList.get(i).level;
            }
        }
    }
}
