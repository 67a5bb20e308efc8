/*
 * Switches the activity between its standard banner and the native banner slot, depending on
 * whether the banner ad loaded.
 */
package ad.listeners;

import android.view.View;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorritor.blood.thremometer_diary.intouch.R;
import com.lorritor.blood.thremometer_diary.intouch.fever.BodyTemperatureActivity;

public class BodyTemperatureBannerListener extends AdListener {
    public final BodyTemperatureActivity activity;

    public BodyTemperatureBannerListener(BodyTemperatureActivity activity) {
        this.activity = activity;
    }

    // Banner failed to load: show and load the native banner instead
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE removes the banner from layout so that it takes no space while the native slot is
        // shown.
        activity.adView.setVisibility(View.GONE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.VISIBLE);
        AdManager.getInstance(activity).loadNativeBanner(
                activity,
                activity.findViewById(R.id.native_banner_ad));
    }

    // Banner loaded: hide the native banner
    @Override
    public void onAdLoaded() {
        // Both views are set on every callback, so a later successful load reverses an earlier
        // switch to the native slot.
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.native_banner_ad).setVisibility(View.GONE);
    }
}
