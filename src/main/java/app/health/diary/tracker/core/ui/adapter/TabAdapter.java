package app.health.diary.tracker.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import app.bloodsugar.storage.BloodSugarDatabase;
import app.model2.StatsTab;

import java.util.ArrayList;

/**
 * One row per tab (data to track) with a switch that stores the tab's TabStatus: 1 shown, 0 hidden.
 * The statistics type list, its quick-add menu and the reminder types read that status.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    public Context context;
    // The caller's list, not a copy: rows the caller adds later show after a notify.
    public ArrayList<StatsTab> tabs;
    public BloodSugarDatabase database;

    public TabAdapter(Context context, ArrayList<StatsTab> tabs) {
        this.context = context;
        this.tabs = tabs;
        // Every switch change writes through this helper as soon as it happens.
        this.database = new BloodSugarDatabase(context);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tab_item, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        final StatsTab tab = tabs.get(position);
        holder.name.setText(tab.name);
        // The listener is cleared first so that setting the recycled switch does not store anything.
        holder.status.setOnCheckedChangeListener(null);
        holder.status.setChecked(tab.status == 1);
        holder.status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The in-memory tab is updated as well, so rebinding after a scroll keeps the
                // switch where the user left it.
                tab.status = isChecked ? 1 : 0;
                // Stored at once; there is no separate save step.
                database.updateTabStatus(tab.id, tab.status);
            }
        });
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public Switch status;

        public TabViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tabName);
            status = itemView.findViewById(R.id.tabSwitch);
        }
    }
}
