/*
 * Shows each meal event with a checkbox for its status. Checking or unchecking writes 1 or 0 both
 * to the EventItem and to the database through updateEventStatus.
 */
package app.health.diary.tracker.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.EventItem;

import java.util.ArrayList;

/**
 * One row per meal event with a check that stores the event's EventStatus: 1 counts the event in
 * the statistics averages, 0 leaves it out.
 */
public class ImportantEventAdapter extends RecyclerView.Adapter<ImportantEventAdapter.EventViewHolder> {

    public Context context;
    public ArrayList<EventItem> events;
    /**
     * One database helper per adapter, used for each status write.
     */
    public BloodSugarDatabase database;

    public ImportantEventAdapter(Context context, ArrayList<EventItem> events) {
        this.context = context;
        this.events = events;
        this.database = new BloodSugarDatabase(context);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_item, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        final EventItem event = events.get(position);
        holder.name.setText(event.name);
        // The old listener is removed first. A recycled holder still holds the previous event's
        // listener, and setChecked would fire it and write that event's status.
        holder.status.setOnCheckedChangeListener(null);
        // Only status 1 is checked; any other value shows as unchecked.
        holder.status.setChecked(event.status == 1);
        holder.status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updating the item as well keeps the list in step with the database, so a later
                // rebind shows the new state without a reload.
                event.status = isChecked ? 1 : 0;
                // Each toggle is written at once; there is no separate save.
                database.updateEventStatus(event.id, event.status);
            }
        });
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CheckBox status;

        public EventViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.eventName);
            status = itemView.findViewById(R.id.eventCheck);
        }
    }
}
