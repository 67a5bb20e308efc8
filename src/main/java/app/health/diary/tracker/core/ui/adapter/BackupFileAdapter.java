/*
 * Lists backup files by their name without the .zip ending and, on a tap, hands the tapped File to
 * restore.restoreBackup.
 */
package app.health.diary.tracker.core.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Restore;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per backup zip, named by the time it was made; tapping a row restores that backup.
 */
public class BackupFileAdapter extends RecyclerView.Adapter<BackupFileAdapter.BackupViewHolder> {

    public Restore restore;
    /**
     * The caller's list, read as it is; the adapter never changes it.
     */
    public ArrayList<File> backups;

    public BackupFileAdapter(Restore restore, ArrayList<File> backups) {
        this.restore = restore;
        this.backups = backups;
    }

    @Override
    public int getItemCount() {
        return backups.size();
    }

    @Override
    public BackupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restore_item, parent, false);
        return new BackupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BackupViewHolder holder, int position) {
        final File backup = backups.get(position);
        String name = backup.getName();
        // Cuts the last four characters, so "name.zip" shows as "name"; names must be at least
        // four characters long, or substring throws.
        holder.name.setText(name.substring(0, name.length() - ".zip".length()));
        // The listener is set on each bind and captures this binding's File, so a recycled row
        // restores the file it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restore.restoreBackup(backup);
            }
        });
    }

    public class BackupViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public BackupViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.restoreName);
        }
    }
}
