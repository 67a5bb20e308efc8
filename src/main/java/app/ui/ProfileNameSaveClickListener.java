/*
 * Validates the name typed in a profile dialog. A valid name is stored under "user_name", shown on
 * the profile screen, and the dialog is closed. Any failure shows a toast and leaves the dialog
 * open.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galbetor.waterdiary.ScreenProfile;
import com.lorritor.blood.thremometer_diary.intouch.R;

import app.helpers2.AdLayoutHelper;

public class ProfileNameSaveClickListener implements View.OnClickListener {
    public final AppCompatEditText nameInput;
    public final Dialog dialog;
    public final ScreenProfile profile;

    public ProfileNameSaveClickListener(ScreenProfile profile, AppCompatEditText input, Dialog dialog) {
        this.profile = profile;
        this.nameInput = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Input is trimmed before every check, so whitespace-only text counts as empty and gets
        // the "your name" message.
        if (profile.stringHelper.isEmpty(nameInput.getText().toString().trim())) {
            profile.dialogHelper.showToast(profile.stringHelper.getStringResource(R.string.str_your_name_validation));
        } else {
            // The trimmed length must be at least 3: "ab" is rejected, while "abc" is saved.
            if (nameInput.getText().toString().trim().length() < 3) {
                profile.dialogHelper.showToast(profile.stringHelper.getStringResource(R.string.str_valid_name_validation));
            } else {
                AdLayoutHelper.saveString(profile.preferences.preferences, "user_name", nameInput.getText().toString().trim());
                // The label is filled from the stored preference rather than from the input, so it
                // shows exactly what was saved.
                profile.userNameText.setText(profile.preferences.preferences.getString("user_name", ""));
                dialog.dismiss();
            }
        }
    }
}
