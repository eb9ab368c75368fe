package com.welvano.app.model

import readerpage.ReaderPageItem

/**
 * A chapter's text for the reader: progress is the saved position, bookmarks the bookmarked
 * positions (sorted), topPadding the extra room above the first page in pixels.
 */
data class ChapterModel(
    val id: Int,
    val title: String,
    val content: String,
    val progress: Int,
    val nextId: Int?,
    val bookmarks: List<Int>,
    val chapterCount: Int,
    val readPercent: Float,
    val topPadding: Float
) : ReaderPageItem
