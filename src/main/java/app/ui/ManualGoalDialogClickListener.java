/*
 * Each click builds a new dialog. It pre-fills the goal from the stored manual goal when
 * set_manually_goal is on, and from daily_water otherwise. The unit flag picks the label, the seek
 * bar range and the input limits. Initial values are set before the watchers are attached, and the
 * cancel and save buttons are wired last.
 */
package app.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.filters.RangeFilter;
import app.helpers2.AdLayoutHelper;

/**
 * Opens the manual daily-goal dialog. GoalTextWatcher and GoalSeekBarListener keep the text
 * field and the seek bar in step.
 */
public class ManualGoalDialogClickListener implements View.OnClickListener {
    public final ManualGoalFragment fragment;

    public ManualGoalDialogClickListener(ManualGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {Dialog dialog = new Dialog(fragment.activityContext);
        AdLayoutHelper.prepareDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.drawable.drawable_background_tra).windowAnimations = R.style.DialogAnimation;
        // With ADJUST_RESIZE the dialog window shrinks when the soft keyboard opens rather than
        // being covered by it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = LayoutInflater.from(fragment.activityContext);
        // The view is inflated without a parent because setContentView attaches it to the dialog
        // later.
        View dialogView = inflater.inflate(R.layout.dialog_set_manually_goal, null, false);
        AppCompatEditText goalInput = dialogView.findViewById(R.id.lbl_goal);
        TextView unitLabel = dialogView.findViewById(R.id.lbl_unit);
        RelativeLayout cancelButton = dialogView.findViewById(R.id.btn_cancel);
        RelativeLayout saveButton = dialogView.findViewById(R.id.btn_save);
        SeekBar seekBar = dialogView.findViewById(R.id.seekbarGoal);

        // The float goal is truncated to an int before formatting: 2500.7 becomes "2500".
        goalInput.setText(fragment.formatGoal((fragment.preferences.preferences.getBoolean("set_manually_goal", false) ?
                "" + (int) fragment.preferences.preferences.getFloat("set_manually_goal_value", 0) :
                "" + (int) fragment.preferences.preferences.getFloat("daily_water", 0)).toString()));
        // person_weight_unit true means millilitres, and false means fluid ounces.
        unitLabel.setText(fragment.preferences.preferences.getBoolean("person_weight_unit", false) ? "" + "ml" : "" + "fl oz");
        if (fragment.preferences.preferences.getBoolean("person_weight_unit", false)) {
            // SeekBar.setMin exists only from API 26. On older versions the lower bound stays 0,
            // so the bar can go below 900.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(900);
            }
            seekBar.setMax(8000);
            // In millilitres the text accepts at most 4 characters and values within the filter
            // range 0 to 8000.
            goalInput.setFilters(new InputFilter[]{new RangeFilter(0.0, 8000.00), new InputFilter.LengthFilter(4)});
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBar.setMin(30);
            }
            seekBar.setMax(270);
            // In fluid ounces the bar runs 30 to 270 on API 26 and later, and the text accepts up
            // to 3 characters.
            goalInput.setFilters(new InputFilter[]{new RangeFilter(0.0, 270.0), new InputFilter.LengthFilter(3)});
        }
        // SeekBar clamps out-of-range progress. A stored daily_water of 0 in millilitres shows 900
        // on API 26 and later. The listeners are not yet attached, so this call does not write
        // back into the text.
        seekBar.setProgress(fragment.preferences.preferences.getBoolean("set_manually_goal", false) ?
                (int) fragment.preferences.preferences.getFloat("set_manually_goal_value", 0) :
                (int) fragment.preferences.preferences.getFloat("daily_water", 0));
        goalInput.addTextChangedListener(new GoalTextWatcher(fragment, goalInput,seekBar));
        seekBar.setOnSeekBarChangeListener(new GoalSeekBarListener(fragment, goalInput));
        cancelButton.setOnClickListener(new DismissClickListener(fragment, dialog));
        saveButton.setOnClickListener(new DailyGoalSaveListener(fragment, goalInput, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
