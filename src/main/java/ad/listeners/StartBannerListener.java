package ad.listeners;

import android.view.View;

import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;

import app.ads.AdManager;

/**
 * Swaps between the banner view and the frame layout of StartActivity, so exactly one of the two
 * is left visible after either callback.
 */
public class StartBannerListener extends com.google.android.gms.ads.AdListener {

    public final StartActivity activity;

    public StartBannerListener(StartActivity activity) {
        this.activity = activity;
    }

    // Hide the banner and show the frame layout ad in its place
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        activity.adView.setVisibility(View.GONE);
        activity.findViewById(R.id.fb_frame_layout).setVisibility(View.VISIBLE);
        AdManager.getInstance(activity).showMediumRectangleAd(activity, activity.findViewById(R.id.fb_frame_layout));
    }

    /**
     * Restores the banner and hides the frame layout, undoing the swap made in onAdFailedToLoad.
     */
    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.fb_frame_layout).setVisibility(View.GONE);
    }
}
