/*
 * Closes the delete-confirmation dialog without deleting anything; the callback given to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

public class DeleteRecordCancelListener implements DialogInterface.OnClickListener
{
    public DeleteRecordCancelListener(HistoryCallback historyCallback) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
