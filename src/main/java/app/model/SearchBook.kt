/*
 * Describes a search result book with a nullable cover, intro, category and tags strings, a word
 * count, a score and an author.
 */
package app.model

data class SearchBook(
    val id: Int = 0,
    val name: String = "",
    val cover: Image? = null,
    val intro: String = "",
    val category: String = "",
    val tags: String = "",
    val status: Int = 0,
    val wordCount: Int = 0,
    val score: Float = 0f,
    val authorName: String = "",
)
