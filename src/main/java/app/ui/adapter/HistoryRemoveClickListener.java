/*
 * Handles the remove button on a history row by asking for confirmation in a dialog before
 * anything is deleted. The adapter's listener is cast to HistoryCallback, whose history object
 * supplies the dialog context and the string lookups. The yes button passes the callback and the
 * record to DeleteRecordDialogListener; the no button passes only the callback to
 * DeleteRecordCancelListener.
 */
package app.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.ui.DeleteRecordDialogListener;
import app.ui.DeleteRecordCancelListener;
import app.ui.HistoryCallback;
import app.model.DrinkRecord;

import com.lorritor.blood.thremometer_diary.intouch.R;

public class HistoryRemoveClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryRemoveClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The record object is taken when the button is tapped, so the yes action acts on the
        // record that row showed at that moment.
        DrinkRecord record = adapter.items.get(position);
        HistoryCallback callback = (HistoryCallback) adapter.listener;
        new AlertDialog.Builder(callback.history.context).setMessage(callback.history.stringHelper.getStringResource(R.string.str_history_remove_confirm_message))
                .setPositiveButton(callback.history.stringHelper.getStringResource(R.string.str_yes), new DeleteRecordDialogListener(callback, record))
                .setNegativeButton(callback.history.stringHelper.getStringResource(R.string.str_no), new DeleteRecordCancelListener(callback)).show();
    }
}
