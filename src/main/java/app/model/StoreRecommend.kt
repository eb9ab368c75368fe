/*
 * Describes one store recommendation section: titles, books, banners, channels and tags, limit and
 * discount times with their texts, a link, a position, paging values and an Int type; every field
 * defaults to empty or zero.
 */
package app.model

data class StoreRecommend(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val books: List<Book> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val tags: List<TagItem> = emptyList(),
    val limitTime: Long = 0L,
    val limitText: String = "",
    val discountTime: Long = 0L,
    val discountText: String = "",
    val name: String = "",
    val link: String = "",
    val position: Int = 0,
    val recommendId: Int = 0,
    val nextPage: Int = 0,
    val total: Int = 0,
    val type: Int = 0,
)
