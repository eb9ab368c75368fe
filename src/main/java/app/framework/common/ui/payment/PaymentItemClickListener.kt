/*
 * Routes clicks from the payment screen's Epoxy list to actions on the owning PaymentFragment,
 * with the position argument choosing the kind of click. A product click starts an order through
 * the fragment's view model and logs purchase analytics. A banner click opens the banner's URL
 * through DeepLinkHelper and sends the user to login when that returns false. A channel-name click
 * selects the matching payment channel. The listener keeps no state of its own; everything it
 * reads or writes lives on the fragment.
 */
package app.framework.common.ui.payment

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity
import com.opomah.app.R
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.routing.DeepLinkHelper

class PaymentItemClickListener(val fragment: PaymentFragment) : EpoxyOnItemClickListener {
    override fun onClick(position: Int, key: Any?, viewMode: String?, sensorData: ItemSensorData?) {
        // Only position values 13, 14 and 15 are handled, each also requiring a key of a specific
        // type; anything else does nothing.
        when (position) {
            13 -> if (key is PaymentProductItem) {
                // A null product turns the whole click into a no-op, including analytics.
                key.product?.let { product ->
                    val platform = fragment.currPlatform
                    val productId = product.productId
                    // Without a product id no order can be created, so a toast is shown instead;
                    // selectedProduct and the analytics below still run in both cases.
                    if (productId != null) {
                        val dialog = fragment.loadingDialog()
                        dialog.message = fragment.getString(R.string.dialog_text_creating_order)
                        fragment.loadingDialog().show()
                        // The sku is stored under productId before createOrder is called, so it is
                        // already in orderSkus when the order request starts.
                        fragment.orderSkus[productId] = key.sku
                        // Quantity is fixed at 1. With no selected channel, empty strings are sent
                        // for payment type and country code rather than null.
                        fragment.viewModel.createOrder(productId, platform, 1, fragment.selectedChannel?.paymentType.orEmpty(), fragment.selectedChannel?.countryCode.orEmpty())
                    } else {
                        ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.text_create_order_failed))
                    }
                    fragment.selectedProduct = product
                    // Price is divided by 100 before tracking, so 499 is reported as 4.99; coins
                    // or bonusCoins that are null or not integers are reported as 0.
                    SensorsAnalyticsEvents.trackStartPurchase((product.coins?.toIntOrNull() ?: 0), product.price / 100f, (product.bonusCoins?.toIntOrNull() ?: 0), product.productId, "1", fragment.sourcePage.value as String, fragment.currPlatform, null, null, null)
                    MarketingEventLogger.mFbLogger.logEvent(
                        "fb_mobile_add_to_cart",
                        bundleOf("fb_content_type" to "product", "fb_content_id" to (fragment.source.value as String), "fb_currency" to "USD")
                    )
                }
            }
            14 -> if (key is ActOperation) { // actOperationItem
                // openUrl's Boolean result drives both branches: true logs the banner click to
                // both analytics loggers, false opens LoginActivity.
                val loginStatus = DeepLinkHelper().openUrl(fragment.requireContext(), key.url)
                if (loginStatus) {
                    val eventId = key.id.toString()
                    MarketingEventLogger.mFbLogger.logEvent("event_banner_click", bundleOf("position" to "23", "event_id" to eventId))
                    SensorsAnalyticsEvents.trackBannerClick(key.id.toString(), key.popPosition.toString(), key.eventId, key.groupId.toString())
                }
                if (!loginStatus) {
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                }
            }
            15 -> if (key is String) { // selectedChannel
                // The key is compared against each channel's channelName; only the first match is
                // used, and if none match nothing happens.
                fragment.channels.firstOrNull { it.channelName == key }?.run {
                    fragment.viewModel.onChannelSelected(channelCode, channelName, true)
                }
            }
        }
    }
}
