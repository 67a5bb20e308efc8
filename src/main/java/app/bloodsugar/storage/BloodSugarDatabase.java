/*
 * Stores and reads a health diary in one SQLite file through SQLiteOpenHelper: blood sugar,
 * medication, blood pressure, weight and A1c readings, plus Event, Tab and Reminder rows. Each
 * reader opens the database, runs a raw query, copies each cursor row into a model object and
 * closes the cursor. DateTime holds epoch milliseconds as text; date filters and chart buckets
 * turn it into a calendar date inside the SQL. Chart and statistics queries pick mg/dL or mmol/L
 * and lb or kg columns from settings read through AlarmScheduler. onCreate builds the version 3
 * schema, onUpgrade brings older files up to it, and importEncryptedBackup replaces the
 * measurement rows from an attached backup, adding Pulse when the backup predates it.
 */
package app.bloodsugar.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model2.A1cRecord;
import app.model2.BloodPressureRecord;
import app.model2.BloodSugarRecord;
import app.model2.DataPoint;
import app.model2.EventItem;
import app.model2.EventStatisticsRecord;
import app.model2.MedicationRecord;
import app.model2.ReminderRecord;
import app.model2.StatsTab;
import app.model2.WeightRecord;
import app.util.async.DateFormats;

import app.ui.AlarmScheduler;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * SQLiteOpenHelper opens the file on the first getReadableDatabase or getWritableDatabase call.
 * From the version passed in the constructor it then runs onCreate for a new file or onUpgrade for
 * an older one, before any query here runs.
 */
public class BloodSugarDatabase extends SQLiteOpenHelper {

    /**
     * Kept from the constructor so importEncryptedBackup can ask AlarmScheduler.getTempDirectory
     * where the backup copy lies.
     */
    public Context context;

