/*
 * Pushes typed goal text into the seek bar of the manual goal dialog. While a change is in
 * progress it clears fragment.textIdle, and once the change settles it sets it again.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;

public class GoalTextWatcher implements TextWatcher {

    public final ManualGoalFragment fragment;
    public final AppCompatEditText input;
    public final SeekBar seekBar;

    public GoalTextWatcher(ManualGoalFragment fragment, AppCompatEditText input, SeekBar seekBar) {
        this.fragment = fragment;
        this.input = input;
        this.seekBar = seekBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // textIdle is false while an edit is in progress and becomes true once
        // afterTextChanged ends.
        fragment.textIdle = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is not a whole number makes parseInt throw, for example "12a" or an integer
        // overflow. The exception is swallowed, so the seek bar keeps its old position.
        try {
            if (!fragment.stringHelper.isEmpty(input.getText().toString().trim())) {
                // The bar follows the text only while fragment.syncEnabled is set. Empty or blank
                // input skips the update as well.
                if (fragment.syncEnabled) {
                    int goal = Integer.parseInt(input.getText().toString().trim());
                    seekBar.setProgress(goal);
                }
            }
        } catch (Exception e) {
        }
        // This sits outside the try, so textIdle becomes true again even when parsing failed.
        fragment.textIdle = true;
    }
}
