/*
 * Handles a click on the body of an alarm row: it reads the alarm at the position captured at bind
 * time and casts the adapter callback to AlarmPresenter.
 */
package app.ui.adapter;

import android.view.View;

import app.ui.AlarmPresenter;
import app.ui.model.AlarmItem;

public class AlarmItemClickListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final int position;

    public AlarmItemClickListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // item clicks only look up the alarm; the presenter takes no action
        AlarmItem alarmItem = this.adapter.alarms.get(this.position);
        // This cast throws ClassCastException if the adapter was built with some other callback.
        AlarmPresenter presenter = (AlarmPresenter) this.adapter.listener;
    }
}
