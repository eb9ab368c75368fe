/*
 * A serializable recommendation section holding lists of books, banners, channels and tags, each
 * empty by default.
 */
package app.model

import java.io.Serializable

data class Recommend(
    val id: Int = 0,
    val title: String = "",
    val name: String = "",
    val type: String = "",
    val books: List<Book> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val channels: List<Channel> = emptyList(),
    val tags: List<TagItem> = emptyList(),
    val topicId: Int = 0,
) : Serializable
