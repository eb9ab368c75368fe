/*
 * Routes analytics connector messages to one of two receivers by the origin tag in their params.
 */
package a9

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver

/**
 * Crashlytics' analytics listener: an event whose params carry origin "clx" goes to [crashlyticsOriginEventReceiver], any other
 * to the breadcrumb receiver [breadcrumbEventReceiver].
 */
class CrashlyticsAnalyticsListener : AnalyticsConnector.AnalyticsConnectorListener {
    var crashlyticsOriginEventReceiver: AnalyticsEventReceiver? = null
    var breadcrumbEventReceiver: AnalyticsEventReceiver? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        // A message without extras or a params bundle is dropped before any receiver is picked.
        val params = extras?.getBundle("params") ?: return
        val receiver = if (params.getString("_o") == "clx") crashlyticsOriginEventReceiver else breadcrumbEventReceiver
        // An unset receiver makes this a no-op; a missing name reaches onEvent as null.
        receiver?.onEvent(extras.getString("name"), params)
    }
}
