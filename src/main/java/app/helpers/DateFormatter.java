/*
 * Turns times into strings with SimpleDateFormat patterns, and converts a date string from one
 * pattern to another; the static methods need no instance.
 */
package app.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.screens.ShareActivity;

public class DateFormatter extends ShareActivity {


    /**
     * Uses the device's default locale, unlike the other methods here, which fix Locale.US; a new
     * formatter is built on every call.
     */
    public static String formatMillis(long millis, String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        //create a calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return formatter.format(calendar.getTime());
    }

    /**
     * Returns the empty string if parsing or the result pattern fails, because the exception is
     * swallowed; an invalid initPattern throws before the try is reached.
     */
    public static String convertDate(String initPattern, String resultPattern, String dateToConvert){
        SimpleDateFormat input = new SimpleDateFormat(initPattern, Locale.US);
        String result = "";
        try {
            SimpleDateFormat output = new SimpleDateFormat(resultPattern, Locale.US);
            Date date = input.parse(dateToConvert);
            result = output.format(date);

        } catch (Exception ex) {

        }
        return result;
    }

    public String formatNow(String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
        Date date = new Date();
        return formatter.format(date);
    }

    public String formatTime(boolean is24Hrs){
        // hh gives 01 to 12, so 12:30 PM prints as "12:30 PM", and HH gives "12:30".
        DateFormat f = !is24Hrs ? new SimpleDateFormat("hh:mm a", Locale.US) : new SimpleDateFormat("HH:mm", Locale.US);
        return f.format(new Date());
    }





}
