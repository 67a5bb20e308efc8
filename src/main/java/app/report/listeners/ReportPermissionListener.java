/*
 * Handles the result of a multi-permission request on the report screen by refreshing it, but
 * every call first adds to the shared AdManager click counter, and once the counter passes
 * clickLimit the refresh waits behind an interstitial. An AdMob ad is tried first; if it is not
 * ready, a new AdMob load starts and a ready Facebook ad is loaded and shown instead, and with
 * neither ready the screen refreshes at once. Each ad path refreshes the screen, resets the
 * counter and loads a replacement ad when its ad closes.
 */
package app.report.listeners;

import android.widget.Toast;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.toast.custom.widget.CustomToast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.bloodpressure.ui.Activities.report.ReportActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.ads.AdManager;

public class ReportPermissionListener implements MultiplePermissionsListener {
    public final ReportActivity activity;

    public ReportPermissionListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The counter is static and shared. It goes back to 0 only when an ad fails to load or is
        // dismissed.
        AdManager.clickCount++;
        // The granted or denied permissions in the report are not read; only the counter decides.
        // For example, with a clickLimit of 3, the fourth check is the first to reach the ad
        // branches.
        if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.getInstance(activity).isAdMobInterstitialReady()) {
                AdManager.getInstance(activity).showAdMobInterstitialDelayed(activity);
                // This path refreshes the screen only from this callback, so the screen updates
                // after the AdMob ad is closed.
                AdManager.getInstance(activity).admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdManager.getInstance(activity).loadAdMobInterstitial();
                        ReportActivity.refresh(activity);
                        AdManager.clickCount = 0;
                    }
                });
            }else {
                // A fresh AdMob load starts here so that a later check may find it ready.
                AdManager.getInstance(activity).loadAdMobInterstitial();
                if (AdManager.getInstance(activity).isFacebookInterstitialReady()){
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            ReportActivity.refresh(activity);
                            AdManager.clickCount = 0;
                            AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed Facebook ad is handled as if it were dismissed, so the
                            // screen still refreshes and the counter still resets.
                            onInterstitialDismissed(ad);
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The ad is shown from this callback, which the loadAd call below
                            // leads to once the ad is fetched.
                            AdManager.getInstance(activity).showFacebookInterstitial();
                            // Interstitial ready to be shown
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };
                    InterstitialAd ad = AdManager.getInstance(activity).interstitial;
                    ad.loadAd(
                            ad.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                    AdManager.getInstance(activity).interstitial = ad;
                }else {
                    // With no ad ready the screen refreshes at once, but the counter is left as it
                    // is, so the next check also enters the ad branch.
                    ReportActivity.refresh(activity);
                    AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                }
            }
        } else {
            // At or below the limit the screen just refreshes.
            ReportActivity.refresh(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // A toast is shown, then the request goes on to the system dialog, so its answer ends it.
        CustomToast.makeText(activity,"Permission is required",Toast.LENGTH_SHORT).show();
        token.continuePermissionRequest();
    }
}
