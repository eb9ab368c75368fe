// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. AdRequest, the (empty) request a load takes.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /**
         * No targeting settings here, unlike the SDK.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
