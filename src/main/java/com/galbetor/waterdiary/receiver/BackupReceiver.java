/*
 * On boot, re-arms the automatic backup alarm for 1 AM if auto_backup is on. It stores a fresh
 * alarm id in preferences and passes the saved backup type to AlarmScheduler.scheduleBackup. Any
 * other broadcast runs BackupHelper.runBackup when auto_backup is on, but on Android M and later
 * only if both external-storage permissions have been granted.
 */
package com.galbetor.waterdiary.receiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.ui.AlarmScheduler;
import app.ui.tasks.BackupHelper;

import java.util.Calendar;

public class BackupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmReceiver","Recurring alarm 2; requesting download service.");
        if((""+intent.getAction()).equals("android.intent.action.BOOT_COMPLETED")){
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if(preferences.getBoolean("auto_backup", false))
            {
                // Casting the millisecond clock to int keeps only its low 32 bits, so the id can
                // be negative.
                int id = (int) System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY,1);   //Always set to 1 AM
                cal.set(Calendar.MINUTE,0);
                cal.set(Calendar.SECOND,0);
                cal.set(Calendar.MILLISECOND, 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("auto_backup_id", id);
                // commit writes the new id synchronously, so it is saved before the alarm is
                // scheduled.
                editor.commit();
                // Backup types outside 0 to 2 schedule nothing.
                if(preferences.getInt("auto_backup_type", 0)==0){
                    AlarmScheduler.scheduleBackup(context,cal,id,0);
                }else if(preferences.getInt("auto_backup_type", 0)==1){
                    AlarmScheduler.scheduleBackup(context,cal,id,1);

                }else if(preferences.getInt("auto_backup_type", 0)==2){
                    AlarmScheduler.scheduleBackup(context,cal,id,2);
                }
            }
        }
        else{

            BackupHelper backup_object = new BackupHelper(context);
            if(backup_object.preferenceHelper.preferences.getBoolean("auto_backup", false)){

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If either storage permission is missing, this broadcast does no backup
                        // and gives no notice.
                        if( ContextCompat.checkSelfPermission(backup_object.context, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(backup_object.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED )
                            backup_object.runBackup();
                    }

                }else
                    backup_object.runBackup();


            }


        }
    }

}
