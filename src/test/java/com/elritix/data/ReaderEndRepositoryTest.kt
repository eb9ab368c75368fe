/*
 * Checks two reader end-page queries against LocalServer's seed data. One is the same-author list
 * for book 101, with and without the current book. The other is the end-page recommendation that
 * must skip the finished book.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.network.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderEndRepositoryTest {

    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @Test
    fun sameAuthorBooksLeaveTheCurrentBookOutUnlessAsked() {
        val repository = BookDataRepository(store)
        // The second argument 0 leaves book 101 out and 1 keeps it. The ids are sorted because
        // their order isn't what is checked.
        assertEquals(listOf(104), repository.getSameAuthorBooks(101, 0).blockingGet().map { it.id })
        assertEquals(listOf(101, 104), repository.getSameAuthorBooks(101, 1).blockingGet().map { it.id }.sorted())
    }

    @Test
    fun endPageRecommendationsSkipTheFinishedBookAndTellThePageCount() {
        // Asked with book 101 and the arguments 0, 5 and 1, the reply is one book that carries the
        // total page count.
        val book = RecommendDataRepository(store).getEndPageBooks(101, 0, 5, 1).blockingGet()
        assertEquals(3, book.totalPages)
        assertEquals(book.bookId, book.id)
        assertEquals(true, book.id != 101)
    }
}
