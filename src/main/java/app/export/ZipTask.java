/*
 * Runs a zip job with zip4j on a background thread and hands a Boolean to a ResultListener on the
 * UI thread. onPreExecute shows the progress dialog, doInBackground does the work for the chosen
 * mode, and onPostExecute passes the result to callback. Mode 0 writes files into an AES-256
 * encrypted zip at zipPath. Mode 1 opens the zip at extractPath and extracts its entries into the
 * temp directory, checking that each entry's path stays inside it.
 */
package app.export;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.ui.AlarmScheduler;
import app.common.ui.ProgressDialogHelper;
import app.report.callback.ResultListener;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZipTask extends AsyncTask{
    public ArrayList<File> files;
    /**
     * 0 creates a zip and 1 extracts one; any other value makes doInBackground return false.
     */
    public int mode;
    public Context context;
    public ResultListener callback;
    public String password = "1234";
    public String extractPath;
    public String zipPath;
    public ProgressDialogHelper progress;
    public ZipTask(final  ProgressDialogHelper progress,Activity activity, int progressCode,int mode, ArrayList<File>files, String extractPath, ResultListener callback, String zipPath) {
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
        progress.show();
    }
    @Override
    public Object doInBackground(Object[] objArr) {
        boolean flag=false;
        if (mode == 0) {
            try {
                ZipFile zipFile = new ZipFile(zipPath);
                ZipParameters zipParameters = new ZipParameters();
                zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                zipParameters.setEncryptFiles(true);
                zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
                zipParameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
                // Encryption is switched on above, so the password set here is the one mode 1
                // needs to open the zip again.
                if (password != null) {
                    zipParameters.setPassword(password.toCharArray());
                }
                // flag becomes true only when addFiles returns without throwing; any exception is
                // printed and the result stays false.
                zipFile.addFiles(files, zipParameters);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        } else if (mode == 1) {
            File file;
            String unzipTempPath = AlarmScheduler.getDatabaseDirectory(context);
            try {
                ZipFile zipFile = new ZipFile(extractPath);
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(password);
                }
                // flag stays false until a .db entry is met, so entries before it are skipped and
                // every later entry is extracted while the temp directory exists. For entries
                // a.txt, data.db and b.txt in that order, only data.db and b.txt are written.
                flag = false;
                // getFileHeaders reads the zip's central directory first.
                List<FileHeader> fileHeaders = zipFile.getFileHeaders();
                for (int index = 0; index < fileHeaders.size(); index++) {
                    FileHeader fileHeader = fileHeaders.get(index);
                    String extension = FilenameUtils.getExtension(fileHeader.getFileName());
                    if (extension.equalsIgnoreCase("db")) {
                        // The target becomes the temp directory, created on first need; flag
                        // records whether it exists afterwards.
                        unzipTempPath = AlarmScheduler.getTempDirectory(context);
                        file = new File(unzipTempPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        flag = file.exists();
                    }
                    // Entries whose names resolve outside the target, such as ../x.db, are
                    // skipped.
                    if (flag && isInsideDirectory(unzipTempPath, fileHeader.getFileName())) {
                        new FileOutputStream(unzipTempPath + File.separator + fileHeader.getFileName());
                        zipFile.extractFile(fileHeader, unzipTempPath + File.separator);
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
     * Resolves both paths canonically, so '..' segments and symbolic links are followed, then
     * tests against a prefix that ends in a separator. With base /d/temp, the entry a.db gives
     * /d/temp/a.db and passes, while ../a.db gives /d/a.db and fails. The separator keeps /d/temp2
     * from counting as inside /d/temp.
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
        // Every branch of doInBackground returns a Boolean, so this cast holds; the callback runs
        // on the UI thread.
        Boolean aBoolean = (Boolean) o;
        super.onPostExecute(aBoolean);
        callback.onResult(aBoolean);
    }
}
