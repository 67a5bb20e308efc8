/*
 * Persists the onboarding user name on every text change so the stored value tracks the field as
 * it is typed.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class UserNameWatcher implements TextWatcher {
    public final GenderOnboardingFragment owner;

    public UserNameWatcher(GenderOnboardingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The text is read from the owner's input field rather than the Editable argument, and it
        // is trimmed. Clearing the field stores an empty string.
        owner.preferences.preferences.edit().putString("user_name", owner.userNameInput.getText().toString().trim()).commit();
    }
}
