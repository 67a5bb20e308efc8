package app.helpers;

import android.database.sqlite.SQLiteDatabase;

import app.screens.ShareActivity;

/**
 * Only the static database handle lives here; it is shared by every instance.
 */
public class DatabaseHelper extends ShareActivity {


    public static SQLiteDatabase database;

}
