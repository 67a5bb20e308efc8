package ad.listeners;

import android.view.View;

import com.facebook.ads.NativeAdLayout;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.AnalyzeDataActivity;

import app.ads.AdManager;

/**
 * Swaps between the banner view and the native banner layout of AnalyzeDataActivity, so exactly
 * one of the two is left visible after either callback.
 */
public class AnalyzeDataBannerListener extends c.h.b.a.a.c_2 {

    public final AnalyzeDataActivity activity;

    public AnalyzeDataBannerListener(AnalyzeDataActivity activity) {
        this.activity = activity;
    }

    // Hide the banner and show the native banner ad in its place
    @Override
    public void c(c.h.b.a.a.k adError) {
        activity.adView.setVisibility(View.GONE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
        AdManager.getInstance(activity).loadNativeBanner(activity, (NativeAdLayout) activity.findViewById(R.id.native_banner_ad));
    }

    /**
     * Restores the banner and hides the native layout, undoing the swap made in c.
     */
    @Override
    public void e() {
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
    }
}
