/*
 * Describes one purchasable product with its price, currency, coin and premium amounts.
 */
package app.model

data class FuelPackageCardDetail(
    val productId: String,
    val currency: String,
    val priceValue: Int,
    val coin: Int,
    val premium: Int,
    val type: String
)
