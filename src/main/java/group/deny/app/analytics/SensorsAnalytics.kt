package group.deny.app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Any failure to read the advertising ID info counts as tracking not allowed.
 */
private suspend fun isAllowTrack(context: Context):Boolean {
    return try {
        val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        !idInfo.isLimitAdTrackingEnabled
    } catch (ex: Exception) {
        false
    }
}

// 上报用户是否允许广告追踪的用户属性
suspend fun putPushEnableAndAllowTrack(context: Context) {
    // getAdvertisingIdInfo blocks, so it runs on the IO dispatcher.
    val isAllow = withContext(Dispatchers.IO) { isAllowTrack(context) }
    val properties = JSONObject()
    try {
        properties.put("is_allow_track", isAllow)
        // Nothing is reported while sensorsApi is null.
        SensorsAnalyticsEvents.sensorsApi?.profileSet(properties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
