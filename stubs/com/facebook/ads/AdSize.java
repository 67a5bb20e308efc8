// Stand-in for Facebook Audience Network (not served here): a banner size; no ad is drawn, so its
// dimensions are not kept.
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
