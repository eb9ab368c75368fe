/*
 * Dispatches a click by type. Type 0 passes the String payload to a BookMoreListItem's tag-click
 * callback. Any other type puts a PaymentLayoutBinding's product state into loading and runs the
 * payload as a function. Both paths then report the click to analytics.
 */
package app.framework.common.ui.home.more

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import app.ui.binding.PaymentLayoutBinding
import app.framework.common.widgets.StatusLayout

/**
 * target and payload must match type, or the casts in onClick throw ClassCastException.
 */
class ItemClickListener(
    private val type: Int,
    private val target: Any?,
    private val payload: Serializable?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as BookMoreListItem).apply {
                    mFlItemClick?.invoke(payload as String)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                (target as PaymentLayoutBinding).apply {
                    productPageState.setState(StatusLayout.State.LOADING)
                }
                @Suppress("UNCHECKED_CAST")
                (payload as (() -> Unit)).invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

}
