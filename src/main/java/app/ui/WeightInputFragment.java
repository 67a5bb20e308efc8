package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.wefika.horizontalpicker.HorizontalPicker;

import java.util.ArrayList;
import java.util.List;

import app.filters.MaxDecimalFilter;
import app.filters.RangeFilter;
import app.helpers2.AdLayoutHelper;
import app.ui.start.BaseFragment;

/**
 * Onboarding page for height and weight. The weight is typed or picked, in kg (kgButton) or
 * lb (lbButton); the unit chosen here also sets the water unit, ml with kg and fl oz with lb.
 */
public class WeightInputFragment extends BaseFragment {

    public View rootView;
    public AppCompatEditText heightInput;
    public AppCompatEditText input;
    public HorizontalPicker picker;
    public List<String> values = new ArrayList<>();
    public TextView kgButton;
    public TextView lbButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_onboarding_weight, container, false);
        heightInput = rootView.findViewById(R.id.txt_height);
        input = rootView.findViewById(R.id.txt_weight);
        picker = rootView.findViewById(R.id.weight_picker);
        kgButton = rootView.findViewById(R.id.btn_kg);
        lbButton = rootView.findViewById(R.id.btn_lb);

        // One list of whole weights covers both units (kg up to 130, lb up to 287).
        for (int i = 0; i <= 287; i++) {
            // Index i holds the text of i, so indexOf on a whole-number string gives the picker
            // slot directly.
            values.add("" + i);
        }
        picker.setValues(values.toArray(new CharSequence[0]));

        // Defaults to kg when the unit was never stored.
        boolean isKg = preferences.preferences.getBoolean("person_weight_unit", true);
        // kg input is held to 130 and lb input to 287, the same limits the picker list covers.
        input.setFilters(new InputFilter[]{isKg ? new RangeFilter(0.0, 130) : new MaxDecimalFilter(3, 0, 287.0)});
        // The stored weight is shown rounded, so "72.6" comes up as "73".
        input.setText(formatValue(preferences.preferences.getString("person_weight", "")));
        heightInput.setText(preferences.preferences.getString("person_height", ""));

        kgButton.setOnClickListener(new KgUnitClickListener(this));
        lbButton.setOnClickListener(new LbUnitClickListener(this));
        // Set after the listeners, which make a view clickable: the unit in use cannot be clicked.
        kgButton.setClickable(!isKg);
        lbButton.setClickable(isKg);
        picker.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
            @Override
            public void onItemSelected(int index) {
                // A pick replaces the typed text. The text watcher below then stores it.
                input.setText(values.get(index));
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit, trimmed, so the stored weight follows the field without a
                // separate save step.
                AdLayoutHelper.saveString(preferences.preferences, "person_weight", input.getText().toString().trim());
            }
        });
        heightInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AdLayoutHelper.saveString(preferences.preferences, "person_height", heightInput.getText().toString().trim());
            }
        });

        // Runs once even if nothing is touched, so the unit, water unit and weight are stored as
        // soon as this page opens.
        refresh();
        return rootView;
    }

    /**
     * A whole number is shown without decimals ("80.0" gives "80"); other text stays as it is.
     */
    public String formatValue(String value) {
        try {
            // Commas are removed, not read as decimals: "1,5" parses as 15. Rounding goes to the
            // nearest, so 80.4 gives "80" and 80.5 gives "81".
            return "" + Math.round(Double.parseDouble(value.replace(",", "")));
        } catch (Exception e) {
            // Text that does not parse, and a null value, come back unchanged.
            return value;
        }
    }

    /**
     * Stores the unit the buttons show (the button that cannot be clicked is the one in use) with
     * the weight, and moves the picker to the weight.
     */
    public void refresh() {
        // The buttons are the source of the unit here. Clickability has to be set before refresh()
        // runs.
        boolean isKg = !kgButton.isClickable();
        AdLayoutHelper.saveBoolean(preferences.preferences, "person_weight_unit", isKg);
        // The water unit follows the weight unit on every refresh, and any earlier choice is
        // overwritten.
        AdLayoutHelper.saveString(preferences.preferences, "water_unit", isKg ? "ml" : "fl oz");
        AdLayoutHelper.saveString(preferences.preferences, "person_weight", input.getText().toString().trim());
        kgButton.setBackgroundResource(isKg ? R.drawable.rdo_gender_select : R.drawable.rdo_gender_regular);
        lbButton.setBackgroundResource(isKg ? R.drawable.rdo_gender_regular : R.drawable.rdo_gender_select);
        // The weight is rounded to find its slot, so 72.6 selects 73. Text outside 0-287 or not
        // numeric leaves the picker where it was.
        int index = values.indexOf(formatValue(input.getText().toString().trim()));
        if (index >= 0) {
            picker.setSelectedItem(index);
        }
    }
}
