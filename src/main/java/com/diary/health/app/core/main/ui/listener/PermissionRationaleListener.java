package com.diary.health.app.core.main.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.Settings;

/**
 * OK of the "permission required" dialog: opens this app's page in the system settings, where a
 * permission denied for good can be enabled.
 */
public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final Settings settings;

    public PermissionRationaleListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before leaving, so it is gone when the user comes back.
        dialog.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI naming this app, which is the data ACTION_APPLICATION_DETAILS_SETTINGS
        // reads to pick the app page.
        intent.setData(Uri.fromParts("package", settings.getPackageName(), null));
        settings.startActivity(intent);
    }
}
