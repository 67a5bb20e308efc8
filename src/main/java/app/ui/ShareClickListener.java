/*
 * Handles sharing from the dashboard. It first dismisses its dialog, then fills the share string
 * resource: "$1" becomes the amount of water drunk with its unit, and "$2" becomes a link. Finally
 * it opens the system chooser with the app name as the subject.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import app.ui.settings.WaterSettings;
import com.galbetor.waterdiary.ScreenDashboard;
import com.lorritor.blood.thremometer_diary.intouch.R;

public class ShareClickListener implements View.OnClickListener {

    public final ScreenDashboard dashboard;
    public final Dialog dialog;

    public ShareClickListener(ScreenDashboard dashboard, Dialog dialog) {
        this.dashboard = dashboard;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        this.dashboard.context.getPackageName();
        String shareUrl = "https://share.html";

        // The amount is cast to int, so 1250.8 shows as "1250" followed by the unit.
        String shareText = this.dashboard.stringHelper.getStringResource(R.string.str_share_text).replace("$1", (int) this.dashboard.drunkWater + " " + WaterSettings.unit);

        // the app name is used as the share subject
        Context context = this.dashboard.context;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // labelRes is 0 when the app label is a plain string rather than a resource, so
        // nonLocalizedLabel is used instead.
        String appName = labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);

        shareText = shareText.replace("$2", "@ " + shareUrl);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // Any exception while building or starting the chooser is ignored, so the tap then
            // only closes the dialog.
            this.dashboard.shareHelper.context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
        }
    }
}
