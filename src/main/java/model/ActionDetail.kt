/*
 * Holds one action dialog entry as built by toActionDetail. Every field has a default, and that
 * mapper never sets books, so books stays empty there.
 */
package model

import app.model.Book

/**
 * The two areas are arrays, so the generated equals and hashCode compare them by reference, not by
 * content.
 */
data class ActionDetail(
    val id: Int = 0,
    val dialogId: Int = 0,
    val type: Int = 0,
    val title: String = "",
    val desc: String = "",
    val imageUrl: String = "",
    val confirmText: String = "",
    val confirmArea: FloatArray = FloatArray(0),
    val cancelArea: FloatArray = FloatArray(0),
    val targetPage: String = "",
    val reportType: String = "",
    val reportSource: String = "",
    val reportExtra: String = "",
    val count: Int = 0,
    val unit: Int = 0,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val books: List<Book> = emptyList(),
)
