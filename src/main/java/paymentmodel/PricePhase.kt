/*
 * An offer's display price and its amount in micros, millionths of a unit.
 */
package paymentmodel

data class PricePhase(
    val offerId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
)
