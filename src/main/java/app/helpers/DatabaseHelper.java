package app.helpers;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import app.screens.ShareActivity;

/**
 * Only the static database handle lives here; it is shared by every instance.
 */
public class DatabaseHelper extends ShareActivity {


    public static SQLiteDatabase database;

    /**
     * Adds one row; returns its row id (-1 on failure).
     */
    public long insert(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where) {
        return database.update(table, values, where, null);
    }

    public int delete(String table, String where) {
        return database.delete(table, where, null);
    }

    /**
     * Every row of the table that the where clause selects (all rows for an empty clause), each as
     * column name to value.
     */
    public ArrayList<HashMap<String, String>> getData(String table, String where) {
        return getData(table, where, null);
    }

    /**
     * Same as getData(table, where), with the where clause's ? placeholders bound to args.
     */
    public ArrayList<HashMap<String, String>> getData(String table, String where, String[] args) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = database.query(table, null, where == null || where.isEmpty() ? null : where, args, null, null, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> row = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(row);
        }
        cursor.close();
        return rows;
    }

}
