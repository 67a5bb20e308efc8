package app.export;

import app.report.callback.ToggleListener;
import app.common.ui.ProgressDialogHelper;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Runs after an import ZipTask has extracted files into the temp directory.
 */
public class ImportCompleteCallback implements ToggleListener {
    public final ProgressDialogHelper progress;

    public final BackupController control;

    public ImportCompleteCallback(BackupController control, ProgressDialogHelper progress) {
        this.control = control;
        this.progress = progress;
    }

    @Override
    public void onToggle(boolean toggleOn) {
        // Exceptions are printed, and a throw from importEncryptedBackup turns the message below
        // into the failure one, as a failed extraction (toggleOn false) does.
        try {
            control.helper.importEncryptedBackup();
        }catch (Exception e){
            progress.dismiss();
            e.printStackTrace();
            toggleOn = false;
        }
        progress.dismiss();
        if (toggleOn) {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.import_successfully));
        } else {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.failed_to_import));
        }
    }
}
