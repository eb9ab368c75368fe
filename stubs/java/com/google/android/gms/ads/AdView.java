// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. AdView, the banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
