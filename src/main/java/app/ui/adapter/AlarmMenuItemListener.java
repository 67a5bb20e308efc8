/*
 * Handles choices from an alarm row's popup menu, using the alarm that was captured when the menu
 * opened. Delete opens a yes/no dialog whose buttons hand the presenter, and on yes the alarm, to
 * AlarmConfirmListener and AlarmCancelListener.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ui.AlarmCancelListener;
import app.ui.AlarmConfirmListener;
import app.ui.AlarmPresenter;
import app.ui.model.AlarmItem;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class AlarmMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AlarmAdapter adapter;
    public final AlarmItem alarm;
    public final int position;

    public AlarmMenuItemListener(AlarmAdapter adapter, AlarmItem alarm, int position) {
        this.adapter = adapter;
        this.alarm = alarm;
        this.position = position;
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the choice as handled; an unknown item id returns false so the menu
        // can pass it on.
        switch (item.getItemId()) {
            case R.id.delete_item:
                AlarmPresenter presenter = (AlarmPresenter) this.adapter.listener;
                // Nothing is removed at this point; removal is left to the positive button's
                // listener. The dialog uses the activity's context and strings from its
                // stringHelper.
                new AlertDialog.Builder(presenter.activity.context).setMessage(presenter.activity.stringHelper.getStringResource(R.string.str_reminder_remove_confirm_message)).setPositiveButton(presenter.activity.stringHelper.getStringResource(R.string.str_yes), new AlarmConfirmListener(presenter, this.alarm)).setNegativeButton(presenter.activity.stringHelper.getStringResource(R.string.str_no), new AlarmCancelListener(presenter)).show();
                return true;
            case R.id.edit_item:
                AlarmPresenter editPresenter = (AlarmPresenter) this.adapter.listener;
                // editing only reads the alarm's state
                this.alarm.isOff.intValue();
                return true;

            default:
                return false;

        }
    }
}
