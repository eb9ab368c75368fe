/*
 * Converts payment network models into app and domain purchase models. Most fields copy straight
 * across, and a product's type string is matched to an enum value.
 */
package mapper

import app.model.PaymentChannel
import app.model.PaymentResult
import com.elritix.data.network.model.PaymentChannelModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct

/**
 * sku is renamed skuId and status becomes code.
 */
fun PaymentResultModel.toPaymentResult(): PaymentResult =
    PaymentResult(orderId = orderId, skuId = sku, code = status, message = message, purchaseToken = purchaseToken)

/**
 * type matches an enum constant's name ignoring case, so "fuelbag" and "FUELBAG" both match. A
 * string that matches no constant falls back to FUELBAG.
 */
fun PurchaseProductModel.toPurchaseProduct(): PurchaseProduct = PurchaseProduct(
    id = id,
    price = price,
    currency = currency,
    type = PurchaseProduct.ProductType.values().firstOrNull { it.name.equals(type, true) }
        ?: PurchaseProduct.ProductType.FUELBAG,
    title = title,
    vouchers = vouchers,
    rewardVouchers = rewardVouchers,
    badge = badge,
    badgeColor = badgeColor,
    discount = discount,
    productId = productId,
)

/**
 * Arguments are positional and must follow PaymentChannel's constructor order.
 */
fun PaymentChannelModel.toPaymentChannel(): PaymentChannel = PaymentChannel(
    badgeColor, badgeText, channelCode, channelId, channelName, channelScale,
    currencyCode, paymentType, paymentLogo, countryCode, opcId
)
