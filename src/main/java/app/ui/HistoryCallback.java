/*
 * Serves as the history adapter's listener and holds the history screen it was built for.
 */
package app.ui;

import com.galbetor.waterdiary.ScreenHistory;

import app.ui.adapter.HistoryAdapter;

public class HistoryCallback implements HistoryAdapter.HistoryListener {
    public final ScreenHistory history;

    public HistoryCallback(ScreenHistory history) {
        this.history = history;
    }
}
