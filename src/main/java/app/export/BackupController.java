/*
 * Runs a backup export or import behind a progress dialog. backup first empties and removes the
 * temp folder under the database directory. For an export it collects every file in that
 * directory's databases folder and zips them into a new file through a mode 0 ZipTask, which
 * reports to ExportCompleteCallback. For an import it extracts the zip at filePath through a mode
 * 1 ZipTask, which reports to ImportCompleteCallback, and that callback then calls
 * importEncryptedBackup on helper. The task runs off the UI thread, so backup returns before the
 * work ends and the result arrives later through the callback.
 */
package app.export;

import android.app.Activity;

import app.ui.AlarmScheduler;
import app.util.async.DateFormats;
import app.bloodsugar.storage.BloodSugarDatabase;
import app.common.ui.ProgressDialogHelper;

import java.io.File;
import java.util.ArrayList;

public class BackupController {
    public Activity activity;
    /**
     * The database object that the import callback calls importEncryptedBackup on; each controller
     * creates its own.
     */
    public BloodSugarDatabase helper;

    public BackupController(Activity activity) {
        this.activity = activity;
        this.helper = new BloodSugarDatabase(activity);
    }

    public void backup(ProgressDialogHelper progress, boolean isExport, String filePath, int requestCode) {
        progress.show();
        String zipPath;
        ArrayList<File> files;
        try {
            // Clearing the temp folder first removes files left there by an earlier run. listFiles
            // returns only direct children, so only those are deleted, and any exception here is
            // printed without stopping the backup.
            String tempFolder = AlarmScheduler.getDatabaseDirectory(activity) + "/temp";
            File dirTemp = new File(tempFolder);
            File[] tempFiles = dirTemp.listFiles();
            if (tempFiles != null && tempFiles.length > 0) {
                for (File file : tempFiles) {
                    file.delete();
                }
            }
            if (dirTemp.exists()) {
                dirTemp.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isExport) {
            // Each export gets a new zip named by the current time in DateFormats.dateTimeFormat.
            // The date part is dd/MM/yyyy; its '/' would name folders that do not exist, so they
            // become '-' in the file name.
            zipPath = AlarmScheduler.getBloodSugarDirectory() + File.separator + AlarmScheduler.formatDateSimple(System.currentTimeMillis(), DateFormats.dateTimeFormat).replace('/', '-') + ".zip";
            String databaseFolder = AlarmScheduler.getDatabaseDirectory(activity);
            files = new ArrayList<File>();
            String databasesFolder = databaseFolder + "/" + "databases";
            File databasePath = new File(databasesFolder);
            File[] databaseFiles = databasePath.listFiles();
            // listFiles returns null when the folder is missing or unreadable; files then stays
            // empty.
            if (databaseFiles != null && databaseFiles.length > 0) {
                for (File file : databaseFiles) {
                    files.add(file);
                }
            }
            // Mode 0 reads only files and zipPath, so extractPath is passed empty.
            ZipTask zipTask = new ZipTask(progress, activity, 0, 0, files, "", new ExportCompleteCallback(this, progress), zipPath);
            zipTask.execute();
        } else {
            zipPath = "";
            // Mode 1 reads only extractPath, here the chosen filePath, so files is null and
            // zipPath is empty.
            ZipTask zipTask = new ZipTask(progress, activity, 0, 1, null, filePath, new ImportCompleteCallback(this, progress), zipPath);
            zipTask.execute();
        }
    }
}
