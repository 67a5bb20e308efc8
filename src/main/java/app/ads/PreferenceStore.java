/*
 * Lazily creates one shared wrapper around the private "Fever" preferences file; getInstance uses
 * the first context it gets and ignores later ones.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences prefs;
    public static PreferenceStore instance;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("Fever", Context.MODE_PRIVATE);

    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }
}
