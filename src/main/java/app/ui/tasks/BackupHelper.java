/*
 * Builds a UserProfile snapshot from the shared preferences and four tables, writes it with Gson
 * to a single JSON file, and on restore does the reverse. Both directions use backupFile() for the
 * path and the static DatabaseHelper.database handle, which the constructor's initialize call sets
 * up first, so a helper must be constructed before either method runs. Each alarm carries its sub
 * rows nested inside it, which lets restore rebuild the link between them under the new row ids.
 */
package app.ui.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import app.helpers.DatabaseHelper;
import app.helpers.Initializer;
import app.helpers.PreferenceHelper;
import app.model.json.AlarmEntry;
import app.model.json.AlarmSubEntry;
import app.model.json.ContainerDetail;
import app.model.json.DrinkDetail;
import app.model.json.UserProfile;

/**
 * Writes the water diary (profile settings, containers, drinks and alarms) as one UserProfile
 * JSON file on the external storage, and reads it back.
 */
public class BackupHelper {

    public PreferenceHelper preferenceHelper;
    public Context context;

    public BackupHelper(Context context) {
        this.context = context;
        preferenceHelper = new PreferenceHelper(context);
        // The backup alarm can start a fresh process, so the database is opened here.
        new Initializer(context, null).initialize();
    }

