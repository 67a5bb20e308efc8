/*
 * Opens the statistics screen from the start screen, with an interstitial in between on clicks
 * past the limit stored in AdManager. A loaded AdMob ad wins; otherwise an AdMob reload starts and
 * a ready Facebook ad is used, and if there is none the screen opens straight away. When an ad is
 * shown, openStatistics and the counter reset run from its close or error callback.
 */
package ad.listeners;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;

import app.ads.AdManager;

public class StartStatisticsClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public StartStatisticsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Show an interstitial only once the click counter passes the limit
        AdManager.clickCount += 1;
        if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.getInstance(activity).isAdMobInterstitialReady()) {
                AdManager.getInstance(activity).showAdMobInterstitialDelayed(activity);
                // Set on the shared AdMob interstitial after the show call; closing it first
                // starts the next AdMob load, then zeroes the counter and opens statistics.
                AdManager.getInstance(activity).admobInterstitial.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdManager.getInstance(activity).loadAdMobInterstitial();
                        AdManager.clickCount = 0;
                        activity.openStatistics();
                    }
                });
            }
            else {
                AdManager.getInstance(activity).loadAdMobInterstitial();
                if (AdManager.getInstance(activity).isFacebookInterstitialReady()) {
                    // Dismissal or error acts here: it resets the counter, opens statistics and loads
                    // the next Facebook ad.
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            AdManager.clickCount = 0;
                            activity.openStatistics();
                            AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Errors go through the dismissal handler, so statistics still opens
                            // when the Facebook ad fails.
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
                    // Loads the shared Facebook interstitial again with this listener, which shows
                    // it from onAdLoaded, and writes the reference back to AdManager.
                    InterstitialAd interstitial = AdManager.getInstance(activity).interstitial;
                    interstitial.loadAd(interstitial.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
                    AdManager.getInstance(activity).interstitial = interstitial;
                }
                else {
                    // No ad available: open statistics now and start a Facebook load, leaving the
                    // counter above the limit for the next click.
                    activity.openStatistics();
                    AdManager.getInstance(activity).loadFacebookInterstitial(activity);
                }
            }
        }
        else {
            // Within the limit no ad is involved and the counter keeps counting.
            activity.openStatistics();
        }
    }
}
