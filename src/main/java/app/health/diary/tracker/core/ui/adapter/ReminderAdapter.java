/*
 * Shows each ReminderRecord of the caller's list as one row: the notification name as the type,
 * the time formatted by AlarmScheduler.formatDate with the "hh:mm a" pattern, and the reminder
 * name as the event. The adapter keeps the list itself, so reminders the caller adds appear once
 * the caller notifies the adapter.
 */
package app.health.diary.tracker.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.model2.ReminderRecord;
import app.ui.AlarmScheduler;

import java.util.ArrayList;

/**
 * One row per daily reminder: its type (NotificationName), its time of day and, for blood sugar,
 * the meal event (ReminderName; the row is hidden when there is none).
 */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

    public Context context;
    // The caller's list: DailyReminder appends saved reminders to it and notifies.
    public ArrayList<ReminderRecord> reminders;

    public ReminderAdapter(Context context, ArrayList<ReminderRecord> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself;
        // the parent is still passed so the layout's own parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reminder_item, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        ReminderRecord reminder = reminders.get(position);
        holder.type.setText(reminder.notificationName);
        holder.time.setText(AlarmScheduler.formatDate(reminder.dateTime, "hh:mm a"));
        holder.event.setText(reminder.reminderName);
        // Both branches set visibility because holders are reused: a row bound after one with no
        // event would otherwise keep GONE, and a null or empty name hides the line either way.
        if (reminder.reminderName == null || reminder.reminderName.isEmpty()) {
            holder.event.setVisibility(View.GONE);
        } else {
            holder.event.setVisibility(View.VISIBLE);
        }
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        public TextView type, time, event;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.reminderType);
            time = itemView.findViewById(R.id.reminderTime);
            event = itemView.findViewById(R.id.reminderEvent);
        }
    }
}