    /**
     * Both runBackup and restoreBackup go through here, so the WaterDiary folder is created even
     * on a restore; if the file is missing, the read then fails and restore returns false.
     */
    public static File backupFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), "WaterDiary");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "water_backup.json");
    }

    /**
     * Writes the backup file; false when it could not be written.
     */
    public boolean runBackup() {
        // The defaults below are what a key gets when it was never set, so a fresh install still
        // yields a complete profile.
        SharedPreferences sp = preferenceHelper.preferences;
        UserProfile profile = new UserProfile();
        profile.userName = sp.getString("user_name", "");
        profile.userGender = sp.getBoolean("user_gender", true);
        profile.totalWeight = sp.getString("person_weight", "");
        profile.totalHeight = sp.getString("person_height", "");
        profile.pregnant = sp.getBoolean("is_pregnant", false);
        profile.breastfeeding = sp.getBoolean("is_breastfeeding", false);
        profile.manualReminderActive = sp.getBoolean("manual_reminder_active", false);
        profile.reminderSound = sp.getInt("reminder_sound", 0);
        profile.reminderVibrate = sp.getBoolean("reminder_vibrate", false);
        profile.reminderOption = sp.getInt("reminder_option", 0);
        profile.totalDrink = sp.getFloat("daily_water", 0);
        profile.weatherConditions = sp.getInt("weather_conditions", 0);
        profile.autoBackup = sp.getBoolean("auto_backup", false);
        profile.autoBackupId = sp.getInt("auto_backup_id", 0);
        profile.autoBackupType = sp.getInt("auto_backup_type", 0);
        profile.kgUnit = sp.getBoolean("person_weight_unit", true);
        // An unset water_unit counts as ml: "" gives true and "fl oz" gives false, and restore
        // writes the unit back as "ml" or "fl oz" from this flag alone.
        profile.mlUnit = sp.getString("water_unit", "").isEmpty() || sp.getString("water_unit", "").equalsIgnoreCase("ml");
        profile.active = sp.getBoolean("is_active", false);
        profile.disableNotification = sp.getBoolean("disable_notification", false);
        profile.disableSound = sp.getBoolean("disable_sound_when_add_water", false);

        // Every column is read by name through text() or number(), so a column the table lacks
        // becomes null or 0 instead of throwing.
        Cursor c = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_container_details", null);
        while (c.moveToNext()) {
            ContainerDetail container = new ContainerDetail();
            container.containerId = text(c, "ContainerID");
            container.containerMeasure = text(c, "ContainerMeasure");
            container.containerValue = text(c, "ContainerValue");
            container.containerValueOz = text(c, "ContainerValueOZ");
            container.isCustom = text(c, "IsCustom");
            container.isOpen = text(c, "IsOpen");
            profile.containerDetails.add(container);
        }
        c.close();

        c = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_drink_details", null);
        while (c.moveToNext()) {
            DrinkDetail drink = new DrinkDetail();
            drink.containerValue = text(c, "ContainerValue");
            drink.containerMeasure = text(c, "ContainerMeasure");
            drink.containerValueOz = text(c, "ContainerValueOZ");
            drink.drinkDate = text(c, "DrinkDate");
            drink.drinkDateTime = text(c, "DrinkDateTime");
            drink.drinkTime = text(c, "DrinkTime");
            drink.todayGoal = text(c, "TodayGoal");
            drink.todayGoalOz = text(c, "TodayGoalOZ");
            profile.drinkDetails.add(drink);
        }
        c.close();

        // Only the file writing below sits inside the try, so an exception from any of these
        // queries reaches the caller instead of returning false.
        c = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_alarm_details", null);
        while (c.moveToNext()) {
            AlarmEntry alarm = new AlarmEntry();
            alarm.alarmId = text(c, "AlarmId");
            alarm.interval = text(c, "AlarmInterval");
            alarm.time = text(c, "AlarmTime");
            alarm.type = text(c, "AlarmType");
            alarm.isOff = number(c, "IsOff");
            alarm.sunday = number(c, "Sunday");
            alarm.monday = number(c, "Monday");
            alarm.tuesday = number(c, "Tuesday");
            alarm.wednesday = number(c, "Wednesday");
            alarm.thursday = number(c, "Thursday");
            alarm.friday = number(c, "Friday");
            alarm.saturday = number(c, "Saturday");
            alarm.sundayAlarmId = text(c, "SundayAlarmId");
            alarm.mondayAlarmId = text(c, "MondayAlarmId");
            alarm.tuesdayAlarmId = text(c, "TuesdayAlarmId");
            alarm.wednesdayAlarmId = text(c, "WednesdayAlarmId");
            alarm.thursdayAlarmId = text(c, "ThursdayAlarmId");
            alarm.fridayAlarmId = text(c, "FridayAlarmId");
            alarm.saturdayAlarmId = text(c, "SaturdayAlarmId");
            // An alarm's sub rows are those whose SuperId holds its id. The id itself is not
            // saved; the nesting carries the link instead.
            Cursor sub = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_alarm_sub_details WHERE SuperId=?", new String[]{text(c, "id")});
            while (sub.moveToNext()) {
                AlarmSubEntry subEntry = new AlarmSubEntry();
                subEntry.alarmId = text(sub, "AlarmId");
                subEntry.alarmTime = text(sub, "AlarmTime");
                alarm.subEntries.add(subEntry);
            }
            // Closed inside the loop because a new sub cursor is opened for each alarm row.
            sub.close();
            profile.alarmDetails.add(alarm);
        }
        c.close();

        // try-with-resources closes the writer, which flushes it, whether or not toJson throws.
        // Any failure, from opening the file to writing it, lands in the catch and gives false.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(backupFile()), StandardCharsets.UTF_8)) {
            new Gson().toJson(profile, writer);
            return true;
        } catch (Exception e) {
            Log.e("BackupHelper", "backup failed", e);
            return false;
        }
    }

    /**
     * Replaces the settings, containers, drinks and alarms with the backup file's; false when there
     * is no readable backup.
     */
    public boolean restoreBackup() {
        UserProfile profile;
        // A missing or unparseable file ends the restore here, before any setting or row is
        // touched.
        try (Reader reader = new InputStreamReader(new FileInputStream(backupFile()), StandardCharsets.UTF_8)) {
            profile = new Gson().fromJson(reader, UserProfile.class);
        } catch (Exception e) {
            Log.e("BackupHelper", "restore failed", e);
            return false;
        }
        // Gson returns null for an empty file, and that is also treated as having no backup.
        if (profile == null) {
            return false;
        }

        // The auto_backup, auto_backup_id and auto_backup_type keys that runBackup saves are not
        // written back here, so they keep their current values.
        SharedPreferences.Editor editor = preferenceHelper.preferences.edit();
        editor.putString("user_name", profile.userName);
        editor.putBoolean("user_gender", profile.userGender);
        editor.putString("person_weight", profile.totalWeight);
        editor.putString("person_height", profile.totalHeight);
        editor.putBoolean("is_pregnant", profile.pregnant);
        editor.putBoolean("is_breastfeeding", profile.breastfeeding);
        editor.putBoolean("manual_reminder_active", profile.manualReminderActive);
        // reminderSound and reminderOption are null when the JSON lacks them; null becomes 0, the
        // same default runBackup reads with.
        editor.putInt("reminder_sound", profile.reminderSound == null ? 0 : profile.reminderSound);
        editor.putBoolean("reminder_vibrate", profile.reminderVibrate);
        editor.putInt("reminder_option", profile.reminderOption == null ? 0 : profile.reminderOption);
        editor.putFloat("daily_water", profile.totalDrink);
        editor.putInt("weather_conditions", profile.weatherConditions);
        editor.putBoolean("person_weight_unit", profile.kgUnit);
        editor.putString("water_unit", profile.mlUnit ? "ml" : "fl oz");
        editor.putBoolean("is_active", profile.active);
        editor.putBoolean("disable_notification", profile.disableNotification);
        editor.putBoolean("disable_sound_when_add_water", profile.disableSound);
        // commit writes synchronously, so the settings are stored before any table is replaced; if
        // a table step below fails, the new settings stay in place.
        editor.commit();

        // Each table is emptied and then refilled from the file, and every delete and insert runs
        // as its own statement.
        DatabaseHelper.database.delete("tbl_container_details", null, null);
        for (ContainerDetail container : profile.containerDetails) {
            ContentValues values = new ContentValues();
            values.put("ContainerID", container.containerId);
            values.put("ContainerMeasure", container.containerMeasure);
            values.put("ContainerValue", container.containerValue);
            values.put("ContainerValueOZ", container.containerValueOz);
            values.put("IsCustom", container.isCustom);
            values.put("IsOpen", container.isOpen);
            DatabaseHelper.database.insert("tbl_container_details", null, values);
        }

        DatabaseHelper.database.delete("tbl_drink_details", null, null);
        for (DrinkDetail drink : profile.drinkDetails) {
            ContentValues values = new ContentValues();
            values.put("ContainerValue", drink.containerValue);
            values.put("ContainerMeasure", drink.containerMeasure);
            values.put("ContainerValueOZ", drink.containerValueOz);
            values.put("DrinkDate", drink.drinkDate);
            values.put("DrinkDateTime", drink.drinkDateTime);
            values.put("DrinkTime", drink.drinkTime);
            values.put("TodayGoal", drink.todayGoal);
            values.put("TodayGoalOZ", drink.todayGoalOz);
            DatabaseHelper.database.insert("tbl_drink_details", null, values);
        }

        DatabaseHelper.database.delete("tbl_alarm_details", null, null);
        // The sub rows are cleared along with their alarms because each one is re-added below
        // under its alarm's new row id.
        DatabaseHelper.database.delete("tbl_alarm_sub_details", null, null);
        for (AlarmEntry alarm : profile.alarmDetails) {
            ContentValues values = new ContentValues();
            values.put("AlarmId", alarm.alarmId);
            values.put("AlarmInterval", alarm.interval);
            values.put("AlarmTime", alarm.time);
            values.put("AlarmType", alarm.type);
            values.put("IsOff", alarm.isOff);
            values.put("Sunday", alarm.sunday);
            values.put("Monday", alarm.monday);
            values.put("Tuesday", alarm.tuesday);
            values.put("Wednesday", alarm.wednesday);
            values.put("Thursday", alarm.thursday);
            values.put("Friday", alarm.friday);
            values.put("Saturday", alarm.saturday);
            values.put("SundayAlarmId", alarm.sundayAlarmId);
            values.put("MondayAlarmId", alarm.mondayAlarmId);
            values.put("TuesdayAlarmId", alarm.tuesdayAlarmId);
            values.put("WednesdayAlarmId", alarm.wednesdayAlarmId);
            values.put("ThursdayAlarmId", alarm.thursdayAlarmId);
            values.put("FridayAlarmId", alarm.fridayAlarmId);
            values.put("SaturdayAlarmId", alarm.saturdayAlarmId);
            // insert returns the new row's id, or -1 if it fails, and that id becomes the SuperId
            // of the nested sub rows. For example, an alarm inserted as row 7 gets sub rows with
            // SuperId "7".
            long superId = DatabaseHelper.database.insert("tbl_alarm_details", null, values);
            for (AlarmSubEntry subEntry : alarm.subEntries) {
                ContentValues subValues = new ContentValues();
                subValues.put("AlarmId", subEntry.alarmId);
                subValues.put("AlarmTime", subEntry.alarmTime);
                // Stored as text to match runBackup's lookup, which binds the id as a string.
                subValues.put("SuperId", "" + superId);
                DatabaseHelper.database.insert("tbl_alarm_sub_details", null, subValues);
            }
        }
        return true;
    }

    /**
     * Returns null instead of throwing when the column is absent; a NULL value in a present column
     * also comes back as null from getString.
     */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * An absent column and a NULL value both give 0, so the off flag and the weekday flags are
     * never null in the JSON.
     */
    private static Integer number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }
}
