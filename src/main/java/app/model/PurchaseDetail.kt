/*
 * Holds an order's amounts, product, channel and currency code.
 */
package app.model

data class PurchaseDetail(
    val orderFee: Float,
    val orderCoin: Int,
    val orderPremium: Int,
    val orderModify: Int,
    val productName: String,
    val channelName: String,
    val currencyCode: String
) {
    /**
     * Gives zero amounts and empty strings for callers that need a default instance.
     */
    constructor() : this(0f, 0, 0, 0, "", "", "")
}
