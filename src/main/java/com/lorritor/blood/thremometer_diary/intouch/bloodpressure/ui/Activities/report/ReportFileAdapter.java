/*
 * Binds saved PDF files to rows that show the file name and its last-modified date, and wires each
 * row's tap, Share and Delete. Opening and sharing both turn the file into a FileProvider content
 * URI under AUTHORITY and grant the receiving app read access to it. Delete removes the file from
 * storage and reports the row's current position to deleteListener; this class never changes the
 * files list itself.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.io.File;
import java.util.List;

import app.ui.AlarmScheduler;
import app.util.async.ItemClickListener;

/**
 * Rows of ReportsListActivity: a saved PDF's name and date. Tapping the row opens the file in a
 * PDF viewer, Share sends it, Delete removes it and tells deleteListener (which reloads the list).
 */
public class ReportFileAdapter extends RecyclerView.Adapter<ReportFileAdapter.ReportViewHolder> {

    // The authority of the FileProvider declared in the manifest for the reports folder.
    public static final String AUTHORITY = "com.lorritor.blood.thremometer_diary.intouch.reports";

    public Activity activity;
    /**
     * The activity owns this list; getItemCount and binding read it directly, so after the list
     * changes the activity has to call notifyDataSetChanged.
     */
    public List<File> files;
    public ItemClickListener deleteListener;

    public ReportFileAdapter(Activity activity, List<File> files, ItemClickListener deleteListener) {
        this.activity = activity;
        this.files = files;
        this.deleteListener = deleteListener;
    }

    public Uri uriOf(File file) {
        // FileProvider throws IllegalArgumentException for a file outside the paths configured for
        // this authority.
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }

    public void openReport(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(file), "application/pdf");
        // Without the read grant, the viewer would get the content URI but be refused when it
        // opens it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.report_no_viewer), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareReport(File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser makes the user pick the receiving app on each share.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_share)));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        final File file = files.get(position);
        holder.name.setText(file.getName());
        // The date is the file's lastModified time, formatted with the date-format preference read
        // on every bind.
        holder.date.setText(AlarmScheduler.formatDate(file.lastModified(), AlarmScheduler.getDateFormatPref(activity)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openReport(file);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareReport(file);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file.delete()) {
                    // getAdapterPosition is used instead of the bound position because rows may
                    // have moved since binding; the id argument is always 0.
                    deleteListener.onItemClick(holder.getAdapterPosition(), 0);
                } else {
                    // delete returned false, so the file stays and the listener is not called.
                    Toast.makeText(activity, activity.getString(R.string.report_not_deleted), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_file_item, parent, false);
        return new ReportViewHolder(view);
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView name, date, share, delete;

        public ReportViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder, so binding does not search the row
            // again.
            name = itemView.findViewById(R.id.reportName);
            date = itemView.findViewById(R.id.reportDate);
            share = itemView.findViewById(R.id.reportShare);
            delete = itemView.findViewById(R.id.reportDelete);
        }
    }
}
