/*
 * Lets the user run a backup, restore it, and set the automatic backup from one screen. onCreate
 * pins the calendar at 01:00 and loads the switch and the period buttons from the auto_backup and
 * auto_backup_type preferences. It also shows the last backup's time and hands each control to a
 * listener that calls back into this activity. Backup and restore both check the two storage
 * permissions first; when these are missing, each requests them with its own request code, and
 * onRequestPermissionsResult resumes the matching action once both are granted. The backup runs in
 * BackupTask off the main thread, while the restore runs on the calling thread.
 */
package com.galbetor.waterdiary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.Calendar;

import app.helpers.DateFormatter;
import app.helpers2.AdLayoutHelper;
import app.ui.AutoBackupSwitchListener;
import app.ui.AutoBackupTypeOneClickListener;
import app.ui.AutoBackupTypeTwoClickListener;
import app.ui.AutoBackupTypeZeroClickListener;
import app.ui.BackupCloseClickListener;
import app.ui.BackupPermissionClickListener;
import app.ui.RestoreClickListener;
import app.ui.settings.WaterSettings;
import app.ui.start.AppBaseActivity;
import app.ui.tasks.BackupHelper;

/**
 * Backup and restore of the water diary: a backup now (after the storage permission), a restore
 * from the backup file, and the automatic backup (daily, weekly or every 30 days at 01:00).
 */
public class ScreenBackupRestore extends AppBaseActivity {

    /**
     * Request codes that tell onRequestPermissionsResult which action asked for the permissions,
     * so it can resume that action.
     */
    public static final int BACKUP_REQUEST = 5;
    public static final int RESTORE_REQUEST = 6;

    /**
     * The time of day the automatic backup runs.
     */
    public Calendar calendar;
    /**
     * Gates the backup resumed from onRequestPermissionsResult: a BACKUP_REQUEST result runs the
     * backup only while this is true, and both a run and a denial clear it.
     */
    public boolean permissionRequested = false;

    public SwitchCompat autoBackupSwitch;
    public RadioButton dailyButton, weeklyButton, monthlyButton;
    public TextView lastBackupText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_backup_restore);

        calendar = Calendar.getInstance();
        // Only the time fields are replaced; the day stays the one the screen opened on, so the
        // result is 01:00:00.000 of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        autoBackupSwitch = findViewById(R.id.switch_auto_backup);
        dailyButton = findViewById(R.id.rdo_daily);
        weeklyButton = findViewById(R.id.rdo_weekly);
        monthlyButton = findViewById(R.id.rdo_monthly);
        lastBackupText = findViewById(R.id.lbl_last_backup);

        autoBackupSwitch.setChecked(preferences.preferences.getBoolean("auto_backup", false));
        // Type 0 is daily, 1 weekly and 2 the 30-day period; any other stored value leaves all
        // three buttons unchecked.
        int type = preferences.preferences.getInt("auto_backup_type", 0);
        dailyButton.setChecked(type == 0);
        weeklyButton.setChecked(type == 1);
        monthlyButton.setChecked(type == 2);
        showLastBackup();

        autoBackupSwitch.setOnCheckedChangeListener(new AutoBackupSwitchListener(this));
        dailyButton.setOnClickListener(new AutoBackupTypeZeroClickListener(this));
        weeklyButton.setOnClickListener(new AutoBackupTypeOneClickListener(this));
        monthlyButton.setOnClickListener(new AutoBackupTypeTwoClickListener(this));
        findViewById(R.id.btn_backup).setOnClickListener(new BackupPermissionClickListener(this));
        findViewById(R.id.btn_restore).setOnClickListener(new RestoreClickListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new BackupCloseClickListener(this));
    }

    /**
     * Picking a backup period turns the automatic backup on.
     */
    public void updateBackupState() {
        // The preference is stored before the switch is touched, so it reads true even when the
        // switch was already on.
        AdLayoutHelper.saveBoolean(preferences.preferences, "auto_backup", true);
        if (!autoBackupSwitch.isChecked()) {
            // The switch shows the state without running its own scheduling.
            autoBackupSwitch.setOnCheckedChangeListener(null);
            autoBackupSwitch.setChecked(true);
            autoBackupSwitch.setOnCheckedChangeListener(new AutoBackupSwitchListener(this));
        }
    }

    public boolean hasStoragePermission() {
        // Both read and write must be granted; if either is missing, the callers request the pair
        // again.
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the backup once the storage permissions are granted, asking for them first.
     */
    public void requestPermission() {
        if (hasStoragePermission()) {
            permissionRequested = false;
            // The task takes no arguments; the empty array only satisfies the varargs of execute.
            new BackupTask().execute(new String[0]);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, BACKUP_REQUEST);
        }
    }

    /**
     * Restores the backup file once the storage permissions are granted, asking for them first.
     */
    public void restoreBackup() {
        if (!hasStoragePermission()) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESTORE_REQUEST);
            return;
        }
        boolean restored = new BackupHelper(context).restoreBackup();
        // Only a true result replaces the static goal and unit that other screens read, with the
        // same fallbacks as first start: a stored goal of 0 becomes 2500 and an empty unit becomes
        // ml. Any false result leads to the no-backup toast below.
        if (restored) {
            // The restored goal and unit are loaded as the splash screen loads them.
            WaterSettings.dailyWater = preferences.preferences.getFloat("daily_water", 0.0F) == 0.0F ? 2500.0F : preferences.preferences.getFloat("daily_water", 0.0F);
            WaterSettings.unit = stringHelper.isEmpty("" + preferences.preferences.getString("water_unit", "")) ? "ml" : preferences.preferences.getString("water_unit", "");
        }
        dialogHelper.showToast(stringHelper.getStringResource(restored ? R.string.str_restore_done : R.string.str_no_backup_found));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The check reads the current grant state instead of grantResults, so a partial grant
        // counts as a denial and nothing is run.
        if (!hasStoragePermission()) {
            permissionRequested = false;
            return;
        }
        // A restore request resumes unconditionally, whereas a backup request resumes only when
        // permissionRequested is set.
        if (requestCode == BACKUP_REQUEST && permissionRequested) {
            requestPermission();
        } else if (requestCode == RESTORE_REQUEST) {
            restoreBackup();
        }
    }

    public void showLastBackup() {
        // The label follows the backup file on disk: its last-modified time in day-month-year
        // hours:minutes form, or the no-backup text when the file is absent.
        java.io.File file = BackupHelper.backupFile();
        lastBackupText.setText(file.exists()
                ? stringHelper.getStringResource(R.string.str_last_backup) + " " + DateFormatter.formatMillis(file.lastModified(), "dd-MM-yyyy HH:mm")
                : stringHelper.getStringResource(R.string.str_no_backup_found));
    }

    /**
     * Writes the backup file away from the main thread and reports the result.
     */
    public class BackupTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            return new BackupHelper(context).runBackup();
        }

        @Override
        protected void onPostExecute(Boolean done) {
            // Runs on the main thread after the write; refreshing the label shows the new file's
            // time after a success.
            dialogHelper.showToast(stringHelper.getStringResource(done ? R.string.str_backup_done : R.string.str_backup_failed));
            showLastBackup();
        }
    }
}
