package app.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.filters.RangeFilter;
import app.helpers2.AdLayoutHelper;

/**
 * Opens the manual daily-goal dialog. GoalTextWatcher and WeightSeekBarListener keep the text
 * field and the seek bar in step.
 */
public class ManualGoalDialogClickListener implements View.OnClickListener {
    public final ManualGoalFragment fragment;

    public ManualGoalDialogClickListener(ManualGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {Dialog dialog = new Dialog(fragment.activityContext);
        AdLayoutHelper.prepareDialogWindow(dialog, 1, R.drawable.drawable_background_tra).windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = LayoutInflater.from(fragment.activityContext);
        View dialogView = inflater.inflate(R.layout.dialog_set_manually_goal, null, false);
        AppCompatEditText weightEditTextDialog = dialogView.findViewById(R.id.lbl_goal);
        TextView labelWeightUnitDialog = dialogView.findViewById(R.id.lbl_unit);
        RelativeLayout btnCancelDialog = dialogView.findViewById(R.id.btn_cancel);
        RelativeLayout btnSaveDialog = dialogView.findViewById(R.id.btn_save);
        SeekBar seekBarDialog = dialogView.findViewById(R.id.seekbarGoal);

        // Shows the manual goal if one was set, otherwise "daily_water". The float is truncated,
        // so 2350.7 shows as 2350.
        weightEditTextDialog.setText(fragment.formatGoal((fragment.preferences.preferences.getBoolean("set_manually_goal", false) ?
                "" + (int) fragment.preferences.preferences.getFloat("set_manually_goal_value", 0) :
                "" + (int) fragment.preferences.preferences.getFloat("daily_water", 0)).toString()));
        // "person_weight_unit" true means millilitres, false means fluid ounces. The limits below
        // follow the same flag.
        labelWeightUnitDialog.setText(fragment.preferences.preferences.getBoolean("person_weight_unit", false) ? "" + "ml" : "" + "fl oz");
        if (fragment.preferences.preferences.getBoolean("person_weight_unit", false)) {
            // SeekBar.setMin exists only from API 26. On older devices the bar starts at 0 and
            // only the text filter sets a lower bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBarDialog.setMin(900);
            }
            seekBarDialog.setMax(8000);
            // The length limit matches the upper bound's digit count: 8000 has four digits, and
            // 270 has three.
            weightEditTextDialog.setFilters(new InputFilter[]{new RangeFilter(0.0, 8000.00), new InputFilter.LengthFilter(4)});
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                seekBarDialog.setMin(30);
            }
            seekBarDialog.setMax(270);
            weightEditTextDialog.setFilters(new InputFilter[]{new RangeFilter(0.0, 270.0), new InputFilter.LengthFilter(3)});
        }
        // Progress is set before the listeners are attached below, so this initial value does not
        // trigger them.
        seekBarDialog.setProgress(fragment.preferences.preferences.getBoolean("set_manually_goal", false) ?
                (int) fragment.preferences.preferences.getFloat("set_manually_goal_value", 0) :
                (int) fragment.preferences.preferences.getFloat("daily_water", 0));
        weightEditTextDialog.addTextChangedListener(new GoalTextWatcher(fragment, weightEditTextDialog,seekBarDialog));
        seekBarDialog.setOnSeekBarChangeListener(new WeightSeekBarListener(fragment, weightEditTextDialog));
        btnCancelDialog.setOnClickListener(new DismissClickListener(fragment, dialog));
        btnSaveDialog.setOnClickListener(new DailyGoalSaveListener(fragment, weightEditTextDialog, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }
}
