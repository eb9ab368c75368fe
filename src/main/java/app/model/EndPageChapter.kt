/*
 * Holds one chapter's id, name, content text and title, defaulting to empty or zero.
 */
package app.model

data class EndPageChapter(
    val chapterId: Int = 0,
    val chapterName: String = "",
    val content: String = "",
    val title: String = "",
)
