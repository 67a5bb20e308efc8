/*
 * Each click passes the clicked view to showMenu on the ScreenReminder it holds.
 */
package app.ui;

import android.view.View;

import com.galbetor.waterdiary.ScreenReminder;

public class ReminderMenuClickListener implements View.OnClickListener {

    public final ScreenReminder reminder;

    public ReminderMenuClickListener(ScreenReminder reminder) {
        this.reminder = reminder;
    }


    @Override
    public void onClick(View view) {
        this.reminder.showMenu(view);
    }
}
