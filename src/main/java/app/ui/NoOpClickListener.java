/*
 * Handles a click by doing nothing. The reminder screen passed in is not kept.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ScreenReminder screenReminder) {
    }

    @Override
    public void onClick(View view) {

    }
}
