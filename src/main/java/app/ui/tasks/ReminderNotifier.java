package app.ui.tasks;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import app.helpers.DatabaseHelper;
import app.helpers.DateFormatter;
import app.helpers.PreferenceHelper;
import app.ui.settings.WaterSettings;

/**
 * What the drink reminder needs to build its notification: the preferences, today's date, the
 * drinks stored for it and the sound chosen on the reminder screen.
 */
public class ReminderNotifier {

    public PreferenceHelper preferenceHelper;
    public Context context;
    public DateFormatter dateFormatter;

    public ReminderNotifier(Context context) {
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);
        dateFormatter = new DateFormatter();
        // The receiver sums today's drinks in the unit before it loads the unit itself, so in a
        // fresh process the unit is loaded here the way the splash screen loads it.
        String unit = preferenceHelper.preferences.getString("water_unit", "");
        // Only a unit that is still unset gets filled here, so one loaded earlier is kept. An
        // empty stored unit becomes "ml".
        if (WaterSettings.unit == null) {
            WaterSettings.unit = unit.isEmpty() ? "ml" : unit;
        }
        // The sound the notification plays in sound mode.
        if (WaterSettings.alarmSound == null) {
            // Built only while alarmSound is null, so a sound picked on the reminder screen after
            // this point does not replace the ringtone already held.
            WaterSettings.alarmSound = RingtoneManager.getRingtone(context, defaultSoundUri());
        }
    }

    /**
     * Rows of the table matching the where clause, each as column name to value.
     */
    public ArrayList<HashMap<String, String>> queryRecords(String table, String where) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The where clause is passed as written, with no bound arguments. A null column list
        // returns every column, and NULL values come back as null strings.
        Cursor cursor = DatabaseHelper.database.query(table, null, where, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return rows;
    }

    /**
     * The system sound picked as reminder_sound on the reminder screen: 0 the notification sound,
     * 1 the alarm sound, 2 the ringtone.
     */
    public Uri defaultSoundUri() {
        // A missing key, or any value other than 1 or 2, gives the notification sound.
        int sound = preferenceHelper.preferences.getInt("reminder_sound", 0);
        if (sound == 1) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        } else if (sound == 2) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
