package app.framework.common.ui.comment

import android.util.JsonReader
import androidx.activity.u_2
import androidx.concurrent.futures.a_2
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.payment.PaymentController
import com.airbnb.epoxy.EpoxyModel
import com.facebook.internal.FeatureManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import features.FeatureSwitch
import functions.ScheduledWorker
import group.deny.app.analytics.SensorsAnalyticsEvents
import kotlin.text.q_2
import org.json.JSONObject
import resource.Resource
import resource.ResourceState
import serialization.JsonTransform

/**
 * One object serves several callback interfaces. Kind only matters for span sizes.
 */
internal class CommentMapper<T>(private val kind: Int) :
    ScheduledWorker<Throwable, T>,
    EpoxyModel.SpanSizeOverrideCallback,
    FeatureManager.Callback,
    JsonTransform.ObjectParser,
    SensorsDataTrackEventCallBack {

    override fun parse(reader: JsonReader): Any? = JsonTransform.parseObject(reader)

    // Turns an error into a failed resource carrying its code and description.
    @Suppress(
        "UNCHECKED_CAST",
    )
    override fun apply(it: Throwable): T {
        val code = a_2.b(it, "it", it)
        val desc = u_2.g(it, "desc")
        // Data is always null here, and the unchecked cast assumes callers expect a Resource.
        return Resource<Any?>(ResourceState.Error(code, desc), null) as T
    }

    override fun getSpanSize(
        spanCount: Int,
        position: Int,
        itemCount: Int,
    ): Int {
        return when (kind) {
            // Kind 1 takes home spans; any other kind takes payment spans.
            1 -> HomeController.spanCount(spanCount, position, itemCount)
            else -> PaymentController.spanCount(spanCount, position, itemCount)
        }
    }

    override fun onCompleted(enabled: Boolean) {
        // Only a true result sets the switch; false leaves its current value.
        if (enabled) {
            FeatureSwitch.enabled = true
        } else {
            FeatureSwitch
        }
    }

    override fun onTrackEvent(
        eventName: String,
        properties: JSONObject,
    ): Boolean {
        val sensorsApi: SensorsDataAPI = SensorsAnalyticsEvents.sensorsApi
        // Returns false only for a $AppViewScreen event whose $url is empty or passes the q_2.p
        // check with "."; every other event passes.
        val skipEvent =
            eventName.equals("\$AppViewScreen") &&
                properties.optString("\$url").run { isEmpty() || q_2.p(this, ".") }
        return !skipEvent
    }
}
