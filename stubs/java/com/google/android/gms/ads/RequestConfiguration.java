// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. RequestConfiguration, the global request settings (no test devices).
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class RequestConfiguration {
    public List<String> getTestDeviceIds() {
        // Always an empty list here.
        return Collections.emptyList();
    }
}
