package com.welvano.app.model

import readerpage.ReaderPageItem

/** A chapter the server keeps back (code 5002): its title and the server's text. */
data class RestrictedChapterItem(
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val title: String,
    val message: String,
    val chapterCount: Int
) : ReaderPageItem
