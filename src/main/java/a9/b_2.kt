package a9

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver

/**
 * Crashlytics' analytics listener: an event whose params carry origin "clx" goes to [a], any other
 * to the breadcrumb receiver [b].
 */
class b_2 : AnalyticsConnector.AnalyticsConnectorListener {
    var a: AnalyticsEventReceiver? = null
    var b: AnalyticsEventReceiver? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        val params = extras?.getBundle("params") ?: return
        val receiver = if (params.getString("_o") == "clx") a else b
        receiver?.onEvent(extras.getString("name"), params)
    }
}
