package app.ui;

import android.text.InputFilter;
import android.view.View;

import app.filters.RangeFilter;
import app.ui.settings.WaterSettings;

/**
 * Switches the weight field from pounds to kilograms: the typed value is converted, rounded to
 * whole kg, picked in the picker and limited.
 */
public class KgUnitClickListener implements View.OnClickListener {

    public final WeightInputFragment fragment;

    public KgUnitClickListener(WeightInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Converts only when the field has text; refresh runs either way.
        if (fragment.stringHelper.isEmpty(fragment.input.getText().toString()) == false) {

            double pounds = Double.parseDouble(fragment.input.getText().toString());
            double kg = 0;

            // At or below 0, kg stays 0, so the picker and field are set for 0.
            if (pounds > 0.0) {
                kg = AlarmScheduler.lbToKg(pounds);
            }

            int roundedKg = (int) Math.round(kg);

            int index = 0;
            // The scan keeps the last matching index; with no match the picker selects index 0.
            for (int i = 0; i < fragment.values.size(); i++) {
                // Values are compared as floats, so picker text like "70.0" matches 70.
                if (Float.parseFloat(fragment.values.get(i)) == Float.parseFloat("" + roundedKg)) {
                    index = i;
                }
            }
            fragment.picker.setSelectedItem(index);
            // Input is limited by a RangeFilter from 0 to 130.
            fragment.input.setFilters(new InputFilter[]{new RangeFilter(0.0, 130)});
            fragment.input.setText(fragment.formatValue("" + WaterSettings.numberFormat.format(roundedKg) + ""));
            // After switching to kg, only the lb button takes clicks.
            fragment.kgButton.setClickable(false);
            fragment.lbButton.setClickable(true);

        }
        fragment.refresh();
    }
}
