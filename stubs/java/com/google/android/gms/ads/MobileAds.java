// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. MobileAds, the SDK start: nothing to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static final RequestConfiguration requestConfiguration = new RequestConfiguration();

    private MobileAds() {
    }

    /**
     * Starts nothing here, unlike the SDK.
     */
    public static void initialize(Context context) {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
