package app.export;

import app.report.callback.ToggleListener;
import app.common.ui.ProgressDialogHelper;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Runs on the UI thread after an export ZipTask. toggleOn is its success flag.
 */
public class ExportCompleteCallback implements ToggleListener {
    public final ProgressDialogHelper progress;
    public final BackupController control;

    public ExportCompleteCallback(BackupController control, ProgressDialogHelper progress) {

        this.control = control;
        this.progress = progress;

    }

    @Override
    public void onToggle(boolean toggleOn) {
        // Dismiss first so the toast is not hidden behind the dialog.
        progress.dismiss();
        if (toggleOn) {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.export_successfully));
        } else {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.failed_to_export));
        }
    }
}
