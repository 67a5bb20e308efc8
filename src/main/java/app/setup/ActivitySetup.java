package app.setup;

import android.app.Activity;
import android.content.Context;

import app.helpers.CrashHandler;

/**
 * Built by the base screens and fragments once their helpers are ready; keeps the screen it was
 * made for.
 */
public class ActivitySetup {

    public Context context;
    public Activity activity;

    /**
     * Each new instance replaces the process-wide default handler for all threads, so the handler
     * of the most recently built screen is the one in effect.
     */
    public ActivitySetup(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        // From here on an uncaught error opens the error report screen with its text.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(activity));
    }
}
