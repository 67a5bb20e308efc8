package app.export;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.ui.AlarmScheduler;
import app.common.ui.ProgressDialogHelper;
import app.report.callback.ToggleListener;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates (mode 0) or extracts (mode 1) a password-protected zip off the UI thread. Any other mode
 * returns false.
 */
public class ZipTask extends AsyncTask{
    public ArrayList<File> files;
    public int mode;
    public Context context;
    public ToggleListener callback;
    public String password = "1234";
    public String extractPath;
    public String zipPath;
    public ProgressDialogHelper progress;
    public ZipTask(final  ProgressDialogHelper progress,Activity activity, int progressCode,int mode, ArrayList<File>files, String extractPath, ToggleListener callback, String zipPath) {
        // Read once into a plain field, so context is held for the task's lifetime.
        WeakReference weakReference = new WeakReference<Context>(activity);
        context = (Context) weakReference.get();
        this.mode = mode;
        this.progress =progress;
        this.zipPath =zipPath;
        this.extractPath =extractPath;
        this.files =files;
        this.callback =callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog may already be showing from BackupController.backup.
        progress.show();
    }
    @Override
    public Object doInBackground(Object[] objArr) {
        String unzipPath;
        boolean flag=false;
        if (mode == 0) {
            ArrayList<File> arrayList;
            String createZip = zipPath;
            arrayList = files;
            try {
                ZipFile zipFile = new ZipFile(createZip);
                ZipParameters zipParameters = new ZipParameters();
                zipParameters.setCompressionMethod(8);
                zipParameters.setCompressionLevel(5);
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(99);
                zipParameters.setAesKeyStrength(3);
                String str = password;
                if (str != null) {
                    zipParameters.setPassword(str.toCharArray());
                }
                zipFile.addFiles(arrayList, zipParameters);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // True only if adding every file succeeded.
            return flag;
        } else if (mode == 1) {
            unzipPath = extractPath;
            File file;
            String unzipTempPath = AlarmScheduler.getDatabaseDirectory(context);
            try {
                ZipFile zipFile = new ZipFile(unzipPath);
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(password);
                }
                flag = false;
                // getFileHeaders reads the zip's central directory first.
                List<FileHeader> achList = zipFile.getFileHeaders();
                // Until an entry with extension db is seen, flag stays false and entries are
                // skipped. After that it stays true, so later entries of any extension are also
                // extracted into the temp directory.
                for (int index = 0; index < achList.size(); index++) {
                    FileHeader fileHeder = achList.get(index);
                    String extension = FilenameUtils.getExtension(fileHeder.getFileName());
                    if (extension.equalsIgnoreCase("db")) {
                        unzipTempPath = AlarmScheduler.getTempDirectory(context);
                        file = new File(unzipTempPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        flag = file.exists();
                    }
                    // Entries whose name resolves outside the temp directory are never written.
                    if (flag && isInsideDirectory(unzipTempPath, fileHeder.getFileName())) {
                        new FileOutputStream(unzipTempPath + File.separator + fileHeder.getFileName());
                        zipFile.extractFile(fileHeder, unzipTempPath + File.separator);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Mode 1 returns true when it finishes; a caught exception returns false above.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops "/x/temp2/a" passing
     * for base "/x/temp".
     */
    private static boolean isInsideDirectory(String baseDir, String entryName) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        String basePath = base.getPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getPath().startsWith(prefix);
    }

    @Override
    public void onPostExecute(Object o) {
        // doInBackground always returns a Boolean, so this cast holds.
        Boolean aBoolean = (Boolean) o;
        super.onPostExecute(aBoolean);
        callback.onToggle(aBoolean);
    }
}
