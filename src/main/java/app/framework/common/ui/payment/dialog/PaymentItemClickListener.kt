/*
 * Routes item clicks from the payment dialog's Epoxy list to PaymentDialogFragment by event code.
 * Selecting a product updates the fragment's selection and current product, then logs a
 * start-purchase event to Sensors and an added-to-cart event to Facebook. Choosing a channel by
 * name loads that channel's product list through the view model, and an Int item moves the
 * controller's current sku. An item of the wrong type, or an unknown event code, does nothing.
 */
package app.framework.common.ui.payment.dialog

import androidx.core.os.bundleOf
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProductItem
import com.facebook.appevents.AppEventsConstants
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

class PaymentItemClickListener(val fragment: PaymentDialogFragment) : EpoxyOnItemClickListener {

    // 13: product chosen, 15: payment channel chosen by name, 32: current sku index
    override fun onClick(event: Int, item: Any?, itemType: String?, data: ItemSensorData?) {
        when (event) {
            13 -> {
                if (item is PaymentProductItem) {
                    fragment.selectProduct(item.product.id, fragment.currPlatform)
                    fragment.currentProduct = item.product
                    val product = item.product
                    // priceValue is parsed as an Int, so a non-integer string such as "12.5", or
                    // an empty one, counts as 0 coins instead of throwing.
                    val price = product.priceValue.toIntOrNull() ?: 0
                    // purchaseValue divides price by 100.0f, so a price of 499 is sent as 4.99.
                    SensorsAnalyticsEvents.trackStartPurchase(
                        coinsValue = price,
                        purchaseValue = product.price / 100.0f,
                        vouchersValue = product.rewardCoin.toIntOrNull() ?: 0,
                        productId = product.id,
                        purchaseType = fragment.orderType.value.toString(),
                        sourcePage = fragment.sourcePage.value,
                        purchaseMethod = fragment.currPlatform,
                        eventId = fragment.eventId.value,
                        eventType = fragment.eventType.value,
                        bookId = fragment.bookId.value
                    )
                    // A null book id is logged as "0", so the event is always sent.
                    val fbId = fragment.bookId.value ?: "0"
                    // The currency is always sent as "USD", whatever the product is.
                    MarketingEventLogger.mFbLogger.logEvent(
                        AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                        bundleOf(
                            AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                            AppEventsConstants.EVENT_PARAM_CONTENT_ID to fbId,
                            AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"
                        )
                    )
                }
            }
            15 -> {
                if (item is String) {
                    // find returns the first platform whose channelName equals the clicked string.
                    // If two platforms share a name, the later one is never used, and if none
                    // match, no product request is made.
                    val platform = fragment.platforms.find {
                        it.channelName == item
                    }

                    platform?.let {
                        fragment.viewModel.getProductList(
                            channel = platform.channelCode,
                            channelName = platform.channelName
                        )
                    }
                }
            }
            32 -> {
                if (item is Int) {
                    fragment.controller.updateCurrentSku(item)
                }
            }
        }
    }
}
