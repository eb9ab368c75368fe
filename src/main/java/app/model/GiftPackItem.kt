/*
 * Describes a gift pack by id, name, image, price and count.
 */
package app.model

data class GiftPackItem(
    val id: Int = 0,
    val name: String = "",
    val image: String = "",
    val price: Int = 0,
    val num: Int = 0,
)
