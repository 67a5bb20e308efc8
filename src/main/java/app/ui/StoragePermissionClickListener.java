/*
 * Opens the profile image picker on a tap when both storage-write and camera permissions are
 * granted. Otherwise it requests both.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galbetor.waterdiary.ScreenProfile;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final ScreenProfile profile;

    public StoragePermissionClickListener(ScreenProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // Runtime permission checks apply from API 23 (M) on. Earlier versions grant these at
        // install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(profile.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(profile.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                profile.pickImage();
            } else {
                // Request code 3 lets the profile screen recognise this request when the
                // permission result comes back.
                profile.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 3);
            }
        } else {
            profile.pickImage();
        }
    }
}
