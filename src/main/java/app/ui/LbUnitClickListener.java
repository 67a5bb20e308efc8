/*
 * Switches the owning weight input from kilograms to pounds. It converts the typed value, selects
 * the matching picker entry, sets the pound input filter and text, and makes only the kg button
 * clickable. The owner fragment holds every view and list used here.
 */
package app.ui;

import android.text.InputFilter;
import android.view.View;

import app.filters.MaxDecimalFilter;

public class LbUnitClickListener implements View.OnClickListener {
    public final WeightInputFragment owner;

    public LbUnitClickListener(WeightInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Empty input skips the conversion, but refresh still runs.
        if (!this.owner.stringHelper.isEmpty(this.owner.input.getText().toString())) {
            // Text that is not numeric makes parseDouble throw NumberFormatException.
            double kg = Double.parseDouble(this.owner.input.getText().toString());
            double minimum = 0.0;
            // Multiplies kilograms by the pound factor: 70 gives 154.32, rounded to 154. Inputs
            // not above minimum use minimum itself.
            int pounds = (int) (kg > minimum ? Math.round(AlarmScheduler.roundTwoDecimals(kg * 2.204624420183777d)) : minimum);
            int index = 0;
            // Keeps the last index whose value equals pounds as a float, so "154" and "154.0" both
            // match 154. With no match the picker goes to index 0.
            for (int i = 0; i < this.owner.values.size(); i++) {
                if (Float.parseFloat(this.owner.values.get(i)) == Float.parseFloat("" + pounds)) {
                    index = i;
                }
            }
            this.owner.picker.setSelectedItem(index);
            this.owner.input.setFilters(new InputFilter[]{new MaxDecimalFilter(3, 0, 287.0)});
            this.owner.input.setText(this.owner.formatValue("" + pounds));
            this.owner.kgButton.setClickable(true);
            this.owner.lbButton.setClickable(false);
        }
        this.owner.refresh();
    }
}
