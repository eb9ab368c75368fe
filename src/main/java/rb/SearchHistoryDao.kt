/*
 * Adds search rows, reads recent distinct keywords, and deletes one keyword's rows or all rows.
 */
package rb

import io.reactivex.Single
import sb.SearchHistory

interface SearchHistoryDao {
    fun insert(history: SearchHistory)

    /**
     * The newest distinct keywords first.
     */
    fun getKeywords(limit: Int): Single<List<String>>

    fun delete(keyword: String?)

    fun deleteAll()
}
