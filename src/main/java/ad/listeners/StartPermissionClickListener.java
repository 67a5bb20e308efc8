/*
 * Start button handler that asks for storage and calendar permissions through Dexter and, once
 * Dexter reports back, opens the diary screen, possibly behind an interstitial. It shares the
 * AdManager click counter and limit with the other start screen listeners. The AdMob route
 * finishes in StartAdCompletedCallback and the Facebook route in StartInterstitialListener, and
 * each of them resets the counter and navigates. All of this work runs in Dexter's callbacks, not
 * directly in onClick.
 */
package ad.listeners;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.lorritor.blood.thremometer_diary.intouch.fever.MyDiaryActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.AdManager;

public class StartPermissionClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartPermissionClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // check() starts the request; counting and navigation happen only when Dexter calls back
        // into the listener below.
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    // The report is not read, so counting, ad gating and navigation run whether or
                    // not the permissions were granted.
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // Show an interstitial only once the click counter passes the limit
                        AdManager.clickCount += 1;
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.getInstance(activity).isAdMobInterstitialReady()) {
                                AdManager.getInstance(activity).showAdMobInterstitialDelayed(activity);
                                // Navigation and the counter reset are left to
                                // StartAdCompletedCallback, which runs when the ad is closed.
                                AdManager.getInstance(activity).admobInterstitial.setFullScreenContentCallback(new StartAdCompletedCallback(activity));
                            }
                            else {
                                AdManager.getInstance(activity).loadAdMobInterstitial();
                                if (AdManager.getInstance(activity).isFacebookInterstitialReady()) {
                                    // StartInterstitialListener shows the ad once this load
                                    // finishes and opens the diary on dismissal or error.
                                    StartInterstitialListener interstitialAdListener = new StartInterstitialListener(activity);
                                    InterstitialAd interstitial = AdManager.getInstance(activity).interstitial;
                                    interstitial.loadAd(interstitial.buildLoadAdConfig()
                                            .withAdListener(interstitialAdListener)
                                            .build());
                                    AdManager.getInstance(activity).interstitial = interstitial;
                                }
                                else {
                                    // Neither network is ready: go straight to the diary and start
                                    // a Facebook load; the counter is not reset, so the next tap
                                    // tries for an ad again.
                                    activity.startActivity(new Intent(activity, MyDiaryActivity.class));
                                    AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                                }
                            }
                        }
                        else {
                            // Below the limit the diary opens with no ad, and the incremented
                            // counter is kept.
                            activity.startActivity(new Intent(activity, MyDiaryActivity.class));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // This shows a message, then the token continues the request.
                        com.toast.custom.widget.CustomToast.makeText(activity, "Permission is required", Toast.LENGTH_SHORT).show();
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }
}
