/*
 * Application subclass whose only declared member is a static constant set to 0.
 */
package app.temperature.ui;

import android.app.Application;

public class ThermometerApp extends Application {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }
}
