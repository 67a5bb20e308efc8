/*
 * Saves a body temperature entry under the given label and closes its dialog, but on clicks past
 * the shared limit it first tries to show an interstitial. The static AdManager.clickCount is the
 * same counter the start screen listeners increment, so clicks there count toward this limit too.
 * AdMob is tried first, then Facebook; when neither is ready the entry is saved at once. In both
 * ad paths the save, the dismissal and the counter reset run only from the ad's dismissal or error
 * callback, so the dialog stays open while the ad is up.
 */
package ad.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

import app.ads.AdManager;

public class BodyTemperatureDialogClickListener implements View.OnClickListener {

    public final BodyTemperatureActivity activity;
    /**
     * Passed unchanged to saveEntry on every path that saves.
     */
    public final String label;
    /**
     * Dismissed only after saveEntry has run, on every path.
     */
    public final Dialog dialog;

    public BodyTemperatureDialogClickListener(BodyTemperatureActivity activity, String label, Dialog dialog) {
        this.activity = activity;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Show an interstitial only once the click counter passes the limit
            AdManager.clickCount += 1;
            // With a limit of 3, for example, clicks 1 to 3 save directly and click 4 enters the
            // ad branch; the counter goes back to 0 only when an ad closes or fails.
            if (AdManager.clickCount > AdManager.clickLimit) {
                if (AdManager.getInstance(activity).isAdMobInterstitialReady()) {
                    AdManager.getInstance(activity).showAdMobInterstitialDelayed(activity);
                    // Attached to the shared AdMob interstitial right after the show call; on
                    // dismissal it starts loading the next AdMob ad before it saves and closes the
                    // dialog.
                    AdManager.getInstance(activity).admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdManager.getInstance(activity).loadAdMobInterstitial();

                            activity.saveEntry(label);
                            dialog.dismiss();
                            AdManager.clickCount = 0;
                        }
                    });
                }
                else {
                    // AdMob was not ready, so a new AdMob load starts for a later click while
                    // Facebook is tried for this one.
                    AdManager.getInstance(activity).loadAdMobInterstitial();

                    if (AdManager.getInstance(activity).isFacebookInterstitialReady()) {
                        // Dismissal or error acts here. It resets the counter first, then saves,
                        // dismisses and loads the next Facebook ad.
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                AdManager.clickCount = 0;
                                activity.saveEntry(label);
                                dialog.dismiss();
                                AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                onInterstitialDismissed(ad);

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdManager.getInstance(activity).showFacebookInterstitial();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };
                        // The shared Facebook interstitial is loaded again with the listener
                        // above, whose onAdLoaded shows it, and the same object is stored back on
                        // AdManager.
                        InterstitialAd interstitial = AdManager.getInstance(activity).interstitial;
                        interstitial.loadAd(interstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
                        AdManager.getInstance(activity).interstitial = interstitial;
                    }
                    else {
                        // No ad is ready: save and close at once and start a Facebook load; the
                        // counter is not reset, so the next click also tries for an ad.
                        activity.saveEntry(label);
                        dialog.dismiss();
                        AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                    }
                }
            }
            else {
                // Below the limit the counter keeps its incremented value and no ad is involved.
                activity.saveEntry(label);
                dialog.dismiss();
            }
        }
        catch (ActivityNotFoundException anfe) {
            // An ActivityNotFoundException raised inside the try block is only printed, and any
            // save or dismissal that had not yet run is skipped.
            anfe.printStackTrace();
        }
    }
}
