// Stand-in for Facebook Audience Network (not served here): there are no ads, so a test device is
// not needed and is not kept.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
