/*
 * Holds subscribed ids as an IntArray, with a permanent flag and an expiry time.
 */
package app.model

data class SubscribeIds(
    val ids: IntArray = intArrayOf(),
    val permanent: Boolean = false,
    val expireTime: Long = 0L,
)
