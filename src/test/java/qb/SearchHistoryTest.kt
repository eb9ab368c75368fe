/*
 * Runs the search-history DAO against the database that DatabaseHolder builds under Robolectric:
 * after three inserts, getKeywords(n) must give at most n keywords, newest first, and deleting one
 * keyword or all of them must show in the next query.
 */
package qb

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sb.SearchHistory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {

    @Test
    fun keywordsComeNewestFirstAndClear() {
        val database = DatabaseHolder(RuntimeEnvironment.getApplication()).appDataBase
        val dao = database.searchHistoryDao
        dao.insert(SearchHistory("dragon", bookId = 3))
        dao.insert(SearchHistory("sea", bookId = 4))
        dao.insert(SearchHistory("moon", bookId = 5))

        // A limit of 2 over three rows drops the oldest one, dragon.
        assertEquals(listOf("moon", "sea"), dao.getKeywords(2).blockingGet())

        dao.delete("sea")
        assertEquals(listOf("moon", "dragon"), dao.getKeywords(5).blockingGet())

        dao.deleteAll()
        assertEquals(emptyList<String>(), dao.getKeywords(5).blockingGet())
        database.close()
    }
}
