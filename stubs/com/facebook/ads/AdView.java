// Stand-in for Facebook Audience Network (not served here): a banner view that never gets an ad.
// There is no network and nobody listens to it, so loading does nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
