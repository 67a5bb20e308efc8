// Stand-in for Facebook Audience Network (not served here): the plain view the ad choices icon
// would go in.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Both ad arguments are ignored here; the library fills this view with the ad choices
        // icon.
        super(context);
    }
}
