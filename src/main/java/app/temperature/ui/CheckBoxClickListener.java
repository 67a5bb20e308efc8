/*
 * Toggles the wrapped SmoothCheckBox on each click, resets its tick drawing state, then re-applies
 * the toggled checked value through setChecked.
 */
package app.temperature.ui;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.utils.SmoothCheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
    public final SmoothCheckBox checkBox;

    public CheckBoxClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
        checkBox.tickDrawing = false;
        checkBox.tickProgress = 0;
        checkBox.setChecked(checkBox.isChecked());
    }
}
