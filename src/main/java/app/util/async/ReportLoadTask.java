/*
 * Runs a ProgressListener's work on an AsyncTask: onPreExecute may show a progress dialog and
 * calls onStart, doInBackground calls runTask on a background thread, and onPostExecute dismisses
 * the dialog and calls onComplete.
 */
package app.util.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class ReportLoadTask extends AsyncTask {
    public ProgressDialog dialog;
    public ProgressListener callback;
    public String defaultMessage = "Please wait ...";
    public boolean cancelable;
    public String message;

    public ReportLoadTask(Context context, boolean cancelable, String message, ProgressListener callback) {
        this.cancelable = cancelable;
        this.callback = callback;
        this.message = message;
        // The dialog is created here for every task, but shown only when cancelable is true.
        dialog = new ProgressDialog(context);}
    @Override public Object doInBackground(Object[] args) {
        callback.runTask();
        return 0;
    }
    @Override public void onPostExecute(Object result) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when dismissing throws, since that exception is caught above.
        callback.onComplete();
        super.onPostExecute(result);
    }
    @Override public void onPreExecute() {
        if (cancelable)
            try {
                if(dialog != null) {
                    // A null or empty message falls back to defaultMessage.
                    dialog.setMessage(message != null && message.length() > 0
                                              ? message
                                              : defaultMessage);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
		callback.onStart();
        super.onPreExecute();
    }
}
