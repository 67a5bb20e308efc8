/*
 * Switches the statistics screen between the AdMob banner and a native banner placed in
 * native_banner_ad, depending on whether the AdMob banner loaded.
 */
package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StatisticsActivity;

import app.ads.AdManager;

public class StatisticsBannerListener extends com.google.android.gms.ads.AdListener {

    public final StatisticsActivity activity;

    public StatisticsBannerListener(StatisticsActivity activity) {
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
     * A later successful load brings back the AdMob banner and hides the native slot, so only one
     * ad area shows at a time.
     */
    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
    }
}
