/*
 * Tests the shelf repository against its local database, with no app screen. Three rows are
 * inserted with update marks, two for user 7 and one for user 8, and user 7 is the signed-in user.
 * Clearing the marks must drop user 7's count from 2 to 0, leave user 8's count at 1 and keep both
 * of user 7's books on the shelf.
 */
package app.framework.common.ui.library

import android.app.Application
import app.model.UserInfo
import com.elritix.common.network.NetworkClient
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CoreStore
import entity.BookShelfItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryUpdateMarksTest {

    @Test
    fun clearingUpdateMarksClearsOnlyTheSignedInUsersShelf() {
        // Nothing listens on port 9: the marks live in the local database only.
        val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:9/"))
        // The signed-in user is set before any row is inserted or read, so the repository works
        // with user 7.
        store.user = UserInfo(id = 7)
        val dao = store.database.databaseHolder.database.bookShelfDao()
        dao.insert(BookShelfItem(userId = 7, bookId = 101, tId = "101", hasUpdate = true))
        dao.insert(BookShelfItem(userId = 7, bookId = 102, tId = "102", hasUpdate = true))
        dao.insert(BookShelfItem(userId = 8, bookId = 101, tId = "101", hasUpdate = true))
        val shelf = BookShelfDataRepository(store)
        // blockingFirst waits for the first count the stream emits.
        assertEquals(2, shelf.getBookShelfUpdateCount(7).blockingFirst())

        shelf.clearUpdateMarks()

        assertEquals(0, shelf.getBookShelfUpdateCount(7).blockingFirst())
        assertEquals(1, shelf.getBookShelfUpdateCount(8).blockingFirst())
        // Only the signed-in user's books come back, so the result is [101, 102]; user 8's row
        // would have made it [101, 101, 102].
        assertEquals(listOf(101, 102), shelf.getBookShelf().blockingFirst().map { it.bookId }.sorted())
    }
}
