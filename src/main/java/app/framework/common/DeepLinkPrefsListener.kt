/*
 * Reads the "deeplink" string whenever preferences change and hands it, with the stored
 * application, to SdkManager. A null key, other keys and a removed or null value are ignored.
 */
package app.framework.common

import android.app.Application
import android.content.SharedPreferences

/**
 * Forwards a deep link stored under the "deeplink" preference key to [SdkManager].
 */
class DeepLinkPrefsListener(
    application: MatrixApplication
) : SharedPreferences.OnSharedPreferenceChangeListener {
    val application: Application = application

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val app = application
        if (key == "deeplink") {
            val deeplink = sharedPreferences.getString(key, null)
            if (deeplink != null) {
                SdkManager.handleFirebaseDeepLink(app, deeplink)
            }
        }
    }
}
