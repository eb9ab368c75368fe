/*
 * Checks the selection adapter's drag and selection clearing on plain data, with no screen. The
 * shelf helper builds an entry for a book id, optionally inside a folder. Only the book id, the
 * folder name and the sortOrder set on the folder matter here.
 */
package app.framework.common.ui.library

import app.model.BookShelf
import app.model.ExtendBookShelf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibrarySelectAdapterTest {
    private fun shelf(bookId: Int, folder: String = "") =
        ExtendBookShelf(BookShelf(bookId = bookId, folderName = folder), 0, 0, 0, null, 0L, true, false, 0L)

    private fun LibrarySelectAdapter.ids() = data.map { it.bookShelf.bookId }

    @Test
    fun dragShiftsTheBooksBetweenBothWays() {
        val adapter = LibrarySelectAdapter()
        adapter.setNewData(arrayListOf(shelf(1), shelf(2), shelf(3), shelf(4), shelf(5)))
        // Moving the item at index 3 to index 0 shifts the books before it down one place: [1, 2,
        // 3, 4, 5] becomes [4, 1, 2, 3, 5].
        adapter.moveItem(3, 0)
        assertEquals(listOf(4, 1, 2, 3, 5), adapter.ids())
        // Moving the other way, the item at index 0 goes to the end: [4, 1, 2, 3, 5] becomes [1,
        // 2, 3, 5, 4].
        adapter.moveItem(0, 4)
        assertEquals(listOf(1, 2, 3, 5, 4), adapter.ids())
    }

    @Test
    fun clearingSelectionResetsFolderCountsAndReportsZero() {
        val adapter = LibrarySelectAdapter()
        val folder = shelf(0, "Novels").apply { sortOrder = 2 }
        adapter.setNewData(arrayListOf(shelf(1), folder))
        adapter.selectedIds.add(1)
        // The test observer subscribes before the clear so that the emitted count is caught;
        // assertValue then requires exactly one value, 0.
        val counts = adapter.selectionSignal.subject.test()
        adapter.clearSelection()
        assertTrue(adapter.selectedIds.isEmpty())
        // The folder entry's sortOrder, set to 2 above, must be reset to 0 by clearSelection.
        assertEquals(0, folder.sortOrder)
        counts.assertValue(0)
    }
}
