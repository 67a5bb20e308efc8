package app.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * A Facebook interstitial that says it has loaded, so an ad gate past its click limit takes the
 * interstitial path. Loading it again with the gate's listener fails (no fill), as every load does
 * here.
 */
public class LoadedInterstitial extends InterstitialAd {

    public LoadedInterstitial(Context context) {
        super(context, "loaded");
    }

    @Override
    public boolean isAdLoaded() {
        return true;
    }

    /** The next gated tap is past the limit and finds this interstitial ready. */
    public static void arm(Context context) {
        AdManager.getInstance(context).interstitial = new LoadedInterstitial(context);
        // clickCount is static and set high so the next gated tap counts as past the limit; it
        // stays set for later tests unless reset.
        AdManager.clickCount = 100;
    }
}
