package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityListBinding;
import app.report.listeners.BackButtonListener;
import app.report.listeners.ReportFileLoader;
import app.report.listeners.ReportRefreshListener;
import app.util.async.ReportLoadTask;

/**
 * Lists the PDF reports saved under the SugarReports folder. ReportFileLoader fills reportFiles on
 * a background thread and calls showReports when done; a row opens, shares or deletes its file.
 */
public class ReportsListActivity extends AppCompatActivity {

    public ActivityListBinding binding;
    public List<File> reportFiles = new ArrayList<>();
    public ReportFileAdapter adapter;
    public RecyclerView recycler;
    public LinearLayout linData, linNoData;
    public Toolbar toolbar;

    /**
     * Shows the list, or the "no data" block when no report was found.
     */
    public void showReports() {
        // An empty list shows the no-data block and hides the list.
        if (reportFiles.size() > 0) {
            linData.setVisibility(View.VISIBLE);
            linNoData.setVisibility(View.GONE);
        } else {
            linData.setVisibility(View.GONE);
            linNoData.setVisibility(View.VISIBLE);
        }
        // reportFiles is the list the adapter holds, so this shows whatever the loader has added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the folder again; ReportFileLoader only appends, so the list is emptied first.
     */
    public void reloadReports() {
        // The list is cleared before loading, or a reload would list every file twice.
        reportFiles.clear();
        // This uses the same task and arguments as the first load in onCreate.
        new ReportLoadTask(this, true, "", new ReportFileLoader(this)).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_reports_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.report_saved));
        toolbar.setNavigationIcon(R.drawable.ic_action_leftarrow);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackButtonListener(this));

        linData = findViewById(R.id.linData);
        linNoData = findViewById(R.id.linNoData);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares reportFiles, so appends by ReportFileLoader appear once showReports
        // notifies it.
        adapter = new ReportFileAdapter(this, reportFiles, new ReportRefreshListener(this));
        recycler.setAdapter(adapter);

        // This is the first load. ReportFileLoader calls showReports when it is done.
        new ReportLoadTask(this, true, "", new ReportFileLoader(this)).execute();
    }
}
