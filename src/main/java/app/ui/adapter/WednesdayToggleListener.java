/*
 * Reports a click on an alarm row's Wednesday box to AlarmPresenter.onDayToggled with day index 3,
 * the row's alarm and position, and the box's checked state as it stands after the click.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.AlarmPresenter;

public class WednesdayToggleListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final AlarmAdapter.AlarmHolder holder;
    public final int position;

    public WednesdayToggleListener(AlarmAdapter adapter, int position, AlarmAdapter.AlarmHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Index 3 matches the Wednesday slot used when AlarmSwitchListener re-arms days.
     */
    public void onClick(View v) {
        ((AlarmPresenter) this.adapter.listener).onDayToggled(this.adapter.alarms.get(this.position), this.position, 3, this.holder.wednesdayBox.isChecked());
    }
}
