/*
 * Shows a title-less dialog built from dialog_update whose update button sends an ACTION_VIEW
 * intent for the Play Store details page of the running app's package.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lorritor.blood.thremometer_diary.intouch.R;

/**
 * The "new version available" dialog. It has one button, which opens the app's store page.
 */
public class UpdateDialog extends Dialog {
    public final Activity activity;

    public UpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; once content is set, Android
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        findViewById(R.id.update_btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package name is read at click time, so the link follows the package id of
                // the installed build.
                String appLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
            }
        });
    }
}
