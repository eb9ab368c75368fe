package api

import io.reactivex.internal.operators.single.SingleMap

interface ChapterApi {
    fun fetchBookInfo(page: Int): SingleMap<*, *>
    fun fetchBookPage(page: Int, pageSize: Int): SingleMap<*, *>
    fun fetchChapterList(page: Int): SingleMap<*, *>
    fun fetchRecentBooks(page: Int, pageSize: Int, type: Int): SingleMap<*, *>
    fun fetchBookTags(page: Int): SingleMap<*, *>
}
