/*
 * Sends every click straight to showExportDialog on the analyze data screen, whatever view was
 * clicked, and keeps no state of its own.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeDataActivity;

public class AnalyzeDataClickListener implements View.OnClickListener {

    public final AnalyzeDataActivity activity;

    public AnalyzeDataClickListener(AnalyzeDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExportDialog();
    }
}
