package app.export;

import app.report.callback.ResultListener;
import app.common.ui.ProgressDialogHelper;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * Runs after an import ZipTask has extracted files into the temp directory.
 */
public class ImportCompleteCallback implements ResultListener {
    public final ProgressDialogHelper progress;

    public final BackupController control;

    public ImportCompleteCallback(BackupController control, ProgressDialogHelper progress) {
        this.control = control;
        this.progress = progress;
    }

    @Override
    public void onResult(boolean success) {
        // Exceptions are printed, and a throw from importEncryptedBackup turns the message below
        // into the failure one, as a failed extraction (success false) does.
        try {
            control.helper.importEncryptedBackup();
        }catch (Exception e){
            progress.dismiss();
            e.printStackTrace();
            success = false;
        }
        progress.dismiss();
        if (success) {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.import_successfully));
        } else {
            AlarmScheduler.showToast(control.activity, control.activity.getString(R.string.failed_to_import));
        }
    }
}
