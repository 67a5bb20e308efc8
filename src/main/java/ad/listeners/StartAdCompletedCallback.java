/*
 * AdMob full-screen callback used by the permission button: once the interstitial is closed it
 * starts loading the next one, resets the shared click counter and opens the diary screen.
 */
package ad.listeners;

import android.content.Intent;

import com.lorritor.blood.thremometer_diary.intouch.fever.MyDiaryActivity;
import com.lorritor.blood.thremometer_diary.intouch.fever.StartActivity;

import app.ads.AdManager;

public class StartAdCompletedCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final StartActivity activity;

    public StartAdCompletedCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.getInstance(activity).loadAdMobInterstitial();
        AdManager.clickCount = 0;
        activity.startActivity(new Intent(activity, MyDiaryActivity.class));
    }
}
