/*
 * Routes item clicks from the reader payment list by type code. One code selects a SKU in the
 * controller, and another opens a banner's deep link. Every other code with non-null data goes to
 * onPaymentClick with the auto-unlock switch, a balance-type flag, and the current channel and
 * platform refs.
 */
package app.framework.common.ui.reader_group.extra

import android.content.Context
import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.ui.binding.PaymentLayoutBinding
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import kotlin.jvm.internal.Ref
import app.model.PaymentChannel
import app.routing.DeepLinkHelper
import payment.PaymentData

class ReaderPaymentClickListener(
    private val controller: ReaderPaymentDialogController,
    private val onActionClick: () -> Unit,
    private val context: Context,
    private val onFallback: () -> Unit,
    private val onPaymentClick: Function6<Int, Any?, Boolean, Boolean, PaymentChannel?, String?, Unit>,
    private val binding: PaymentLayoutBinding,
    private val dataHolder: Any,
    private val channelRef: Ref.ObjectRef<PaymentChannel?>,
    private val platformRef: Ref.ObjectRef<String?>
) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, source: String?, sensorData: ItemSensorData?) {
        when (type) {
            // SKU selection
            32 -> {
                // Non-Int data is ignored for this code.
                if (data is Int) {
                    controller.updateCurrentSku(data)
                }
            }
            // Banner operation
            33 -> {
                if (data != null && data is ActOperation) {
                    // onActionClick runs before the link is opened, whether or not opening
                    // succeeds.
                    onActionClick()
                    // Opens the operation's url with the source "reader". The Boolean result
                    // decides between logging the click and falling back.
                    val success = DeepLinkHelper().open(context, data.url, "reader")
                    if (success) {
                        val eventId = data.id.toString()
                        // On success the click is logged to both mFbLogger and Sensors analytics,
                        // each keyed by the operation id.
                        MarketingEventLogger.mFbLogger.logEvent(
                            "event_banner_click",
                            bundleOf("position" to "29", "event_id" to eventId)
                        )
                        SensorsAnalyticsEvents.trackBannerClick(
                            data.id.toString(),
                            data.popPosition.toString(),
                            data.eventId,
                            data.groupId.toString()
                        )
                    }
                    if (!success) {
                        // A failed open hands control to onFallback and logs nothing.
                        onFallback()
                    }
                }
            }
            else -> {
                // Any other type code, including unknown ones, reaches onPaymentClick as long as
                // data is non-null, and the type is passed through unchanged. dataHolder must be
                // PaymentData, or the cast throws.
                if (data != null) {
                    onPaymentClick(
                        type,
                        data,
                        binding.paymentAutoUnlock.isChecked,
                        (dataHolder as PaymentData).balance?.type == 4,
                        channelRef.element,
                        platformRef.element
                    )
                }
            }
        }
    }
}
