package app.framework.common.ui.comment

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.functions.Function
import org.json.JSONObject
import resource.Resource
import resource.ResourceState

/**
 * One object serves several callback interfaces.
 */
internal class CommentMapper<T>(private val kind: Int) :
    Function<Throwable, T>,
    FeatureManager.Callback,
    SensorsDataTrackEventCallBack {

    // Turns an error into a failed resource carrying its code and description.
    @Suppress(
        "UNCHECKED_CAST",
    )
    override fun apply(it: Throwable): T {
        val code = FailureCodes.codeOf(it, "it", it)
        val desc = HashesAndErrorTexts.errorDesc(it, "desc")
        // Data is always null here, and the unchecked cast assumes callers expect a Resource.
        return Resource<Any?>(ResourceState.Error(code, desc), null) as T
    }

    override fun onCompleted(enabled: Boolean) {
        // Only a true result sets the switch; false leaves its current value.
        if (enabled) {
            ThreadCheckHandler.enable()
        }
    }

    override fun onTrackEvent(
        eventName: String,
        properties: JSONObject,
    ): Boolean {
        val sensorsApi: SensorsDataAPI? = SensorsAnalyticsEvents.sensorsApi
        // Returns false only for a $AppViewScreen event whose $url is empty or contains "."
        // (a class name rather than a screen url); every other event passes.
        val skipEvent =
            eventName.equals("\$AppViewScreen") &&
                properties.optString("\$url").run { isEmpty() || contains(".") }
        return !skipEvent
    }
}
