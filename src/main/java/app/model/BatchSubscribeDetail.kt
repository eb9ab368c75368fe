/*
 * One entry of chapter count, price, discount and title, keyed by id.
 */
package app.model

data class BatchSubscribeDetail(
    val id: Int = 0,
    val chapterCount: Int = 0,
    val price: Int = 0,
    val discount: Int = 0,
    val title: String = "",
)
