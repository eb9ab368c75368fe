package api

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2
import ld.s_2
import app.model.ApiError

/**
 * Shelf queries and edits; deletion exists both by integer id and by string id.
 */
interface ShelfApi {
    fun loadShelfPage(page: Int): s_2<ApiError>
    fun getBookshelf(pageSize: Int): q_2<*>
    fun deleteBooks(bookIds: List<*>): i_2<*>

    fun getProgress(bookId: Int): i_2<*>
    fun refreshShelf(): i_2<*>

    /**
     * A null book id is allowed here.
     */
    fun getSyncState(bookId: Int?): i_2<*>

    fun removeBook(bookId: String): i_2<*>
    fun deleteBook(bookId: Int): i_2<*>

    fun clearHistory(): i_2<*>
}
