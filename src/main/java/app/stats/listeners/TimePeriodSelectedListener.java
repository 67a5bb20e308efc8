/*
 * Shows or hides the custom period layout as the period spinner changes. The layout becomes
 * visible only when the selected item's text matches the select_period string, ignoring case, and
 * is hidden for every other item.
 */
package app.stats.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.StatiasticsActivity;

public class TimePeriodSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final StatiasticsActivity activity;
    public final Spinner spinner;
    public final LinearLayout layout;

    public TimePeriodSelectedListener(StatiasticsActivity statiasticsActivity, Spinner periodSpinner, LinearLayout periodLayout) {
        this.activity = statiasticsActivity;
        this.spinner = periodSpinner;
        this.layout = periodLayout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected item is read from the stored spinner rather than from parent or position.
        if (spinner.getSelectedItem().toString().equalsIgnoreCase(activity.getString(R.string.select_period))) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * When nothing is selected, the layout keeps its current visibility.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
