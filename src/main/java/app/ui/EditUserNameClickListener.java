/*
 * Opens a dialog for editing the user's name. The field is prefilled from the "user_name"
 * preference. The cancel button and the close icon each get their own DialogCancelClickListener
 * for the same dialog. The add button passes the field and the dialog to
 * ProfileNameSaveClickListener, which handles saving.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.helpers2.AdLayoutHelper;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class EditUserNameClickListener implements View.OnClickListener {

    public final ScreenProfile profile;

    public EditUserNameClickListener(ScreenProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(profile.activity);
        WindowManager.LayoutParams layoutParams = AdLayoutHelper.prepareDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.drawable.drawable_background_tra);
        layoutParams.windowAnimations = R.style.DialogAnimation;
        // The window resizes for the keyboard, so the name field stays above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout is inflated with no parent; the dialog gets it later through setContentView.
        View dialogView = LayoutInflater.from(profile.activity).inflate(R.layout.dialog_user_name, null, false);

        final AppCompatEditText txt_name = dialogView.findViewById(R.id.txt_name);
        txt_name.requestFocus();

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelClickListener(profile, dialog));
        dialogView.findViewById(R.id.img_cancel).setOnClickListener(new DialogCancelClickListener(profile, dialog));

        txt_name.setText(profile.preferences.preferences.getString("user_name", ""));
        // The cursor is placed at the length of the trimmed text. For "Ann " that length is 3, so
        // the cursor lands before the trailing space.
        txt_name.setSelection(txt_name.getText().toString().trim().length());

        dialogView.findViewById(R.id.btn_add).setOnClickListener(new ProfileNameSaveClickListener(profile, txt_name, dialog));

        dialog.setContentView(dialogView);

        dialog.show();
    }
}
