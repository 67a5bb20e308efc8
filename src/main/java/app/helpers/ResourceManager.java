/*
 * Looks up string resources by id through the given context's Resources, which throws for an id it
 * does not know.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;

/**
 * Reads the app's resources for a screen.
 */
public class ResourceManager {

    public Context context;
    public Activity activity;

    public ResourceManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public String getString(int id) {
        return context.getResources().getString(id);
    }
}
