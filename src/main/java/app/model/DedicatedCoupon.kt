/*
 * Describes a coupon by its ids, received count and amount, all defaulting to zero.
 */
package app.model

data class DedicatedCoupon(
    val couponId: Int = 0,
    val couponEventId: Int = 0,
    val receiveNum: Int = 0,
    val amount: Int = 0,
)
