/*
 * Closes the progress dialog after an export and shows a success or failure toast on the
 * controller's activity.
 */
package app.export;

import app.report.callback.ResultListener;
import app.common.ui.ProgressDialogHelper;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Runs on the UI thread after an export ZipTask. success is its result flag.
 */
public class ExportCompleteCallback implements ResultListener {
    public final ProgressDialogHelper progress;
    public final BackupController control;

    public ExportCompleteCallback(BackupController control, ProgressDialogHelper progress) {

        this.control = control;
        this.progress = progress;

    }

    @Override
    public void onResult(boolean success) {
        // The dialog is dismissed on both outcomes before the toast, so a failed export does not
        // leave it showing.
        progress.dismiss();
        if (success) {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.export_successfully));
        } else {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.failed_to_export));
        }
    }
}
