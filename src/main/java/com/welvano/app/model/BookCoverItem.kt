package com.welvano.app.model

import app.model.Book
import readerpage.ReaderPageItem

/** The cover page before the first chapter, with how many chapters are downloaded. */
data class BookCoverItem(
    val book: Book,
    val id: Int,
    val prevId: Int?,
    val nextId: Int?,
    val downloadCount: Int
) : ReaderPageItem
