package app.ui;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Copies the seek bar's value into the goal field, unless the bar moved because the field is
 * being typed in (GoalTextWatcher clears textIdle while an edit runs).
 */
public class GoalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ManualGoalFragment fragment;
    public final AppCompatEditText input;

    public GoalSeekBarListener(ManualGoalFragment fragment, AppCompatEditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made by code are also copied while textIdle is true.
        if (fragment.textIdle) {
            // formatGoal turns the progress into whole-number text.
            input.setText(fragment.formatGoal("" + progress));
            // The cursor goes to the end of the new text.
            input.setSelection(input.getText().length());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
