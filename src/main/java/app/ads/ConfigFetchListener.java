/*
 * Handles the end of a remote config fetch for MainActivity. On success it parses two remote
 * values, stores the ad counter in PreferenceStore under "counter" for AdManager, and may show a
 * blocking UpdateDialog. On failure it shows a toast.
 */
package app.ads;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.lorritor.blood.thremometer_diary.intouch.MainActivity;

import java.util.HashMap;

public class ConfigFetchListener implements OnCompleteListener<Void> {
    public final MainActivity activity;
    public final HashMap params;

    public ConfigFetchListener(final MainActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Request the remote values again, honouring the stored minimum fetch interval.
            activity.remoteConfig.fetchAndActivate();
            // Integer.parseInt throws NumberFormatException if a value is not a plain integer.
            int adCounter = Integer.parseInt(activity.getConfigValue("fever_ad_counter", params));
            int latestVersion = Integer.parseInt(activity.getConfigValue("fever_latest_version", params));
            Log.i("TAG", "onComplete: " + latestVersion + "==counter:" + adCounter);
            PreferenceStore.getInstance(activity).prefs.edit().putInt("counter", adCounter).apply();
            // A remote version of 4 or more opens the dialog; 3 does not.
            if (latestVersion > 3) {
                activity.updateDialog = new UpdateDialog(activity);
                // Not cancelable, so back or a tap outside cannot dismiss it.
                activity.updateDialog.setCancelable(false);
                activity.updateDialog.show();
                // Full width and wrapped height, set after show().
                activity.updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            Toast.makeText(activity, "Data Fetch Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
