/*
 * Handles the add-custom-container button. It closes the container sheet and opens a dialog that
 * asks for a capacity in the current WaterSettings.unit. The input filter's bounds depend on that
 * unit. The add button passes the field and the dialog to SaveCustomContainerClickListener. The
 * cancel button and the close icon both cancel the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.helpers2.AdLayoutHelper;
import app.filters.RangeFilter;
import app.ui.settings.WaterSettings;

import com.galbetor.waterdiary.ScreenDashboard;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class AddCustomContainerClickListener implements View.OnClickListener {

    public final ScreenDashboard dashboard;

    public AddCustomContainerClickListener(ScreenDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the dialog is built, so both are never on screen together.
        this.dashboard.containerSheet.dismiss();
        Dialog dialog = new Dialog(dashboard.activity);
        // The returned window layout params then receive the dialog animation style.
        WindowManager.LayoutParams layoutParams = AdLayoutHelper.prepareDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.drawable.drawable_background_tra);
        layoutParams.windowAnimations = R.style.DialogAnimation;
        // The window shrinks for the keyboard so the input stays visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View dialogView = LayoutInflater.from(dashboard.activity).inflate(R.layout.bottom_sheet_add_custom_container, null, false);
        RelativeLayout btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        RelativeLayout btn_add = dialogView.findViewById(R.id.btn_add);
        ImageView img_cancel = dialogView.findViewById(R.id.img_cancel);
        AppCompatEditText txt_value = dialogView.findViewById(R.id.txt_value);
        AppCompatTextView lbl_unit = dialogView.findViewById(R.id.lbl_unit);

        // The "$1" placeholder in the capacity string is replaced with the current unit, for
        // example "ml".
        lbl_unit.setText(dashboard.stringHelper.getStringResource(R.string.str_capacity).replace("$1", WaterSettings.unit));
        // Entries are limited to 1 to 8000 for ml and 1 to 270 otherwise. These match the upper
        // goal bounds that ActiveToggleListener uses.
        txt_value.setFilters(new InputFilter[]{
                WaterSettings.unit.equalsIgnoreCase("ml")
                        ? new RangeFilter(1.0, 8000.0)
                        : new RangeFilter(1.0, 270.0)});

        txt_value.requestFocus();

        btn_cancel.setOnClickListener(new CancelDialogClickListener(dashboard, dialog));

        img_cancel.setOnClickListener(new CloseDialogClickListener(dashboard, dialog));

        btn_add.setOnClickListener(new SaveCustomContainerClickListener(dashboard, txt_value, dialog));

        // The listeners above were wired to the same dialog object before its content was set and
        // it was shown.
        dialog.setContentView(dialogView);

        dialog.show();
    }
}
