// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. MediaContent, a native ad's video or main image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
