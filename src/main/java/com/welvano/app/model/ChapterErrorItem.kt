package com.welvano.app.model

import readerpage.ReaderPageItem

/** A page telling why a chapter could not be shown. */
data class ChapterErrorItem(
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val title: String,
    val message: String,
    val chapterCount: Int
) : ReaderPageItem
