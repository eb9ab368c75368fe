/*
 * Holds a prize id, description, value, coin name and integer img.
 */
package app.model

data class RewardItem(
        val prize_id: Int,
        val desc: String,
        val value: Int,
        val coin_name: String,
        val img: Int
)
