/*
 * Makes sure the shared DatabaseHelper.database is open on 3star.db, then issues CREATE TABLE IF
 * NOT EXISTS for the drink, container, alarm and alarm sub-detail tables. Running initialize again
 * on an existing database therefore leaves present tables untouched, columns included. The twelve
 * STANDARD_CONTAINERS rows are seeded only when the container table counts zero rows, which also
 * happens again if every container is later removed.
 */
package app.helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the water diary's database (3star.db) into DatabaseHelper.database, creates its four
 * tables when they are missing and seeds the standard containers into an empty container table.
 */
public class Initializer {

    public Context context;
    public Activity activity;

    /**
     * The standard containers, ml and fl oz side by side (the sizes the container icons are made
     * for).
     */
    public static final String[][] STANDARD_CONTAINERS = {
            {"50", "2"}, {"100", "3"}, {"150", "5"}, {"200", "7"}, {"250", "8"}, {"300", "10"},
            {"500", "17"}, {"600", "20"}, {"700", "24"}, {"800", "27"}, {"900", "30"}, {"1000", "34"}};

    public Initializer(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void initialize() {
        // The static connection is reused when it is already open; only a null or closed one is
        // replaced, so repeated calls do not open a second handle.
        if (DatabaseHelper.database == null || !DatabaseHelper.database.isOpen()) {
            DatabaseHelper.database = context.openOrCreateDatabase("3star.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
        }
        SQLiteDatabase db = DatabaseHelper.database;
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_drink_details (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ContainerValue TEXT, ContainerValueOZ TEXT, ContainerMeasure TEXT, DrinkDate TEXT, DrinkTime TEXT, "
                + "DrinkDateTime TEXT, TodayGoal TEXT, TodayGoalOZ TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_container_details (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ContainerID INTEGER, ContainerValue TEXT, ContainerValueOZ TEXT, ContainerMeasure TEXT, "
                + "IsOpen TEXT, IsCustom TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_alarm_details (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "AlarmId TEXT, AlarmInterval TEXT, AlarmTime TEXT, AlarmType TEXT, IsOff INTEGER DEFAULT 0, "
                + "Sunday INTEGER DEFAULT 0, Monday INTEGER DEFAULT 0, Tuesday INTEGER DEFAULT 0, "
                + "Wednesday INTEGER DEFAULT 0, Thursday INTEGER DEFAULT 0, Friday INTEGER DEFAULT 0, "
                + "Saturday INTEGER DEFAULT 0, SundayAlarmId TEXT, MondayAlarmId TEXT, TuesdayAlarmId TEXT, "
                + "WednesdayAlarmId TEXT, ThursdayAlarmId TEXT, FridayAlarmId TEXT, SaturdayAlarmId TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_alarm_sub_details (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "AlarmId TEXT, AlarmTime TEXT, SuperId TEXT)");

        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_container_details", null);
        // An empty cursor counts as zero rows, which leads to seeding.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        if (count == 0) {
            for (int i = 0; i < STANDARD_CONTAINERS.length; i++) {
                ContentValues values = new ContentValues();
                // ContainerID is the 1-based position as text, so for i = 0 the row gets
                // ContainerID 1, 50 ml and 2 fl oz; ContainerMeasure is left unset and stays null.
                values.put("ContainerID", "" + (i + 1));
                values.put("ContainerValue", STANDARD_CONTAINERS[i][0]);
                values.put("ContainerValueOZ", STANDARD_CONTAINERS[i][1]);
                // Each seeded container is marked IsOpen "1" and IsCustom "0", stored as text.
                values.put("IsOpen", "1");
                values.put("IsCustom", "0");
                db.insert("tbl_container_details", null, values);
            }
        }
    }
}
