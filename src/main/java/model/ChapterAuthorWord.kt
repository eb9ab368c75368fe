/*
 * Four fields keyed by chapterId, with the date held as a string.
 */
package model

data class ChapterAuthorWord(
    val chapterId: Int = 0,
    val name: String = "",
    val text: String = "",
    val date: String = "",
)
