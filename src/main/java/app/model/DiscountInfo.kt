/*
 * Discount record with integer counts, a description and Long expiryTime.
 */
package app.model

data class DiscountInfo(
    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Long,
)
