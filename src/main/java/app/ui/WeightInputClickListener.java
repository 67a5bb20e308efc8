package app.ui;

import android.text.InputFilter;
import android.view.View;

import app.filters.RangeFilter;
import app.ui.settings.WaterSettings;

public class WeightInputClickListener implements View.OnClickListener {

    public final WeightInputFragment weightInput;

    public WeightInputClickListener(WeightInputFragment x) {
        this.weightInput = x;
    }

    @Override
    public void onClick(View view) {

        // Converts only when the field has text; refreshWeight runs either way.
        if (weightInput.stringHelper.isEmpty(weightInput.input.getText().toString()) == false) {

            double convert_weight = Double.parseDouble(weightInput.input.getText().toString());
            double cc = 0;

            // At or below 0, cc stays 0, so the picker and field are set for 0.
            if (convert_weight > 0.0) {
                cc = AlarmScheduler.lbToKg(convert_weight);
            }

            int dc = (int) Math.round(cc);

            int y = 0;
            // The scan keeps the last matching index; with no match the picker selects index 0.
            for (int x = 0; x < weightInput.values.size(); x++) {
                if (Float.parseFloat(weightInput.values.get(x)) == Float.parseFloat("" + dc)) {
                    y = x;
                }
            }
            weightInput.picker.setSelectedItem(y);
            // Input is limited by a RangeFilter from 0 to 130.
            weightInput.input.setFilters(new InputFilter[]{new RangeFilter(0.0, 130)});
            weightInput.input.setText(weightInput.formatValue("" + WaterSettings.numberFormat.format(dc) + ""));
            // After switching to kg, only the lb button takes clicks.
            weightInput.primaryButton.setClickable(false);
            weightInput.secondaryButton.setClickable(true);

        }
        weightInput.refresh();
    }
}
