/*
 * Binds a list of AlarmItem rows into a RecyclerView. Each row shows the alarm time, an extra
 * repeat line for type "R", an on/off switch and seven weekday check boxes. Every bind attaches
 * fresh listener objects that carry the row position. Those listeners cast the adapter's callback
 * to AlarmPresenter and call into it, so the constructor must be given that presenter. The list is
 * stored as passed, so edits to it appear once the owner notifies the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;

import app.ui.model.AlarmItem;

public class AlarmAdapter extends RecyclerView.Adapter {
    public Context context;
    public final ArrayList<AlarmItem> alarms;
    /**
     * Typed as the empty AlarmActionCallback, but the row listeners that use it cast it to
     * AlarmPresenter, so any other implementation throws ClassCastException on the first click.
     */
    public AlarmActionCallback listener;

    public interface AlarmActionCallback {
    }

    /**
     * Finds each row view once, when the holder is created, so binding only has to set values.
     */
    public class AlarmHolder extends RecyclerView.ViewHolder {
        public CheckBox fridayBox;
        public LinearLayout itemBlock;

        public TextView timeText;
        public CheckBox mondayBox;
        public ImageView removeIcon;
        public SwitchCompat reminderSwitch;
        public CheckBox saturdayBox;

        public CheckBox sundayBox;
        public CheckBox thursdayBox;
        public CheckBox tuesdayBox;
        public CheckBox wednesdayBox;

        public AlarmHolder(View view) {
            super(view);
            itemBlock = view.findViewById(R.id.item_block);
            removeIcon = view.findViewById(R.id.img_remove);
            timeText = view.findViewById(R.id.lbl_time);
            reminderSwitch = view.findViewById(R.id.switch_reminder);
            sundayBox = view.findViewById(R.id.chk_sunday);
            mondayBox = view.findViewById(R.id.chk_monday);
            tuesdayBox = view.findViewById(R.id.chk_tuesday);
            wednesdayBox = view.findViewById(R.id.chk_wednesday);
            thursdayBox = view.findViewById(R.id.chk_thursday);
            fridayBox = view.findViewById(R.id.chk_friday);
            saturdayBox = view.findViewById(R.id.chk_saturday);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context; attachToRoot is false because
        // RecyclerView adds the row to the parent itself.
        return new AlarmHolder(LayoutInflater.from(AlarmAdapter.this.context).inflate(R.layout.row_item_alarm, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlarmHolder alarmHolder = (AlarmHolder) holder;
        // Sets the base text first; the repeat branch below appends to whatever this line set, so
        // the two steps must stay in this order.
        alarmHolder.timeText.setText(alarms.get(position).alarmTime);
        // Type "R" (case ignored) adds a second line. With time "08:00" and interval 30 the text
        // becomes "08:00", a line break, the str_every text, " 30 ", then the str_minutes text in
        // lower case. A null alarmType throws here.
        if (alarms.get(position).alarmType.equalsIgnoreCase("R")) {
            alarmHolder.timeText.setText(alarmHolder.timeText.getText() + "\n" + AlarmAdapter.this.context.getResources().getString(R.string.str_every) + " " + alarms.get(position).interval + " " + AlarmAdapter.this.context.getResources().getString(R.string.str_minutes).toLowerCase());
        }
        // Both listeners capture the position at bind time and look the alarm up again when
        // clicked.
        alarmHolder.itemBlock.setOnClickListener(new AlarmItemClickListener(this, position));
        alarmHolder.removeIcon.setOnClickListener(new AlarmMenuOpenListener(this, position));
        // An isOff of 1 means off, so the switch shows on for any other value, including 0; a null
        // isOff throws on unboxing.
        boolean checked = alarms.get(position).isOff.intValue() != 1;
        // On a recycled holder setChecked would fire the previous row's switch listener with the
        // old position, so it is taken off first; setting the new
        // listener only after this avoids firing it for the row being bound.
        alarmHolder.reminderSwitch.setOnCheckedChangeListener(null);
        alarmHolder.reminderSwitch.setChecked(checked);
        alarmHolder.reminderSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(this, position));
        // A weekday counts as checked only when its flag is exactly 1.
        checked = alarms.get(position).sunday.intValue() == 1;
        alarmHolder.sundayBox.setChecked(checked);
        checked = alarms.get(position).monday.intValue() == 1;
        alarmHolder.mondayBox.setChecked(checked);
        checked = alarms.get(position).tuesday.intValue() == 1;
        alarmHolder.tuesdayBox.setChecked(checked);
        checked = alarms.get(position).wednesday.intValue() == 1;
        alarmHolder.wednesdayBox.setChecked(checked);
        checked = alarms.get(position).thursday.intValue() == 1;
        alarmHolder.thursdayBox.setChecked(checked);
        checked = alarms.get(position).friday.intValue() == 1;
        alarmHolder.fridayBox.setChecked(checked);
        checked = alarms.get(position).saturday.intValue() == 1;
        alarmHolder.saturdayBox.setChecked(checked);
        // Check boxes get click listeners rather than checked-change listeners, so the setChecked
        // calls above fire nothing. Each listener reads its box after the click and passes a day
        // index from 0 for Sunday to 6 for Saturday.
        alarmHolder.sundayBox.setOnClickListener(new SundayToggleListener(this, position, alarmHolder));
        alarmHolder.mondayBox.setOnClickListener(new MondayToggleListener(this, position, alarmHolder));
        alarmHolder.tuesdayBox.setOnClickListener(new TuesdayToggleListener(this, position, alarmHolder));
        alarmHolder.wednesdayBox.setOnClickListener(new WednesdayToggleListener(this, position, alarmHolder));
        alarmHolder.thursdayBox.setOnClickListener(new ThursdayToggleListener(this, position, alarmHolder));
        alarmHolder.fridayBox.setOnClickListener(new FridayToggleListener(this, position, alarmHolder));
        alarmHolder.saturdayBox.setOnClickListener(new SaturdayToggleListener(this, position, alarmHolder));
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    public AlarmAdapter(Context context, ArrayList<AlarmItem> alarmItems, AlarmActionCallback callback) {
        this.context = context;
        this.alarms = alarmItems;
        this.listener = callback;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }
}
