package com.welvano.app.model

import readerpage.ReaderPageItem

/** A loading page standing in for a chapter while it is fetched. */
data class PlaceholderChapterModel(val id: Int, val prevId: Int?, val nextId: Int?) : ReaderPageItem
