// Stand-in for the Xiaomi GetApps install-referrer listener, which AppsFlyer's classes name but the
// build doesn't serve; without it the JVM can't load AppsFlyer. AppsFlyer looks for the GetApps
// client itself and, finding none, never calls this.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
