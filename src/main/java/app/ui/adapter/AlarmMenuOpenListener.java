/*
 * Opens the popup menu for an alarm row, anchored at the clicked remove icon, and routes the
 * menu's choices to an AlarmMenuItemListener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.ui.model.AlarmItem;

public class AlarmMenuOpenListener implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final int position;


    public AlarmMenuOpenListener(AlarmAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The alarm is read at click time, so it is whatever item sits at the bound position in
        // the current list.
        AlarmItem alarmItem = this.adapter.alarms.get(this.position);
        PopupMenu menu = new PopupMenu(this.adapter.context, v);
        menu.setOnMenuItemClickListener(new AlarmMenuItemListener(this.adapter, alarmItem, this.position));
        menu.inflate(R.menu.manual_reminder_menu);
        menu.show();
    }
}
