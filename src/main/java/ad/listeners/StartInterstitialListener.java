/*
 * Facebook interstitial callbacks for the start screen's permission button, passed to a load of
 * the shared AdManager interstitial so the ad shows as soon as it arrives.
 */
package ad.listeners;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.lorritor.blood.thremometer_diary.intouch.fever.MyDiaryActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;

import app.ads.AdManager;

/**
 * Facebook interstitial listener for the permission flow: it shows the ad once loaded, and
 * dismissal or a failed load navigates; every other
 * callback is empty.
 */
public class StartInterstitialListener implements InterstitialAdListener {

    public final StartActivity activity;

    public StartInterstitialListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The counter is reset before navigating, and a new Facebook load starts afterwards so the
        // next click past the limit has an ad to try.
        AdManager.clickCount = 0;
        activity.startActivity(new Intent(activity, MyDiaryActivity.class));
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
}
