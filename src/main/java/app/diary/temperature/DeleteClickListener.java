/*
 * Handles the delete icon of one diary row. It plays the adapter's slide animation and shows the
 * generic confirm layout with delete texts. Only the confirm button removes the row from
 * adapter.database, shows a toast and calls adapter.openDiaryActivity; the cancel button just
 * closes the dialog.
 */
package app.diary.temperature;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.temperature.ui.ToastUtils;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Asks to confirm (dialog_rate), then deletes the row by its row_id and reopens the diary.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final TemperatureDiaryAdapter adapter;
    public final int position;

    public DeleteClickListener(TemperatureDiaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(adapter.slideAnimation);
        // The row id is read when the icon is tapped, not when Delete is pressed, so the confirmed
        // deletion targets the row that was shown.
        final String rowId = adapter.items.get(position).rowId;
        final Dialog dialog = new Dialog(adapter.context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button btnOk = dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnCancel = dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView header = dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView desc = dialog.findViewById(R.id.dialog_conform_txt_message);
        // These lines replace the layout's own texts, so the same dialog_rate layout can serve as
        // a delete confirm.
        header.setText("Delete Entry");
        desc.setText("Do you want to delete this entry?");
        btnOk.setText("Delete");
        btnCancel.setText("Cancel");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the diary is reopened, so it does not outlive the
                // screen change.
                dialog.dismiss();
                adapter.database.delete(rowId);
                ToastUtils.showLongToast(adapter.context, "Data deleted successfully!");
                adapter.openDiaryActivity();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
