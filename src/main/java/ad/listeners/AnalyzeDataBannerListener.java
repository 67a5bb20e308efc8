package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeDataActivity;

import app.ads.AdManager;

/**
 * Swaps between the banner view and the native banner layout of AnalyzeDataActivity, so exactly
 * one of the two is left visible after either callback.
 */
public class AnalyzeDataBannerListener extends com.google.android.gms.ads.AdListener {

    public final AnalyzeDataActivity activity;

    public AnalyzeDataBannerListener(AnalyzeDataActivity activity) {
        this.activity = activity;
    }

    // Hide the banner and show the native banner ad in its place
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        activity.adView.setVisibility(View.GONE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
        AdManager.getInstance(activity).loadNativeBanner(activity, activity.findViewById(R.id.native_banner_ad));
    }

    /**
     * Restores the banner and hides the native layout, undoing the swap made in onAdFailedToLoad.
     */
    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
    }
}
