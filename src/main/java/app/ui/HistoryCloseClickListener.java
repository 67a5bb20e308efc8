/*
 * Closes the history screen by finishing its activity when the attached view is clicked.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenHistory;

public class HistoryCloseClickListener implements View.OnClickListener
{
    public final ScreenHistory screen;

    public HistoryCloseClickListener(ScreenHistory screenHistory) {
        screen = screenHistory;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
