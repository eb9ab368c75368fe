/*
 * A Runnable that runs one of two deferred actions, picked by kind and applied to target. Kind 0
 * treats target as a SideSheetBehavior and hands a view to it. Any other kind treats target as a
 * BookDao and renumbers shelf rows through bookShelfDao. Position goes to x in one branch and to
 * every DAO call in the other.
 */
package app.task

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.database.BookDao

class DelayedTask(val position: Int, val kind: Int, val target: Any) :
    Runnable {
    override fun run() {
        // Only 0 selects the first branch; every other kind, negative ones included, casts target
        // to BookDao.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = target as SideSheetBehavior<View>
                // If get() gives null, the run does nothing.
                val drawerView = behavior.o.get()
                if (drawerView != null) {
                    behavior.x(drawerView, position, false)
                }
            }

            else -> {
                // A target of the wrong type throws ClassCastException here.
                val bookDao = target as BookDao
                val db = bookDao.databaseHolder.database
                val localShelfBooks = db.bookShelfDao().listShelfBooks(position)
                // Store each book's current position as its shelf index
                localShelfBooks.forEachIndexed { index, item ->
                    db.bookShelfDao().updateShelfIndex(index, item.bookId, position)
                }
                val localShelfBookIds = db.bookShelfDao().listShelfBookIds(position)
                // Sort order counts down from the size of the first list, so three books get 3, 2
                // and 1. Rows with type above 0 use updateSortOrder; the rest also pass item.old.
                localShelfBookIds.forEachIndexed { index, item ->
                    if (item.type > 0) db.bookShelfDao().updateSortOrder(
                        localShelfBooks.size.toFloat() - index,
                        item.bookId,
                        position
                    ) else db.bookShelfDao()
                        .updateSortOrderWithOld(
                            localShelfBooks.size.toFloat() - index,
                            position,
                            item.bookId,
                            item.old
                        )
                }
            }
        }
    }
}
