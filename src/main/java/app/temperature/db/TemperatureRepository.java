/*
 * Stores body-temperature readings in one SQLite table, body_temp_data, and turns its rows into
 * model objects for lists, charts and export. open() builds the inner TemperatureDbHelper and
 * keeps it, with the database handle, in static fields shared by every instance. So open() must
 * run on some instance before any other method, including the static getExportRows. insert and
 * update write the temperatures as text through AlarmScheduler.formatOneDecimal and the pulse as
 * truncated whole-number text. getAllRecords reads rows largest row_id first into
 * MeasurementRecord objects with parsed numbers, date parts and list indexes. getListData and its
 * four wrappers read rows smallest row_id first into RecordTools objects labelled by
 * classifyTemperature.
 */
package app.temperature.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model3.MeasurementRecord;
import app.model3.RecordTools;
import app.temperature.model.TemperatureEntry;
import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.fever.MyDiaryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TemperatureRepository {

    /**
     * Static, so every instance shares the helper from the latest open() call; until open() has
     * run once, any other method throws NullPointerException here.
     */
    public static SQLiteOpenHelper dbHelper;
    /**
     * Reused for each row by getAllRecords; after a call it holds the last row read (the smallest
     * row_id), or its earlier value if the table is empty.
     */
    public MeasurementRecord currentRecord;

    /**
     * Shared like dbHelper; each method fetches it again from dbHelper rather than relying on an
     * earlier value.
     */
    public static SQLiteDatabase database;
    /**
     * Overwritten for each row by getListData and left holding the last row built.
     */
    public RecordTools recordTools;
    /**
     * Passed to the helper by open() and to the AlarmScheduler preference lookups in
     * getAllRecords.
     */
    public Context context;

    /**
     * Only keeps the context; nothing touches the database until open() is called.
     */
    public TemperatureRepository(Context context) {
        this.context = context;
    }

    // open data base in to write mode
    public TemperatureRepository open() {
        // Creates a fresh helper on each call and replaces the one every instance uses.
        dbHelper = new TemperatureDbHelper(context);
        // getWritableDatabase creates or opens the file, running onCreate when the file is new and
        // then onOpen, which turns off write-ahead logging.
        database = dbHelper.getWritableDatabase();
        // Returns this so the call can be chained straight after the constructor.
        return this;
    }

    // method to display all records
    public List getAllRecords() {

        // Declared outside try so finally can close it whatever happens.
        Cursor cursor = null;
        // Raw list of MeasurementRecord; stays empty when the table has no rows or the first row
        // fails.
        List temperatureRecords = new ArrayList(); // store all records
        try {

            database = dbHelper.getReadableDatabase(); // temperature database
            String QUERY = "SELECT * FROM body_temp_data ORDER BY row_id DESC"; // query to display all records
            cursor = database.rawQuery(QUERY, null);


            if (cursor != null) {

                // An empty table only logs; the empty list is returned.
                if (cursor.getCount() <= 0) {
                    Log.e("Cursor ::", "Cursor null...");
                } else {

                    /*--------------------------------*/
                    /* Getting all records from cursor */
                    /*--------------------------------*/

                    if (cursor.moveToFirst()) {
                        do {

                            // All columns but the four INTEGER date parts are read as text; a NULL
                            // text column makes the trim below throw and ends the whole read.
                            String id = cursor.getString(cursor.getColumnIndex("row_id"));
                            String event = cursor.getString(cursor.getColumnIndex("name"));
                            String notes = cursor.getString(cursor.getColumnIndex("tags"));
                            String date = cursor.getString(cursor.getColumnIndex("date"));
                            String celsius = cursor.getString(cursor.getColumnIndex("celsius"));
                            String fahrenheit = cursor.getString(cursor.getColumnIndex("fahrenheit"));
                            String pulse = cursor.getString(cursor.getColumnIndex("pulse"));
                            int day = cursor.getInt(cursor.getColumnIndex("day"));
                            int month = cursor.getInt(cursor.getColumnIndex("month"));
                            int year = cursor.getInt(cursor.getColumnIndex("year"));
                            int hour = cursor.getInt(cursor.getColumnIndex("hour"));

                            currentRecord = new MeasurementRecord();
                            currentRecord.rowId = id.trim();
                            currentRecord.name = event.trim();
                            currentRecord.tags = notes.trim();
                            currentRecord.dateTime = date.trim();
                            currentRecord.celsiusText = celsius.trim();
                            currentRecord.fahrenheitText = fahrenheit.trim();
                            currentRecord.pulseText = pulse.trim();
                            // The numbers come from the same text as the *Text fields; text that
                            // is not a number throws NumberFormatException, which, like any
                            // exception in this loop, stops the read so only earlier rows are
                            // returned.
                            currentRecord.celsius = Float.parseFloat(celsius.trim());
                            currentRecord.fahrenheit = Float.parseFloat(fahrenheit.trim());
                            currentRecord.pulse = Float.parseFloat(pulse.trim());
                            currentRecord.day = day;
                            currentRecord.month = month;
                            currentRecord.year = year;
                            currentRecord.hour = hour;

                            String temperatureStatus = classifyTemperature(Float.parseFloat(celsius));

                            // without the value lists, fall back to the stored preferences
                            if (MyDiaryActivity.celsiusValues != null) {
                                // No break: if the text occurs more than once the last matching
                                // position wins, and with no match the index keeps its initial
                                // value.
                                for (int i = 0; i < MyDiaryActivity.celsiusValues.length; i++) {
                                    if (MyDiaryActivity.celsiusValues[i].equalsIgnoreCase(celsius)) {
                                        currentRecord.celsiusIndex = i;
                                    }
                                }
                            } else {
                                // The preference value does not depend on the row, so every row
                                // gets the same index while the value list is absent.
                                currentRecord.celsiusIndex = AlarmScheduler.getAmountPref("celsius_temp", context);
                            }

                            if (MyDiaryActivity.fahrenheitValues != null) {
                                for (int i = 0; i < MyDiaryActivity.fahrenheitValues.length; i++) {
                                    if (MyDiaryActivity.fahrenheitValues[i].equalsIgnoreCase(fahrenheit)) {
                                        currentRecord.fahrenheitIndex = i;
                                    }
                                }
                            } else {
                                currentRecord.fahrenheitIndex = AlarmScheduler.getGoalPref("fahrenheit_temp", context);
                            }

                            if (MyDiaryActivity.pulseRates != null) {
                                for (int i = 0; i < MyDiaryActivity.pulseRates.length; i++) {
                                    if (MyDiaryActivity.pulseRates[i].equalsIgnoreCase(pulse)) {
                                        currentRecord.pulseIndex = i;
                                    }
                                }
                            } else {
                                currentRecord.pulseIndex = AlarmScheduler.getDefaultPref("pulse_rate", context);
                            }

                            // The stored date must match dd/MM/yyyy hh:mm:ss a; the other formats
                            // split it into the date part, the 12-hour time with its AM/PM marker,
                            // and the full month name, in the device's default locale.
                            SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMMM");   //to get month name
                            SimpleDateFormat time = new SimpleDateFormat("hh:mm:ss a");
                            try {
                                Date d = input.parse(date);
                                currentRecord.date = dateFormat.format(d).trim();
                                currentRecord.time = time.format(d).trim();
                                currentRecord.monthName = monthNameFormat.format(d).trim();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            temperatureRecords.add(currentRecord);
                        } while (cursor.moveToNext()); //while moved next
                    }
                    /*----------------------------------------------------------------*/
                }
            }
        } catch (Exception e) {
            // Any failure ends the loop early, and the rows gathered so far are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return temperatureRecords;
    }


    /**
     * Adds one row and returns its row id, or -1 when CONFLICT_IGNORE skips it because that row_id
     * already exists.
     */
    public long insert(TemperatureEntry entry) {
        database = dbHelper.getWritableDatabase(); // temperature database

        final float celsius = entry.celsius;
        final float fahrenheit = entry.fahrenheit;
        // The cast truncates toward zero, so a pulse of 72.9 is stored as "72".
        final int pulseRate = (int) entry.pulse;
        String celsiusValue = AlarmScheduler.formatOneDecimal(celsius);
        String fahrenheitValue = AlarmScheduler.formatOneDecimal(fahrenheit);
        String pulseValue = String.valueOf(pulseRate);

        ContentValues cv = new ContentValues();
        // The caller chooses row_id, and unlike update the date text is stored as given, so
        // getAllRecords can split it only if it is already in dd/MM/yyyy hh:mm:ss a form.
        cv.put("row_id", entry.rowId.trim()); //These Fields should be your String values of actual column names in db
        cv.put("name", entry.name.trim());
        cv.put("date", entry.date.trim());
        cv.put("celsius", celsiusValue);
        cv.put("fahrenheit", fahrenheitValue);
        cv.put("pulse", pulseValue);
        cv.put("day", entry.day);
        cv.put("month", entry.month);
        cv.put("year", entry.year);
        cv.put("hour", entry.hour);
        cv.put("tags", entry.tags.trim());

        return database.insertWithOnConflict("body_temp_data", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    // method to update record into main database
    public long update(final int id, MeasurementRecord item) {
        // Every column is overwritten. The date comes from item.date, which getAllRecords fills
        // with the dd/MM/yyyy part, joined with the time in item.time.
        database = dbHelper.getWritableDatabase();

        final float celsius = item.celsius;
        final float fahrenheit = item.fahrenheit;
        // Same conversions as insert, so an edited pulse of 80.0 is stored as "80", as a new one
        // would be.
        final int pulseRate = (int) item.pulse;
        String celsiusValue = AlarmScheduler.formatOneDecimal(celsius);
        String fahrenheitValue = AlarmScheduler.formatOneDecimal(fahrenheit);
        String pulseValue = String.valueOf(pulseRate);

        ContentValues cv = new ContentValues();
        cv.put("row_id", String.valueOf(id)); //These Fields should be your String values of actual column names in db
        cv.put("name", item.name.trim());
        cv.put("date", item.date.trim() + " " + item.time.trim());
        cv.put("celsius", String.valueOf(celsiusValue));
        cv.put("fahrenheit", String.valueOf(fahrenheitValue));
        cv.put("pulse", String.valueOf(pulseValue));
        cv.put("day", item.day);
        cv.put("month", item.month);
        cv.put("year", item.year);
        cv.put("hour", item.hour);
        cv.put("tags", item.tags.trim());


        // The id is joined into the WHERE clause; returns the rows changed, 0 when no row has that
        // id and at most 1 since row_id is the primary key.
        return database.update("body_temp_data", cv, "row_id=" + id, null);
    }


    //method to export database to excel file
    public static ArrayList<String[]> getExportRows() {
        // Static, so it uses the shared helper; open() must have run on some instance first.
        database = dbHelper.getReadableDatabase();
        ArrayList<String[]> fileData = new ArrayList<>();
        // Without ORDER BY, rows come in SQLite's default order; only seven of the eleven columns
        // are exported.
        String sql = "SELECT * FROM body_temp_data";
        final Cursor cursor = database.rawQuery(sql, null);
        // Header first, so the list is one longer than the table: three stored readings give four
        // arrays, each in the header's column order.
        fileData.add(new String[]{"Id", "Date", "Celsius", "Fahrenheit", "Pulse", "Day", "Month"});
        String rowId, date, celsius, fahrenheit, pulse, day, month;
        // On an empty table moveToFirst fails and isAfterLast is true, so only the header is
        // returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            rowId = cursor.getString(cursor.getColumnIndex("row_id"));
            date = cursor.getString(cursor.getColumnIndex("date"));
            celsius = cursor.getString(cursor.getColumnIndex("celsius"));
            fahrenheit = cursor.getString(cursor.getColumnIndex("fahrenheit"));
            pulse = cursor.getString(cursor.getColumnIndex("pulse"));
            // getString gives the INTEGER day and month as their decimal text.
            day = cursor.getString(cursor.getColumnIndex("day"));
            month = cursor.getString(cursor.getColumnIndex("month"));

            fileData.add(new String[]{rowId, date, celsius, fahrenheit, pulse, day, month});
        }
        cursor.close();
        return fileData;
    }


    // inner class to create main database
    public class TemperatureDbHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "body_temp_data.db";
        private static final int CURRENT_DATABASE_VERSION = 1;

        public TemperatureDbHelper(Context context) {
            super(context, DATABASE_NAME, null, CURRENT_DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Temperatures and pulse are VARCHAR, so they are stored as text and parsed on read;
            // only the date parts are INTEGER and usable in numeric WHERE clauses.
            db.execSQL("create table body_temp_data (row_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR,date VARCHAR,celsius VARCHAR,fahrenheit VARCHAR,pulse VARCHAR,day INTEGER,month INTEGER,year INTEGER,hour INTEGER,tags VARCHAR);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Runs on each open after the superclass step, keeping the database out of write-ahead
            // logging.
            db.disableWriteAheadLogging();
        }
    }

    // logic for classifying human body temperature
    public final String classifyTemperature(float celsius) {

        // For example 37.0 gives Normal, 38.0 Fever, 39.0 High Fever and 34.0 Hypothermia; a value
        // from 35.0 up to below 36.5, such as 36.0, matches no band and gets this empty status.
        String status = "";
        if (celsius >= 36.5 && celsius <= 37.5) {
            return "Normal";
        } else if (celsius > 37.5 && celsius <= 38.3) {
            return "Fever";
        } else if (celsius > 38.3) {
            return "High Fever";
        } else if (celsius < 35.0) {
            return "Hypothermia";
        }
        return status;
    }

    // readings of one day, for the Today chart (month is 1 to 12)
    public ArrayList<RecordTools> getTodayListData(int day, int month, int year) {
        // The text arguments match the INTEGER columns because SQLite applies the column's
        // affinity before comparing.
        return getListData("SELECT * FROM body_temp_data WHERE day=? AND month=? AND year=? ORDER BY row_id ASC",
                new String[]{String.valueOf(day), String.valueOf(month), String.valueOf(year)});
    }

    // readings of one month, for the Month chart (month is 1 to 12)
    public ArrayList<RecordTools> getMonthlyListData(int month, int year) {
        return getListData("SELECT * FROM body_temp_data WHERE month=? AND year=? ORDER BY row_id ASC",
                new String[]{String.valueOf(month), String.valueOf(year)});
    }

    // readings of one year, for the Year chart
    public ArrayList<RecordTools> getYearlyListData(int year) {
        return getListData("SELECT * FROM body_temp_data WHERE year=? ORDER BY row_id ASC",
                new String[]{String.valueOf(year)});
    }

    // every reading, for the All chart
    public ArrayList<RecordTools> getAllListData() {
        return getListData("SELECT * FROM body_temp_data ORDER BY row_id ASC", null);
    }

    /**
     * Rows oldest first. The stored texts are trimmed (the temperatures carry the line separator
     * formatOneDecimal adds), and status is the band of the Celsius value.
     */
    public ArrayList<RecordTools> getListData(String query, String[] args) {
        ArrayList<RecordTools> list = new ArrayList<>();
        database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, args);
        // For an empty result moveToFirst is false and isAfterLast true, so an empty list is
        // returned.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            recordTools = new RecordTools();
            // A NULL in any of these columns makes trim throw, and celsius text that is not a
            // number makes parseFloat throw; either exception reaches the caller.
            recordTools.rowId = cursor.getString(cursor.getColumnIndex("row_id")).trim();
            recordTools.name = cursor.getString(cursor.getColumnIndex("name")).trim();
            recordTools.date = cursor.getString(cursor.getColumnIndex("date")).trim();
            recordTools.celsius = cursor.getString(cursor.getColumnIndex("celsius")).trim();
            recordTools.fahrenheit = cursor.getString(cursor.getColumnIndex("fahrenheit")).trim();
            recordTools.pulse = cursor.getString(cursor.getColumnIndex("pulse")).trim();
            recordTools.status = classifyTemperature(Float.parseFloat(recordTools.celsius));
            list.add(recordTools);
        }
        cursor.close();
        return list;
    }

    // method to delete one record; returns the number of rows removed
    public int delete(String rowId) {
        database = dbHelper.getWritableDatabase();
        // row_id is the primary key, so the result is 0 or 1; the trimmed id is bound as an
        // argument.
        return database.delete("body_temp_data", "row_id=?", new String[]{rowId.trim()});
    }

}
