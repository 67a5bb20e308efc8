package app.ui.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.model.json.AlarmEntry;

/**
 * Holds the stored alarms the boot broadcast reads back, with the preferences that pick the
 * reminder mode.
 */
public class AlarmStore {

    /**
     * Starts empty. The constructor loads no entries.
     */
    public List<AlarmEntry> alarmEntries = new ArrayList<>();
    public PreferenceHelper preferenceHelper;
    public Context context;

    /**
     * Each construction runs the initializer again, on the calling thread.
     */
    public AlarmStore(Context context) {
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);
        // After a reboot the receiver runs in a fresh process where the shared handle has not been
        // set, so the database is opened here before the alarm tables are read.
        new Initializer(context, null).initialize();
    }
}
