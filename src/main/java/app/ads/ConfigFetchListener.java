package app.ads;

import android.util.Log;
import android.widget.Toast;

import c.h.b.a.k.i_2;
import c.h.d.w.l;

import com.lorritor.blood.thremometer_diary.intouch.MainActivity;

import java.util.HashMap;

/**
 * Completion listener for a config task. On success it refetches and applies values from params.
 * On failure it only shows a toast.
 */
public class ConfigFetchListener implements c.h.b.a.k.d_2<Void> {
    public final MainActivity activity;
    public final HashMap params;

    public ConfigFetchListener(final MainActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void a(i_2<Void> task) {
        if (task.m()) {
            // Request the remote values again, honouring the stored minimum fetch interval.
            l remoteConfig = activity.remoteConfig;
            c.h.d.w.s.l fetchHandler = remoteConfig.f;
            // Uses the stored minimum interval, or the class default when none is stored.
            long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", c.h.d.w.s.l.i);
            fetchHandler.e.b().h(fetchHandler.c_4, new c.h.d.w.s.d_2(fetchHandler, minimumFetchInterval))
                    .n(c.h.d.w.c_2.a).o(remoteConfig.b, new c.h.d.w.e_2(remoteConfig));
            // parseInt throws NumberFormatException if a value is empty or not an integer string.
            int adCounter = Integer.parseInt(activity.getConfigValue("fever_ad_counter", params));
            int latestVersion = Integer.parseInt(activity.getConfigValue("fever_latest_version", params));
            Log.i("TAG", "onComplete: " + latestVersion + "==counter:" + adCounter);
            // Stored under "counter", which AdManager reads back as its limit.
            PreferenceStore.getInstance(activity).prefs.edit().putInt("counter", adCounter).apply();
            // Strictly greater: 4 shows the dialog, 3 does not.
            if (latestVersion > 3) {
                activity.adLoader = new AdLoader(activity);
                activity.adLoader.setCancelable(false);
                activity.adLoader.show();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set after show().
                activity.adLoader.getWindow().setLayout(-1, -2);
            }
        } else {
            Toast.makeText(activity, "Data Fetch Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
