package app.ui.settings;

import android.media.Ringtone;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Values the water screens share while the app runs: the daily goal and the unit, loaded by the
 * splash screen (and the reminder receiver) from the preferences.
 */
public class WaterSettings {

    public static float dailyWater;
    public static String unit;

    public static float factor;
    public static float baseValue;

    public static NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
    /**
     * Up to two decimals, at least one integer digit: 2.5 gives "2.5", 0.333 gives "0.33".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.##");

    /**
     * Set to null when the reminder sound changes.
     */
    public static Ringtone alarmSound;
}
