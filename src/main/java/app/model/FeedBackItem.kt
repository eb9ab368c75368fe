/*
 * Describes one feedback post: author, content, images, reply count, a tips flag, and a Long id
 * and timestamp.
 */
package app.model

data class FeedBackItem(
    val type: Int = 0,
    val nickname: String = "",
    val avatarUrl: String = "",
    val content: String = "",
    val images: List<String> = emptyList(),
    val replyCount: Int = 0,
    val showTips: Boolean = false,
    val timestamp: Long = 0L,
    val id: Long = 0L,
)
