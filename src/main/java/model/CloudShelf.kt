/*
 * One shelf entry per bookId. cover is nullable, and the other fields default to zero, empty or
 * false, so an entry can be built from any subset of fields.
 */
package model

import app.model.Image

data class CloudShelf(
    val bookId: Int = 0,
    val favTime: Long = 0L,
    val bookName: String = "",
    val bookUpdate: Long = 0L,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val cover: app.model.Image? = null,
    val isGive: Boolean = false,
    val status: Int = 0,
)
