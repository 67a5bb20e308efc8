package app.ui;

import android.text.InputFilter;
import android.view.View;

import app.filters.RangeFilter;
import app.ui.settings.WaterSettings;
import c.g.b.a.m.g_2;

public class WeightInputClickListener implements View.OnClickListener {

    public final WeightInputFragment weightInput;

    public WeightInputClickListener(WeightInputFragment x) {
        this.weightInput = x;
    }

    @Override
    public void onClick(View view) {

        // Converts only when the field has text; refreshWeight runs either way.
        if (weightInput.utils.isEmpty(weightInput.weightEdit.getText().toString()) == false) {

            double convert_weight = Double.parseDouble(weightInput.weightEdit.getText().toString());
            double cc = 0;

            // At or below g_2.d, cc stays 0, so the picker and field are set for 0.
            if (convert_weight > g_2.d) {
                cc = WeightConverter.lb_to_kg(convert_weight);
            }

            int dc = (int) Math.round(cc);

            int y = 0;
            // The scan keeps the last matching index; with no match the picker selects index 0.
            for (int x = 0; x < weightInput.weightValues.size(); x++) {
                if (Float.parseFloat(weightInput.weightValues.get(x)) == Float.parseFloat("" + dc)) {
                    y = x;
                }
            }
            weightInput.weightPicker.setSelectedItem(y);
            // Input is limited by a RangeFilter from g_2.d to 130.
            weightInput.weightEdit.setFilters(new InputFilter[]{new RangeFilter(g_2.d, 130)});
            weightInput.weightEdit.setText(weightInput.formatInput("" + WaterSettings.numberFormat.format(dc) + ""));
            // After switching to kg, only the lb button takes clicks.
            weightInput.kgButton.setClickable(false);
            weightInput.lbButton.setClickable(true);

        }
        weightInput.refreshWeight();
    }
}
