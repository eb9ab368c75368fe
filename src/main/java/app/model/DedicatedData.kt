/*
 * Pairs a required book and coupon with two flags; only claimed can change after construction.
 */
package app.model

data class DedicatedData(
    val book: DedicatedBook,
    val coupon: DedicatedCoupon,
    var claimed: Boolean = false,
    val isReceivedCoupon: Boolean = false,
)
