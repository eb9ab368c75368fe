/*
 * A product's price, currency and, for subscriptions, optional offer phases.
 */
package paymentmodel

data class PurchaseCallback(
    val productId: String,
    val currency: String,
    val priceStr: String,
    val priceCentsValue: Long,
    val isSub: Boolean = false,
    val hasOfferPlans: Boolean = false,
    val offerPlans: List<PricePhase> = emptyList(),
)
