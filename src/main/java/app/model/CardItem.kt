/*
 * One card entry with coin, price, days and status, all defaulted.
 */
package app.model

data class CardItem(
    val id: Int = 0,
    val name: String = "",
    val coin: Int = 0,
    val price: Int = 0,
    val days: Int = 0,
    val type: Int = 0,
    val status: Int = 0,
    val desc: String = "",
)
