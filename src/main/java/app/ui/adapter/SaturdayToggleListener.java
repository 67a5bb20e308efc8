/*
 * Reports a click on an alarm row's Saturday box to AlarmPresenter.onDayToggled with day index 6,
 * the row's alarm and position, and the box's checked state as it stands after the click.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.AlarmPresenter;

public class SaturdayToggleListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmHolder holder;
    public final int position;

    public SaturdayToggleListener(AlarmAdapter adapter, int position, AlarmAdapter.AlarmHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Index 6 is the last weekday, matching the Saturday slot in AlarmSwitchListener's day array.
     */
    public void onClick(View v) {
        ((AlarmPresenter) this.adapter.listener).onDayToggled(this.adapter.alarms.get(this.position), this.position, 6, this.holder.saturdayBox.isChecked());
    }
}
