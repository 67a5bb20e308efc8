/*
 * Runnable that opens MainActivity from the splash screen, then finishes the splash activity so
 * back does not return to it.
 */
package app.ads;

import android.content.Intent;

import com.lorritor.blood.thremometer_diary.intouch.MainActivity;
import com.lorritor.blood.thremometer_diary.intouch.SplashActivity;

public class MainStarter implements Runnable {
    public final SplashActivity activity;
    public MainStarter(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
