/*
 * Declares paged fetches that all return SingleMap with an unknown upstream type; three fix the
 * emitted type to a list of CostDetail, CostBook or BatchSubscribeDetail, and fetchBookInfo and
 * fetchBookTags leave it starred.
 */
package api

import app.model.BatchSubscribeDetail
import app.model.CostBook
import app.model.CostDetail
import io.reactivex.internal.operators.single.SingleMap

interface ChapterApi {
    fun fetchBookInfo(page: Int): SingleMap<*, *>
    fun fetchBookPage(page: Int, pageSize: Int): SingleMap<*, List<CostDetail>>
    fun fetchChapterList(page: Int): SingleMap<*, List<CostBook>>
    fun fetchRecentBooks(page: Int, pageSize: Int, type: Int): SingleMap<*, List<BatchSubscribeDetail>>
    fun fetchBookTags(page: Int): SingleMap<*, *>
}
