// Stand-in for Google Mobile Ads (not served here): full-screen ad callbacks, empty unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
