/*
 * Shared date and time patterns as static strings, plus ready-made formatters built once at class
 * load and used by any caller. timeFormat and taiwanDateFormat share one twelve-hour pattern with
 * a trailing space.
 */
package app.util.async;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat") public class DateFormats {
	public static final DateFormat isoDateFormat=new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat americanDateFormat=new SimpleDateFormat("LLL dd");
	public static final SimpleDateFormat assamDateFormat=new SimpleDateFormat("dd/MM/yyyy");
	public static final SimpleDateFormat canadaDateFormat=new SimpleDateFormat("yyyy/MM/dd");
	public static final SimpleDateFormat indiaDateFormat=new SimpleDateFormat("dd-MM-yyyy hh:mm");
	public static final SimpleDateFormat taiwanDateFormat=new SimpleDateFormat("hh:mm a ");
	public static final SimpleDateFormat timeFormat=new SimpleDateFormat("hh:mm a ");
    public static String datePattern = "dd/MM/yyyy";
	// Pattern of the day strings the database compares in SQL (date(..., 'localtime')).
	public static String dateFormat = "yyyy-MM-dd";
	public static String timePattern="hh:mm a ", preciseTimePattern = "HH:mm:ss.SSS a";
	/**
	 * Reads datePattern and preciseTimePattern once at class load, so later assignments to those
	 * strings do not change this formatter.
	 */
	public static final SimpleDateFormat dateTimeFormat=new SimpleDateFormat(datePattern+",EEE - "+preciseTimePattern);
}
