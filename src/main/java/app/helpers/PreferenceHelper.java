/*
 * Wraps the default SharedPreferences for the given context; both constructors set the preferences
 * field to that same store, so either one can be used.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    public SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PreferenceHelper(Context context, Activity activity) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
