/*
 * Combines payment channels with purchasable products, a title and hasMore; payList is a read-only
 * getter over the same products list, not a separate copy.
 */
package app.model

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel> = emptyList(),
    val products: List<com.elritix.domain.model.PurchaseProduct> = emptyList(),
    val title: String = "",
    val hasMore: Boolean = false,
) {
    /** The top-up dialog reads the products under this name. */
    val payList: List<com.elritix.domain.model.PurchaseProduct> get() = products
}
