/*
 * Confirms the deletion of one drink record: the row whose id matches is removed from
 * tbl_drink_details and the history list is reloaded from the first page.
 */
package app.ui;

import android.content.DialogInterface;

import app.helpers2.AdLayoutHelper;
import app.model.DrinkRecord;

public class DeleteRecordDialogListener implements DialogInterface.OnClickListener
{
    public final HistoryCallback parent;
    public final DrinkRecord record;

    public DeleteRecordDialogListener(HistoryCallback historyCallback, DrinkRecord drinkRecord) {
        this.parent = historyCallback;
        this.record = drinkRecord;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        parent.history.dbHelper.delete("tbl_drink_details", AdLayoutHelper.startBuilder("id=")
                .append(record.id).toString());

        // Paging state is reset and the list emptied before loading, so the reloaded page is not
        // appended to stale rows.
        parent.history.page = 0;
        parent.history.hasMore = true;
        parent.history.historyList.clear();
        parent.history.loadHistory();
        parent.history.historyAdapter.notifyDataSetChanged();

        dialogInterface.dismiss();
    }
}
