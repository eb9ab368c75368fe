/*
 * Declares search calls: getSearchHint answers synchronously with a String, the other two return
 * concrete RxJava operator types, and the companion forwards to BookShelfUpdateTask.
 */
package api

import com.elritix.data.BookShelfUpdateTask
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.i_2
import ld.s_2

interface SearchApi {
    fun searchWithFilter(
        query: String,
        category: String,
        status: String,
        orderBy: String,
        filter: String,
        limit: String,
    ): i_2<*>

    /**
     * Bit 8 sends a null author, 16 and 32 send empty orderBy and isbn, 128 sends a null
     * publisher, and the seventh argument is null for every mask; keyword, category and page
     * always pass through. Example: mask 40 (8 + 32) yields null author, the given orderBy, empty
     * isbn and the given publisher.
     */
    companion object {
        /** Replaces the arguments whose bits are set in mask with their defaults. */
        fun searchWithDefaults(
            api: BookShelfUpdateTask, keyword: String, category: String, page: Int,
            author: String?, orderBy: String?, isbn: String?, publisher: Int?, mask: Int
        ): s_2<*> = api.fetchResults(keyword, category, page,
            if (mask and 8 != 0) null else author,
            if (mask and 16 != 0) "" else orderBy,
            if (mask and 32 != 0) "" else isbn,
            null,
            if (mask and 128 != 0) null else publisher)
    }

    fun searchBooks(
        query: String,
        category: String,
        status: String,
        orderBy: String,
        filter: String
    ): SingleSubscribeOn<*>

    fun getSearchHint(query: String, category: String): String
}
