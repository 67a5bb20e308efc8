/*
 * Each click finishes the ScreenReminder activity it holds, closing that screen.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

public class CloseReminderClickListener implements View.OnClickListener {

    public final ScreenReminder reminder;

    public CloseReminderClickListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }


    @Override
    public void onClick(View view) {
        this.reminder.finish();
    }
}
