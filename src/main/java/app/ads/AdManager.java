/*
 * Loads and shows ads from two SDKs: Facebook interstitials, medium rectangles and native banners,
 * and Google AdMob interstitials. One shared AdManager from getInstance keeps the latest
 * interstitial of each network in a public field. The load methods fill these fields from SDK
 * callbacks, and the ready checks and show methods read them, so a load must come before a show.
 * The AdMob interstitial is cleared once it is shown, so each load gives at most one showing.
 * Rectangle and banner ads are built on each call and placed straight into the layout the caller
 * passes.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Shared instance, created on the first getInstance call and never replaced, so it keeps the
     * context from that first call.
     */
    public static AdManager instance;
    public InterstitialAd interstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public Context context;
    /**
     * clickCount starts at 3 and in this class is only reported in the readiness log line;
     * clickLimit mirrors the "counter" preference, which ConfigFetchListener writes from remote
     * config, and falls back to 5 when it is unset.
     */
    public static int clickCount = 3;
    public static int clickLimit;

    public AdManager(Context context) {
        this.context = context;
        clickLimit = PreferenceStore.getInstance(context).prefs.getInt("counter", 5);
    }

    public static AdManager getInstance(Context context) {

        if (instance == null) {
            instance = new AdManager(context);
        }
        // Re-read on every call, not just at construction, so a counter stored after the instance
        // was made still reaches clickLimit.
        clickLimit = PreferenceStore.getInstance(context).prefs.getInt("counter", 5);
        return instance;
    }

    /**
     * Starts a fresh Facebook interstitial load that replaces any earlier ad in the field; the
     * result arrives later through the listener below.
     */
    public void loadFacebookInterstitial(Context context) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The field is set here, before loading completes, and is cleared only on error. So the
        // ready check also asks the ad whether it has loaded.
        interstitial = new InterstitialAd(context, context.getResources().getString(R.string.fb_interstial_id));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("LoadAds", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("LoadAds", "Interstitial ad dismissed.");
            }

            // Clearing the field on error makes showFacebookInterstitial log a message instead of
            // showing an ad that failed.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                interstitial = null;
                Log.e("LoadAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("LoadAds", "Interstitial ad is loaded and ready to be displayed!");
                interstitial = (InterstitialAd) ad;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("LoadAds", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("LoadAds", "Interstitial ad impression logged!");
            }
        };

        interstitial.loadAd(
                interstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Requests an AdMob interstitial with a default request and the ad unit id from resources; it
     * returns at once, and the outcome reaches admobInterstitial through the callback.
     */
    public void loadAdMobInterstitial() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        // A loaded ad arrives through onAdLoaded and a failure through onAdFailedToLoad. Each
        // overwrites admobInterstitial, so the field holds only the latest outcome.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.getResources().getString(R.string.interstial_id), adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd) {
                        // Store the interstitial that has been loaded.
                        admobInterstitial = admobInterstitialAd;
                        Log.i("LoadAds", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("LoadAds", loadAdError.getMessage());
                        admobInterstitial = null;
                    }
                });
    }

    /**
     * Checks only for null, so an ad that is still loading can reach show();
     * isFacebookInterstitialReady also asks whether the ad has loaded.
     */
    public void showFacebookInterstitial() {
        if (interstitial != null) {
            interstitial.show();
        } else {
            // Ad wasn't loaded
            Log.i("LoadAds", "The interstitial ad wasn't ready yet.");
        }
    }

    public boolean isFacebookInterstitialReady() {
        return interstitial != null && interstitial.isAdLoaded();
    }

    /**
     * Logs both counters, then reports whether an AdMob interstitial is waiting; the field is null
     * before the first load, after a failed load and after a show.
     */
    public boolean isAdMobInterstitialReady() {
        Log.i("LoadAds", "showInterstitial: counter:" + clickCount + "-->limiet:" + clickLimit);
        return admobInterstitial != null;
    }

    /**
     * Builds a new 250-high rectangle on each call and adds it to layout before requesting the ad,
     * so repeated calls add more views.
     */
    public void showMediumRectangleAd(Context context, FrameLayout layout) {
        Log.i("LoadAds", "showFacebookMediumRectangle: ");

        AdView adView = new AdView(context, context.getResources().getString(R.string.fb_medium_rectangle_id), AdSize.RECTANGLE_HEIGHT_250);
        layout.addView(adView);
        // Request an ad
        adView.loadAd();
    }

    /**
     * Shows a progress dialog for 2 * 1000 = 2000 ms, then on the main thread dismisses it and
     * shows the AdMob interstitial if one is loaded. context must be an Activity, because it is
     * cast for show().
     */
    public void showAdMobInterstitialDelayed(Context context) {
        AlertDialog dialog = new dmax.dialog.SpotsDialog(context, R.style.CustomDialog);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                // The field is read when the delay ends, not when the method is called, so an ad
                // that finishes loading during the two seconds is still shown.
                if (admobInterstitial != null) {
                    admobInterstitial.show((Activity) context);
                    // Clearing after show keeps the same ad from showing twice;
                    // loadAdMobInterstitial must run again before the next one.
                    admobInterstitial = null;
                } else {
                    // Ad wasn't loaded
                    Log.i("LoadAds", "The interstitial ad wasn't ready yet.");
                }
            }
        }, 2 * 1000);

    }

    /**
     * Loads a Facebook native banner and fills layout with it once loaded; the other callbacks are
     * empty, so errors and clicks have no effect here.
     */
    public void loadNativeBanner(final Context context, final NativeAdLayout layout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.fb_nativebanner_id));
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Renders only when the loaded callback is about this very ad
                                // object.
                                if (nativeBannerAd == null || nativeBannerAd != ad) {
                                    return;
                                }
                                // Inflate Native Banner Ad into Container
                                inflateAd(context, nativeBannerAd, layout);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        })
                        .build());
    }

    /**
     * Inflates the banner layout into layout and binds the ad's text, icon and buttons to it.
     */
    private void inflateAd(Context context, NativeBannerAd nativeBannerAd, NativeAdLayout layout) {

        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing layout with attachToRoot false gives the inflated view the container's layout
        // params without attaching it; the next line adds it.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, layout, false);
        layout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, layout);
        // Emptying the choices container first leaves the options view as its only child, at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are listed as clickable; the icon goes in separately as
        // the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Ad view and clickable view
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
}
