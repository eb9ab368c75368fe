/*
 * Models one reader page as a data class. Equality and copies cover only the constructor values,
 * while the extra data, the flags and the comment counts are mutable fields that the reader sets
 * after building the page.
 */
package com.welvano.app.model

import jd.ChapterEntry
import jd.ChapterLine

/**
 * One page of the reader: its style, the chapter it belongs to, the laid-out page of text with its
 * index and the chapter's page count, the chapter title and text, the title's lines and the page
 * label ("3/12"). extra carries the data of the page's extra view (unlock, payment, cover).
 */
data class PageItem(
    val style: PageStyle,
    val chapterId: Int,
    val chapter: ChapterEntry,
    val pageIndex: Int,
    val pageCount: Int,
    val title: String,
    val content: String,
    val titleLines: List<ChapterLine>,
    val pageLabel: String
) {
    var extra: Any? = null
    var isBookEnd = false
    var showBookmark = false
    /**
     * Maps a paragraph number to its comment count, and stays empty until it is set.
     */
    var commentCounts: Map<Int, Int> = emptyMap()

    /** The extra view's data: a new one makes the page draw again. */
    val extraKey: Any? get() = extra

    enum class PageStyle { COVER, CONTENT, LOADING, UNLOCK, PAYMENT, LOGIN, ERROR }
}
