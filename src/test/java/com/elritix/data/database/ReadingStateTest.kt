/*
 * Covers the reading state that BookDao keeps in the local database. Reading progress is stored
 * per user and book, a later update replaces the earlier one, and clearing local books drops only
 * that user's rows. Shelf order updates go through updateReadTask, and an order with too many
 * decimals makes the whole shelf get renumbered.
 */
package com.elritix.data.database

import android.app.Application
import entity.BookShelfItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingStateTest {

    private val source = BookDao(DatabaseHolder(RuntimeEnvironment.getApplication()))

    @Test
    fun progressIsKeptPerUserUntilLocalBooksAreCleared() {
        // The later update for user 4 replaces chapter 1001 with 1002 at position 15, whatever the
        // syncWith value.
        source.update(bookId = 101, userId = 4, chapterId = 1001, progress = 120, syncWith = 2)
        source.update(bookId = 101, userId = 4, chapterId = 1002, progress = 15, syncWith = 0)
        source.update(bookId = 101, userId = 5, chapterId = 1001, progress = 9, syncWith = 1)

        val library = source.databaseHolder.database.bookDao()
        val row = library.find(4, 101)!!
        assertEquals(1002, row.chapterId)
        assertEquals(15, row.chapterPosition)

        // Only user 4's rows are cleared; user 5's progress on the same book stays.
        source.clearLocalBooks(4)
        assertNull(library.find(4, 101))
        assertEquals(1001, library.find(5, 101)!!.chapterId)
    }

    @Test
    fun anOrderWithTooManyDigitsRenumbersTheShelf() {
        val shelf = source.databaseHolder.database.bookShelfDao()
        shelf.insert(BookShelfItem(userId = 2, bookId = 31, tId = "31", orderIndex = 2f))
        shelf.insert(BookShelfItem(userId = 2, bookId = 32, tId = "32", orderIndex = 1f))

        // A whole-number order is stored exactly as given.
        source.updateReadTask(2, 3f, "32", "", true)
        assertEquals(3f, shelf.findBook(2, "32")!!.orderIndex)

        // 3.1234567 has seven decimals, so every order on the shelf is renumbered.
        source.updateReadTask(2, 3.1234567f, "31", "", true)
        // After renumbering, the top item (31, at about 3.12) becomes 0 and 32 (at 3) becomes -1,
        // so the relative order holds while the numbers count down.
        assertEquals(0f, shelf.findBook(2, "31")!!.orderIndex)
        assertEquals(-1f, shelf.findBook(2, "32")!!.orderIndex)
    }
}
