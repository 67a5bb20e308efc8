/*
 * Fills the reports list screen's reportFiles with the entries of the SugarReports folder on
 * external storage, logging each file name, and asks that screen to showReports from onComplete;
 * onStart does nothing.
 */
package app.report.listeners;

import android.os.Environment;
import android.util.Log;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportsListActivity;

import java.io.File;

import app.util.async.ProgressListener;

public class ReportFileLoader implements ProgressListener {
    public final ReportsListActivity activity;

    public ReportFileLoader(ReportsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {
        activity.showReports();
    }

    @Override
    public void runTask() {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SugarReports";
            Log.d("Files", "Path: " + path);
            File folder = new File(path);
            File[] files = folder.listFiles();
            Log.d("Files", "Size: " + files.length);
            // Nothing here clears reportFiles first, so entries are added after whatever the list
            // already holds.
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                activity.reportFiles.add(files[i]);
            }
        }catch (Exception e){
            // Any exception ends the loop and is only printed, so files added before it stay in
            // the list.
            e.printStackTrace();
        }
    }
}