    /**
     * Returns every A1c row, newest first. DateTime is TEXT, so the ORDER BY compares strings;
     * this matches time order while all stored millisecond values have the same digit count, e.g.
     * '1700000000000' sorts after '1699999999999'.
     */
    public ArrayList<A1cRecord> getA1cRecords() {
        ArrayList<A1cRecord> result = new ArrayList<A1cRecord>();
        String selectQuery = "SELECT * FROM A1c ORDER BY DateTime DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // The do/while runs only after moveToFirst succeeded, so an empty table yields an
            // empty list and no read from an invalid position.
            do {
                A1cRecord row = new A1cRecord();
                // Index 0 is ID because SELECT * returns columns in declaration order and ID is
                // declared first in the A1c table.
                row.id = cursor.getInt(0);
                row.a1c = cursor.getFloat(cursor.getColumnIndex("A1C"));
                row.avgSugarMgdl = cursor.getFloat(cursor.getColumnIndex("AvgsugconMgdl"));
                row.avgSugarMmol = cursor.getFloat(cursor.getColumnIndex("AvgsugconMmol"));
                row.measured = cursor.getString(cursor.getColumnIndex("Measured"));
                // A row whose DateTime is null or not a whole number makes parseLong throw
                // NumberFormatException, and the whole read fails.
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Closing the database also drops the helper's cached connection, so the next call reopens
        // it through getReadableDatabase; a caller still holding that SQLiteDatabase must not use
        // it afterwards.
        db.close();
        // return History list
        return result;
    }

    /**
     * Returns A1c rows whose local calendar day lies between the days of startDate and endDate,
     * both ends included, oldest first. Times within the day are ignored, so passing the same
     * instant for both returns that whole day.
     */
    public ArrayList<A1cRecord> getA1cRecordsBetween(long startDate, long endDate) {
        ArrayList<A1cRecord> result = new ArrayList<A1cRecord>();
        // `DateTime`/1000 makes SQLite convert the text to an integer and divide as integers,
        // giving whole seconds; date(...,'unixepoch','localtime') then yields a local YYYY-MM-DD
        // string. The bounds from AlarmScheduler.formatDate are compared with it as text, so they
        // bound correctly only when DateFormats.dateFormat produces that same YYYY-MM-DD layout.
        // SQLite matches table names case-insensitively, so A1C names the A1c table.
        String selectQuery = "SELECT * FROM A1C where  date(`DateTime`/1000,'unixepoch','localtime')>= '" + AlarmScheduler.formatDate(startDate, DateFormats.dateFormat) + "' and date(`DateTime`/1000,'unixepoch','localtime')<= '" + AlarmScheduler.formatDate(endDate, DateFormats.dateFormat) + "' ORDER BY " + "DateTime" + " ASC ";
        // The full SQL text is written to the error log under the tag getA1cReportList on every
        // call.
        Log.e("getA1cReportList", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                A1cRecord row = new A1cRecord();
                row.id = cursor.getInt(0);
                row.a1c = cursor.getFloat(cursor.getColumnIndex("A1C"));
                row.avgSugarMgdl = cursor.getFloat(cursor.getColumnIndex("AvgsugconMgdl"));
                row.avgSugarMmol = cursor.getFloat(cursor.getColumnIndex("AvgsugconMmol"));
                row.measured = cursor.getString(cursor.getColumnIndex("Measured"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Returns every blood pressure row, newest first, with the same textual DateTime ordering as
     * getA1cRecords.
     */
    public ArrayList<BloodPressureRecord> getBloodPressureRecords() {
        ArrayList<BloodPressureRecord> result = new ArrayList<BloodPressureRecord>();
        String selectQuery = "SELECT * FROM BloodPressure ORDER BY DateTime DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BloodPressureRecord row = new BloodPressureRecord();
                row.id = cursor.getInt(0);
                row.systolic = cursor.getFloat(cursor.getColumnIndex("SystolicPressure"));
                row.diastolic = cursor.getFloat(cursor.getColumnIndex("DiastolicPressure"));
                // Rows that existed before onUpgrade added Pulse read as 0, the column default.
                row.pulse = cursor.getInt(cursor.getColumnIndex("Pulse"));
                row.measuredArm = cursor.getString(cursor.getColumnIndex("MeasuredArm"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Applies the inclusive local-day window and ascending order of getA1cRecordsBetween to
     * BloodPressure.
     */
    public ArrayList<BloodPressureRecord> getBloodPressureRecordsBetween(long startDate, long endDate) {
        ArrayList<BloodPressureRecord> result = new ArrayList<BloodPressureRecord>();
        String selectQuery = "SELECT * FROM BloodPressure where  date(`DateTime`/1000,'unixepoch','localtime')>= '" + AlarmScheduler.formatDate(startDate, DateFormats.dateFormat) + "' and date(`DateTime`/1000,'unixepoch','localtime')<= '" + AlarmScheduler.formatDate(endDate, DateFormats.dateFormat) + "' ORDER BY " + "DateTime" + " ASC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BloodPressureRecord row = new BloodPressureRecord();
                row.id = cursor.getInt(0);
                row.systolic = cursor.getFloat(cursor.getColumnIndex("SystolicPressure"));
                row.diastolic = cursor.getFloat(cursor.getColumnIndex("DiastolicPressure"));
                row.pulse = cursor.getInt(cursor.getColumnIndex("Pulse"));
                row.measuredArm = cursor.getString(cursor.getColumnIndex("MeasuredArm"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Returns every blood sugar reading, newest first, together with the name of the event it was
     * measured at.
     */
    public ArrayList<BloodSugarRecord> getBloodSugarRecords() {
        ArrayList<BloodSugarRecord> result = new ArrayList<BloodSugarRecord>();
        // Measured holds the Event ID as text. Comparing it with the INTEGER ID column applies
        // numeric affinity, so '3' matches ID 3. The left join keeps readings with no matching
        // event, and for those eventname is null.
        String selectQuery = "SELECT BloodSugar.*, event.eventname FROM BloodSugar left join event on event.id= bloodsugar.measured order by DateTime DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BloodSugarRecord row = new BloodSugarRecord();
                // BloodSugar.* comes first in the select list, so index 0 is the reading's ID, not
                // the event's.
                row.id = cursor.getInt(0);
                row.sugarMgdl = cursor.getFloat(cursor.getColumnIndex("SugarConcentrationMgdL"));
                row.sugarMmol = cursor.getFloat(cursor.getColumnIndex("SugarConcentrationMmol"));
                row.measured = cursor.getString(cursor.getColumnIndex("Measured"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));
                // The query returns the column as eventname; the cursor's name lookup ignores
                // case, so "EventName" finds it.
                row.eventName = cursor.getString(cursor.getColumnIndex("EventName"));
                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Joins events as getBloodSugarRecords does, filters by the inclusive local-day window of
     * getA1cRecordsBetween, and sorts oldest first.
     */
    public ArrayList<BloodSugarRecord> getBloodSugarRecordsBetween(long startDate, long endDate) {
        ArrayList<BloodSugarRecord> result = new ArrayList<BloodSugarRecord>();
        String selectQuery = "SELECT BloodSugar.*, event.eventname FROM BloodSugar  left join event on event.id= bloodsugar.measured " +
                " where  date(`DateTime`/1000,'unixepoch','localtime')>= '"
                + AlarmScheduler.formatDate(startDate, DateFormats.dateFormat) + "' and date(`DateTime`/1000,'unixepoch','localtime')<= '"
                + AlarmScheduler.formatDate(endDate, DateFormats.dateFormat) + "' order by DateTime ASC ";
        // Logs the query under getBloodSugarReportList each time it runs.
        Log.e("getBloodSugarReportList", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BloodSugarRecord row = new BloodSugarRecord();
                row.id = cursor.getInt(0);
                row.sugarMgdl = cursor.getFloat(cursor.getColumnIndex("SugarConcentrationMgdL"));
                row.sugarMmol = cursor.getFloat(cursor.getColumnIndex("SugarConcentrationMmol"));
                row.measured = cursor.getString(cursor.getColumnIndex("Measured"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));
                row.eventName = cursor.getString(cursor.getColumnIndex("EventName"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Returns all events in ID order, which under AUTOINCREMENT is the order they were inserted.
     */
    public ArrayList<EventItem> getEvents() {
        ArrayList<EventItem> res = new ArrayList<>();

        String selectQuery = "SELECT * FROM Event ORDER BY ID";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                EventItem row = new EventItem();
                row.id = cursor.getInt(0);
                row.name = cursor.getString(cursor.getColumnIndex("EventName"));
                row.status = cursor.getInt(cursor.getColumnIndex("EventStatus"));
                res.add(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return res;
    }

    /**
     * The file name and version fix which database the helper opens. Raising the version number
     * makes SQLiteOpenHelper call onUpgrade on existing files, and onUpgrade must then handle that
     * step.
     */
    public BloodSugarDatabase(Context context) {
        super(context, "CreateBloodSugarDetail.db", null, 3);
        this.context = context;
    }

    /**
     * Runs only when the file does not exist yet. It builds the version 3 schema directly, with
     * Pulse already in BloodPressure, so onUpgrade's steps never run on a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Reminder.DateTime holds epoch milliseconds as text, which getReminders reads back with
        // parseLong.
        db.execSQL("create table Reminder ( ID INTEGER PRIMARY KEY AUTOINCREMENT,NotificationName TEXT,  DateTime TEXT ,IsPlay INTEGER,ReminderName TEXT,SoundUrl TEXT)");

        db.execSQL("create table Tab ( ID INTEGER PRIMARY KEY AUTOINCREMENT,TabName TEXT ,TabStatus INEGER,TabImage INTEGER)");

        // Event IDs are referenced by BloodSugar.Measured and by getEventStatistics; nothing in
        // the schema enforces that link.
        db.execSQL("create table Event ( ID INTEGER PRIMARY KEY AUTOINCREMENT,EventName TEXT ,EventStatus INEGER)");

        // Column order matters here. importEncryptedBackup copies rows with SELECT *, which maps
        // columns by position, so a backup's BloodSugar table must list the same columns in the
        // same order.
        db.execSQL("create table BloodSugar ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SugarConcentrationMgdL FLOAT,SugarConcentrationMmol FLOAT , Measured TEXT ,DateTime TEXT,Note TEXT,Tag TEXT)");

        db.execSQL("create table Medication ( ID INTEGER PRIMARY KEY AUTOINCREMENT,Medication TEXT , UnitMeasured TEXT,Dosage FLOAT,DateTime TEXT,Note TEXT,Tag TEXT)");

        // Pulse is declared last so a fresh table has the same column order as an older table that
        // gained Pulse through ALTER TABLE ADD COLUMN, which appends. importEncryptedBackup relies
        // on that order.
        db.execSQL("create table BloodPressure ( ID INTEGER PRIMARY KEY AUTOINCREMENT,SystolicPressure FLOAT ,DiastolicPressure FLOAT,MeasuredArm TEXT,DateTime TEXT,Note TEXT,Tag TEXT,Pulse INTEGER)");

        db.execSQL("create table Weight ( ID INTEGER PRIMARY KEY AUTOINCREMENT,WeightsKg FLOAT,WeightsLb FLOAT ,DateTime TEXT,Note TEXT,Tag TEXT)");

        // Create Table A1C
        db.execSQL("create table A1c ( ID INTEGER PRIMARY KEY AUTOINCREMENT,A1C FLOAT,AvgsugconMgdl FLOAT,AvgsugconMmol FLOAT , Measured TEXT ,DateTime TEXT,Note TEXT)");
        db.execSQL("create table Estimate ( ID INTEGER PRIMARY KEY AUTOINCREMENT,FoodName TEXT , FoodGrams INTEGER)");


        // The schema version is also kept as a row inside the file, so a copy of the file carries
        // it. importEncryptedBackup reads it from an attached backup to decide whether that backup
        // still needs the Pulse column.
        String CREATE_VERSION_TABLE = "CREATE TABLE IF NOT EXISTS databaseVersion(DATABASE_VERSION_NAME INTEGER );";
        db.execSQL(CREATE_VERSION_TABLE);

        ContentValues values = new ContentValues();
        values.put("DATABASE_VERSION_NAME", 3);
        // One row holding 3 is written; onUpgrade later rewrites every row of this table rather
        // than adding another.
        db.insert("databaseVersion", null, values);
    }

    /**
     * Runs when an existing file's stored version is lower than the constructor's. The steps are
     * cumulative, so a version 1 file passes through both blocks.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 files have no databaseVersion table, and IF NOT EXISTS keeps the step harmless
        // when one exists. The inserted 3 is replaced by the UPDATE at the end, which writes
        // newVersion.
        if (oldVersion < 2) {
            String CREATE_VERSION_TABLE = "CREATE TABLE IF NOT EXISTS databaseVersion(DATABASE_VERSION_NAME INTEGER );";
            db.execSQL(CREATE_VERSION_TABLE);
            ContentValues values = new ContentValues();
            values.put("DATABASE_VERSION_NAME", 3);
            db.insert("databaseVersion", null, values);
        }

        // Versions 1 and 2 lack Pulse. ALTER TABLE appends it as the last column and gives
        // existing rows 0. Adding a column that already exists fails, so this step must run only
        // once per file.
        if (oldVersion < 3){
            String ALTER_TBL_BLOOD_PRESSURE = "ALTER TABLE BloodPressure ADD COLUMN Pulse INTEGER DEFAULT 0";
            db.execSQL(ALTER_TBL_BLOOD_PRESSURE);
        }

        // Update DB version
        try{
            // Sets every databaseVersion row to newVersion. Example: upgrading 1 to 3 creates the
            // table, inserts 3, adds Pulse, then sets the row to 3. A failure here is printed and
            // swallowed, so the upgrade still completes.
            String UPDATE_DB_VERSION = "UPDATE databaseVersion SET DATABASE_VERSION_NAME = " + newVersion;
            db.execSQL(UPDATE_DB_VERSION);
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every medication entry, newest first, with the same textual ordering as the other
     * readers.
     */
    public ArrayList<MedicationRecord> getMedicationRecords() {
        ArrayList<MedicationRecord> result = new ArrayList<MedicationRecord>();
        String selectQuery = "SELECT * FROM Medication ORDER BY DateTime DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MedicationRecord row = new MedicationRecord();
                row.id = cursor.getInt(0);
                row.medication = cursor.getString(cursor.getColumnIndex("Medication"));
                row.unitMeasured = cursor.getString(cursor.getColumnIndex("UnitMeasured"));
                row.dosage = cursor.getFloat(cursor.getColumnIndex("Dosage"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Medication rows in the inclusive local-day window, oldest first, as in getA1cRecordsBetween.
     */
    public ArrayList<MedicationRecord> getMedicationRecordsBetween(long startDate, long endDate) {
        ArrayList<MedicationRecord> result = new ArrayList<MedicationRecord>();
        String selectQuery = "SELECT * FROM Medication where  date(`DateTime`/1000,'unixepoch','localtime')>= '" + AlarmScheduler.formatDate(startDate, DateFormats.dateFormat) + "' and date(`DateTime`/1000,'unixepoch','localtime')<= '" + AlarmScheduler.formatDate(endDate, DateFormats.dateFormat) + "' ORDER BY " + "DateTime" + " ASC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MedicationRecord row = new MedicationRecord();
                row.id = cursor.getInt(0);
                row.medication = cursor.getString(cursor.getColumnIndex("Medication"));
                row.unitMeasured = cursor.getString(cursor.getColumnIndex("UnitMeasured"));
                row.dosage = cursor.getFloat(cursor.getColumnIndex("Dosage"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Returns all reminders in ID order; IsPlay and SoundUrl are not copied into the records.
     */
    public ArrayList<ReminderRecord> getReminders() {
        ArrayList<ReminderRecord> reminderList = new ArrayList<ReminderRecord>();
        // Select All Query
        String selectQuery = "SELECT * FROM Reminder ORDER BY ID";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ReminderRecord row = new ReminderRecord();
                // ID is looked up by name here rather than by position; both give the same column.
                row.id = cursor.getInt(cursor.getColumnIndex("ID"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.notificationName = cursor.getString(cursor.getColumnIndex("NotificationName"));
                row.reminderName = cursor.getString(cursor.getColumnIndex("ReminderName"));
                reminderList.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return reminderList;
    }

    /**
     * Builds average blood sugar per event over the last 7, 30 and 90 days, plus one combined 'All
     * Events' row. Values come from SugarConcentrationMmol when
     * AlarmScheduler.isStandardCalculationEnabled is true for the given context, and from
     * SugarConcentrationMgdL otherwise.
     */
    public ArrayList<EventStatisticsRecord> getEventStatistics(Context activity) {
        ArrayList<EventStatisticsRecord> listStatistics = new ArrayList<EventStatisticsRecord>();

        String sugarConcentration = "m.SugarConcentrationMgdL";
        if (AlarmScheduler.isStandardCalculationEnabled(activity))
            sugarConcentration = "m.SugarConcentrationMmol";

        // The first SELECT gives one row per event with EventStatus 1, left joined to that event's
        // readings whose UTC day is after the day 90 days ago. Each window's value is the sum of
        // readings inside the window divided by their count, rounded to one decimal: 100, 110 and
        // 120 in the last week give 330 / 3 = 110.0. With no readings in a window the count is 0,
        // SQLite's division yields NULL, and ifnull turns it into '-'.
        StringBuilder squery = new StringBuilder();
        squery.append("select s.ID,s.eventname eventname,  ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-7 day'))) THEN ");
        squery.append(sugarConcentration);
        squery.append(" else 0 end)  / count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-7 day'))) THEN m.Id end),1),'-') weekly, ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-30 day'))) THEN ");
        squery.append(sugarConcentration);
        squery.append(" else 0 end)  / count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-30 day'))) THEN "+sugarConcentration+" end),1),'-') monthly, ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-90 day'))) THEN ");
        squery.append(sugarConcentration);
        // ord 0 marks per-event rows. The SELECT after UNION has ID 99 and ord 1. It starts from
        // BloodSugar and keeps only readings whose join found an event with status 0 or 1 inside
        // the 90-day window, so readings older than 90 days or without a matching event are left
        // out of the combined averages.
        squery.append(" else 0 end)  / count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-90 day'))) THEN "+sugarConcentration+" end),1),'-') tmonthly, 0 ord from event s  left join BloodSugar m on m.measured = s.id and date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-90 day')) "
                + "\n where 1=1 and s.eventstatus = 1 group by s.ID,s.eventname UNION  select 99 ID,'All Events' eventname,  ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-7 day'))) THEN ");
        squery.append(sugarConcentration);
        squery.append(" else 0 end ) / count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-7 day'))) THEN m.Id end),1),'-') weekly, ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-30 day'))) THEN ");
        squery.append(sugarConcentration);
        squery.append(" else 0 end)  /count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-30 day'))) THEN "+sugarConcentration+" end),1),'-') monthly,  ifnull(round(sum(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-90 day'))) THEN ");
        squery.append(sugarConcentration);
        // ORDER BY ID, ord lists events by ID and places the 'All Events' row by its ID 99 among
        // them; ord breaks a tie with an event that also has ID 99. All these date checks use UTC
        // days, unlike the 'localtime' range readers. The strict > keeps the current UTC day plus
        // the previous 6, 29 or 89 days.
        squery.append(" else 0 end)  /count(case when (date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) > (SELECT DATE('now', '-90 day'))) THEN "+sugarConcentration+" end),1),'-') tmonthly, 1 ord from BloodSugar m left join event s on m.measured = s.id and date(strftime('%Y-%m-%d', m.`datetime` / 1000, 'unixepoch')) >  (SELECT DATE('now', '-90 day'))  where 1=1  and s.eventstatus in (0,1) order by ID,ord");

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(squery.toString(), null);

        if (cursor.moveToFirst()) {
            do {
                EventStatisticsRecord item = new EventStatisticsRecord();
                item.eventName = cursor.getString(cursor.getColumnIndex("eventname"));
                // A '-' is text; getFloat reads it as 0, since SQLite converts text that is not a
                // number to 0.0, so a window without readings arrives as 0.
                item.weekly = cursor.getFloat(cursor.getColumnIndex("weekly"));
                item.monthly = cursor.getFloat(cursor.getColumnIndex("monthly"));
                item.threeMonthly = cursor.getFloat(cursor.getColumnIndex("tmonthly"));
                listStatistics.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return listStatistics;
    }

    /**
     * Returns all tabs in ID order with their name and show/hide status.
     */
    public ArrayList<StatsTab> getTabs() {
        ArrayList<StatsTab> tabs = new ArrayList<>();
        String selectQuery = "SELECT * FROM Tab ORDER BY ID";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                StatsTab row = new StatsTab();
                row.id = cursor.getInt(0);
                row.name = cursor.getString(cursor.getColumnIndex("TabName"));
                row.status = cursor.getInt(cursor.getColumnIndex("TabStatus"));
                cursor.getInt(cursor.getColumnIndex("TabImage"));
                tabs.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return tabs;
    }

    /**
     * Weight rows newest first; each row stores both a kg and a lb value, and both are read.
     */
    public ArrayList<WeightRecord> getWeightRecords() {
        ArrayList<WeightRecord> result = new ArrayList<WeightRecord>();
        String selectQuery = "SELECT * FROM Weight ORDER BY DateTime DESC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WeightRecord row = new WeightRecord();
                row.id = cursor.getInt(0);
                row.weightKg = cursor.getFloat(cursor.getColumnIndex("WeightsKg"));
                row.weightLb = cursor.getFloat(cursor.getColumnIndex("WeightsLb"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Weight rows in the inclusive local-day window, oldest first.
     */
    public ArrayList<WeightRecord> getWeightRecordsBetween(long startDate, long endDate) {
        ArrayList<WeightRecord> result = new ArrayList<WeightRecord>();
        String selectQuery = "SELECT * FROM Weight where  date(`DateTime`/1000,'unixepoch','localtime')>= '" + AlarmScheduler.formatDate(startDate, DateFormats.dateFormat) + "' and date(`DateTime`/1000,'unixepoch','localtime')<= '" + AlarmScheduler.formatDate(endDate, DateFormats.dateFormat) + "' ORDER BY " + "DateTime" + " ASC ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WeightRecord row = new WeightRecord();
                row.id = cursor.getInt(0);
                row.weightKg = cursor.getFloat(cursor.getColumnIndex("WeightsKg"));
                row.weightLb = cursor.getFloat(cursor.getColumnIndex("WeightsLb"));
                row.dateTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("DateTime")));
                row.note = cursor.getString(cursor.getColumnIndex("Note"));
                row.tag = cursor.getString(cursor.getColumnIndex("Tag"));

                result.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return History list
        return result;
    }

    /**
     * Builds chart points for one measurement table. reportType "All Records" returns one point
     * per row, in date order, keyed 0..n-1; an averaging reportType returns one point per day,
     * week or month.
     * chartType, reportType and chartPeriod are matched case-insensitively; chartPeriod is
     * compared with localized string resources.
     */
    public LinkedHashMap getChartData(String chartType, String reportType, Context activity, String bloodPressureType, String chartPeriod, long customFrom, long customTo) {

        String query = null;

        SQLiteDatabase db = getWritableDatabase();

        // labelColumn, periodBy and groupBy are SQL fragments pasted into the final query.
        // periodBy and groupBy start as a single space, so they can be concatenated unchanged when
        // no branch sets them.
        String labelColumn = "";
        String periodBy = " ";
        String groupBy = " ";

        // labelColumn is the label column (w_days) for the grouped queries, and groupBy sets
        // the bucket. An unrecognized reportType leaves both blank.
        if (reportType.equalsIgnoreCase("Average Per Day")){

            // The day label is the day of month without its leading zero, then a three-letter
            // month: day '05' of month '03' becomes '5 Mar'. Grouping by the full local date gives
            // one average per calendar day.
            labelColumn = " cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days";
            groupBy = " group by date(`DateTime`/1000,'unixepoch','localtime') ";

        } else if (reportType.equalsIgnoreCase("Average Per Week")) {

            // %W numbers weeks 00 to 53 with Monday as the first day, so days before the year's
            // first Monday are week 00. Adding 1 makes the labels start at 1, e.g. '00' becomes 1.
            // The label has no year, so the same week of two years shows the same number.
            labelColumn = " cast (strftime('%W', date(`DateTime`/1000,'unixepoch','localtime')) as int) + 1 w_days";
            // The group key joins week and year, so week 05 of two different years gives two keys
            // and two separate averages.
            groupBy = " group by strftime('%W%Y', date(`DateTime`/1000,'unixepoch','localtime')) ";

        } else if (reportType.equalsIgnoreCase("Average Per Month")) {

            // The month label is the three-letter month followed by the last two digits of the
            // year: month '11' in a year ending in 23 gives 'Nov23'. substr(...,3,2) takes
            // characters 3 and 4 of the four-digit year.
            labelColumn = " case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end || '' ||  substr(strftime('%Y', date(`DateTime`/1000,'unixepoch','localtime')),3, 2) w_days";
            // Grouping by month and year keeps the same month of different years in separate
            // buckets.
            groupBy = " group by strftime('%m%Y', date(`DateTime`/1000,'unixepoch','localtime')) ";

        }

        // Each recognized chartPeriod sets an AND clause that follows 'where 1 = 1' in the query.
        // A chartPeriod matching none of the resources leaves periodBy blank, and the chart covers
        // all rows.
        if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.current_week))) {

            // These checks compare the year with the week or month number, so records from the
            // same week or month of earlier years do not pass.
            periodBy = " and strftime('%Y%W', date(`DateTime`/1000,'unixepoch','localtime')) = STRFTIME('%Y%W', 'now') ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.current_month))) {

            // Keeps rows whose local year and month equal those of date('now').
            periodBy = " and strftime('%Y%m', date(`DateTime`/1000,'unixepoch','localtime')) = strftime('%Y%m',date('now')) ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.last_7_day))) {

            // The strict > keeps today and the six days before it. If today is day 10 of a month,
            // the cutoff is day 3 and days 4 to 10 pass. Both sides are YYYY-MM-DD strings, which
            // order the same way as the dates. date('now') is evaluated in UTC, while the row side
            // uses 'localtime'.
            periodBy = " and date(`DateTime`/1000,'unixepoch','localtime') > date('now','-7 day') ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.last_14_day))) {

            // Same rule with a 14-day cutoff: today plus the 13 days before it.
            periodBy = " and date(`DateTime`/1000,'unixepoch','localtime') > date('now','-14 day') ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.last_30_day))) {

            // Same rule: today plus the 29 days before it.
            periodBy = " and date(`DateTime`/1000,'unixepoch','localtime') > date('now','-30 day') ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.last_90_day))) {

            // Same rule: today plus the 89 days before it.
            periodBy = " and date(`DateTime`/1000,'unixepoch','localtime') > date('now','-90 day') ";

        } else if (chartPeriod.equalsIgnoreCase(activity.getResources().getString(R.string.select_period))) {

            // Use custom time
            periodBy = " and date(`DateTime`/1000,'unixepoch','localtime')>= date(" + customFrom + "/1000,'unixepoch','localtime')" +
                    " and date(`DateTime`/1000,'unixepoch','localtime')<= date(" + customTo + "/1000,'unixepoch','localtime') ";

        }

        // "All Records" ignores labelColumn and groupBy and returns each row unaveraged. Any other
        // reportType goes to the grouped branch below.
        if (reportType.equalsIgnoreCase("All Records")) {
            if (chartType.equalsIgnoreCase("Blood Sugar")) {

                // The charted unit follows the app setting: mmol/L when
                // AlarmScheduler.isStandardCalculationEnabled is true, mg/dL otherwise.
                String sugarConcentration = "SugarConcentrationMgdL";
                if (AlarmScheduler.isStandardCalculationEnabled(activity))
                    sugarConcentration = "SugarConcentrationMmol";

                // Values are rounded to two decimals, and each gets the same 'day month' label as
                // the per-day average, so several readings on one day share a label. Rows are
                // ordered by local day only, so readings within one day come back in whatever
                // order SQLite produces.
                query  = "select round((" + sugarConcentration + "),2)sugarConcentration,cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days  from BloodSugar where 1 = 1 "
                        + periodBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("Medication")) {

                query = "select round((dosage),2)dosage,cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days  from medication where 1 = 1 "
                        + periodBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("Blood Pressure")) {

                // bloodPressureType is pasted into the SQL as the column to chart, so it must name
                // a BloodPressure column such as SystolicPressure or DiastolicPressure. The result
                // is aliased SystolicPressure whichever is chosen, and the reader below uses the
                // column position, not the name.
                query = "select round((" + bloodPressureType + "),2)SystolicPressure,cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days  from bloodpressure where 1 = 1 "
                        + periodBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";


            } else if (chartType.equalsIgnoreCase("Weight")) {

                // Weight is charted in pounds unless AlarmScheduler.isKgCalculationEnabled is
                // true.
                String weightType = "WeightsLb";
                if (AlarmScheduler.isKgCalculationEnabled(activity))
                    weightType = "WeightsKg";

                query = "select round((" + weightType + "),2)Weight,cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days  from weight where 1 = 1 "
                        + periodBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("A1C")) {

                // The A1C column itself is charted; the alias Avgsugcon does not change which
                // value is read.
                query = "select round((A1C),2)Avgsugcon,cast (strftime('%d',date(`DateTime`/1000,'unixepoch','localtime')) as int) || ' ' || case strftime('%m',date(`DateTime`/1000,'unixepoch','localtime')) when '01' then 'Jan' when '02' then 'Feb' when '03' then 'Mar' when '04' then 'Apr' when '05' then 'May' when '06' then 'Jun' when '07' then 'Jul' when '08' then 'Aug' when '09' then 'Sep' when '10' then 'Oct' when '11' then 'Nov' when '12' then 'Dec' else '' end w_days  from a1c where 1 = 1 "
                        + periodBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            }
            Log.e("selectQuery", reportType + "==>" + query);

            // In every query of this branch, column 0 is the value and column 1 the label; the
            // loop below reads them by position.
            Cursor cursor = db.rawQuery(query, null);

            LinkedHashMap<Integer, DataPoint> points = new LinkedHashMap<>();

            String label = "";
            // i gives consecutive keys from 0, and LinkedHashMap keeps insertion order, so
            // iterating the map walks the points in date order.
            int i = 0;
            if (cursor.moveToFirst()) {
                do {
                    DataPoint point = new DataPoint();
                    // Column 1 is the date label; the point keeps it for the chart's x axis.
                    label = String.valueOf(cursor.getString(1));
                    // getFloat on a NULL value returns 0, so a row with no stored value plots as
                    // 0.
                    point.value = cursor.getFloat(0);
                    point.label = label;

                    points.put(i, point);
                    i++;
                } while (cursor.moveToNext());
            }

            // Only the cursor is closed; the database from getWritableDatabase stays open for
            // later calls.
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return points;
        } else {
            // Each query here averages the chosen column per groupBy bucket within periodBy and
            // puts labelColumn in column 1.
            if (chartType.equalsIgnoreCase("Blood Sugar")) {

                String sugarConcentration = "SugarConcentrationMgdL";
                if (AlarmScheduler.isStandardCalculationEnabled(activity))
                    sugarConcentration = "SugarConcentrationMmol";

                // avg skips NULLs. Readings 100 and 120 on one day give round(110.0, 2) = 110.0,
                // labelled like '5 Mar'. The outer ORDER BY uses the date of one row from each
                // group, which still keeps day, week and month buckets in time order.
                query  = "select round(avg(" + sugarConcentration + "),2)sugarConcentration," + labelColumn + " from BloodSugar where 1 = 1 " +
                        periodBy + groupBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("Medication")) {

                query = "select round(avg(dosage),2)dosage," + labelColumn + " from medication where 1 = 1 " +
                        periodBy + groupBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("Blood Pressure")) {

                // As in the All Records branch, bloodPressureType chooses the averaged column, and
                // the alias stays SystolicPressure.
                query = "select round(avg(" + bloodPressureType + "),2)SystolicPressure," + labelColumn + " from bloodpressure where 1 = 1 " +
                        periodBy + groupBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";


            } else if (chartType.equalsIgnoreCase("Weight")) {

                String weightType = "WeightsLb";
                if (AlarmScheduler.isKgCalculationEnabled(activity))
                    weightType = "WeightsKg";

                query = "select round(avg(" + weightType + "),2)Weight," + labelColumn + " from weight where 1 = 1 " +
                        periodBy + groupBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            } else if (chartType.equalsIgnoreCase("A1C")) {

                query = "select round(avg(A1C),2)Avgsugcon," + labelColumn + " from a1c where 1 = 1 " +
                         periodBy + groupBy + " order by date(`DateTime`/1000,'unixepoch','localtime')  ";

            }
            Log.e("selectQuery", reportType + "==>" + query);

            Cursor cursor = db.rawQuery(query, null);

            // Each averaged row becomes one point, keyed 0..n-1 in date order, with its bucket
            // label (w_days) for the x axis.
            LinkedHashMap<Integer, DataPoint> points = new LinkedHashMap<>();

            // On an empty result moveToFirst leaves the cursor after the last row, so isAfterLast
            // is true at once and the map comes back empty.
            cursor.moveToFirst();
            int i = 0;
            while (!cursor.isAfterLast()) {
                DataPoint point = new DataPoint();
                point.value = cursor.getFloat(0);
                point.label = String.valueOf(cursor.getString(1));
                points.put(i, point);
                i++;
                cursor.moveToNext();
            }

            cursor.close();

            return points;
        }
    }

    /**
     * Replaces the five measurement tables with the contents of the backup file named
     * CreateBloodSugarDetail.db in the backup folder. Event, Tab and Reminder are left untouched.
     * Local rows are deleted in one transaction with the copy, so a failure leaves them as they were.
     */
    public void importEncryptedBackup() {
        SQLiteDatabase db = getWritableDatabase();
        // ATTACH must run before beginTransaction because SQLite refuses to attach a database
        // inside an open transaction; for the same reason DETACH comes after endTransaction. If
        // ATTACH throws, it does so before any local row is touched.
        db.execSQL(String.format("ATTACH DATABASE '%s' AS encrypted;", AlarmScheduler.getTempDirectory(context) + File.separator + "CreateBloodSugarDetail.db"));
        db.beginTransaction();
        try {
            // Delete already saved data!
            clearTables();

            // 0 stands for a backup whose version could not be read.
            int dbVersion = 0;

            // A version 1 backup has no databaseVersion table, so the query throws and dbVersion
            // stays 0. Like a version 2 backup it lacks Pulse, which is added below, so 'SELECT * '
            // copying into BloodPressure then finds the column counts matching.
            try{
                // Max over the backup's databaseVersion rows gives its schema version, which
                // onCreate and onUpgrade write there.
                String selectQuery = "SELECT Max(DATABASE_VERSION_NAME) FROM encrypted.databaseVersion";
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor != null) {
                    // An aggregate without GROUP BY always returns one row; for an empty table it
                    // holds NULL, which getInt reads as 0.
                    cursor.moveToFirst();
                    dbVersion = cursor.getInt(0);
                }
                cursor.close();
            }catch (Exception e){
                e.printStackTrace();
            }

            // Add newly added coulmn.
            if (dbVersion < 3){
                // The ALTER changes the attached backup file itself. It appends Pulse with default
                // 0, so the backup's BloodPressure has the same columns in the same order as the
                // local table. Adding Pulse to a backup that already has it fails, which is why
                // only versions below 3 get this step.
                String ALTER_TBL_BLOOD_PRESSURE = "ALTER TABLE encrypted.BloodPressure ADD COLUMN Pulse INTEGER DEFAULT 0";
                db.execSQL(ALTER_TBL_BLOOD_PRESSURE);
            }
            // SELECT * copies columns by position, ID included, so imported rows keep their backup
            // IDs. REPLACE would overwrite a local row with the same ID, but clearTables has
            // already removed those.
            db.execSQL("REPLACE INTO BloodSugar SELECT * FROM encrypted.BloodSugar;");
            db.execSQL("REPLACE INTO Medication SELECT * FROM encrypted.Medication;");
            db.execSQL("REPLACE INTO BloodPressure SELECT * FROM encrypted.BloodPressure;");
            db.execSQL("REPLACE INTO Weight SELECT * FROM encrypted.Weight;");
            db.execSQL("REPLACE INTO A1c SELECT * FROM encrypted.A1c;");
            // Reached only when every copy succeeded; without it endTransaction rolls back both
            // the deletes and the inserts.
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits or rolls back. DETACH sits in finally, after the transaction,
            // so the backup is released on both paths.
            db.endTransaction();
            db.execSQL("DETACH DATABASE encrypted;");
        }
    }

    // Deleting all from Tables
    public void clearTables() {
        // Uses the helper's shared connection, so when called from importEncryptedBackup the
        // deletes join that transaction. A delete with a null where clause removes every row but
        // does not reset the AUTOINCREMENT counters in sqlite_sequence.
        SQLiteDatabase db = getWritableDatabase();
        // Clear Data from BloodSugar Table
        db.delete("BloodSugar", null, null);
        // Clear Data from Medication Table
        db.delete("Medication", null, null);
        // Clear Data from BloodPressure Table
        db.delete("BloodPressure", null, null);
        // Clear Data from Weight Table
        db.delete("Weight", null, null);
        // Clear Data from A1C Table
        db.delete("A1C", null, null);
    }

    /**
     * Returns true when SQLite stored the row; insert reports a failure as -1 and does not throw.
     */
    public boolean insertEvent(String eventName, int status) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("EventName", eventName);
        contentValues.put("EventStatus", status);


        long insertedId = db.insert("Event", null, contentValues);
        return insertedId != -1;
    }

    /**
     * icon is stored as an int in TabImage; the -1 check works as in insertEvent.
     */
    public boolean insertTab(String tabName, int status, int icon) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("TabName", tabName);
        contentValues.put("TabStatus", status);
        contentValues.put("TabImage", icon);
        long insertedId = db.insert("Tab", null, contentValues);
        return insertedId != -1;
    }

    // Measured holds the Event ID as text; DateTime holds epoch milliseconds as text.
    public boolean addBloodSugar(Float sugarMgdl, Float sugarMmol, String measured, long dateTime, String note, String tag) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("SugarConcentrationMgdL", sugarMgdl);
        contentValues.put("SugarConcentrationMmol", sugarMmol);
        contentValues.put("Measured", measured);
        // Stored as text so the readers can parseLong it back and the SQL filters can divide it by
        // 1000 to get seconds.
        contentValues.put("DateTime", String.valueOf(dateTime));
        contentValues.put("Note", note);
        contentValues.put("Tag", tag);
        // ContentValues stores a null Float as SQL NULL, which the readers' getFloat then returns
        // as 0.
        long insertedId = db.insert("BloodSugar", null, contentValues);
        return insertedId != -1;
    }

    /**
     * Overwrites all six columns of the row with this ID. An ID with no matching row changes
     * nothing and reports no error.
     */
    public void updateBloodSugar(int id, Float sugarMgdl, Float sugarMmol, String measured, long dateTime, String note, String tag) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("SugarConcentrationMgdL", sugarMgdl);
        contentValues.put("SugarConcentrationMmol", sugarMmol);
        contentValues.put("Measured", measured);
        contentValues.put("DateTime", String.valueOf(dateTime));
        contentValues.put("Note", note);
        contentValues.put("Tag", tag);
        db.update("BloodSugar", contentValues, "ID = ? ", new String[]{String.valueOf(id)});
    }

    // TabStatus 1 shows the tab (statistics type list, quick-add menu, reminder types); 0 hides it.
    public void updateTabStatus(int id, int status) {

        // Matches on ID only; an ID with no row changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("TabStatus", status);
        db.update("Tab", contentValues, "ID = ? ", new String[]{String.valueOf(id)});
    }

    // EventStatus 1 counts the event in the statistics averages (getEventStatistics); 0 leaves it out.
    public void updateEventStatus(int id, int status) {

        // Matches on ID only; an ID with no row changes nothing. getEventStatistics reads this
        // status on its next call.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("EventStatus", status);
        db.update("Event", contentValues, "ID = ? ", new String[]{String.valueOf(id)});
    }
}
