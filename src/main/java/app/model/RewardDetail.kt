/*
 * Records one reward with its book, coin and premium amounts, type and time.
 */
package app.model

data class RewardDetail(
    val id: Int = 0,
    val bookId: Int = 0,
    val bookName: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val type: Int = 0,
    val time: Long = 0L,
)
