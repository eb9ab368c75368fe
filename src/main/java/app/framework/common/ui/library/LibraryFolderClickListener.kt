/*
 * Handles taps on books inside an open folder. When selection mode is off, it opens the book in
 * the reader, except for comic types, which show a warning toast. In selection mode, it toggles
 * the book's id in the adapter's selected set and keeps a selected count for each folder in
 * cachedItems under currentFolderKey. It then publishes that folder count and the total selection
 * size and redraws the tapped item.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import app.model.ExtendBookShelf

class LibraryFolderClickListener(
  val fragment: LibraryFragment,
) : OnItemClickListener() {

  override fun onSimpleItemClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
  ) {
    val fragment = this.fragment
    if (fragment.folderBinding.selectGroup.visibility != 0) {
      val bookShelf = (fragment.folderBookAdapter.getData()[position] as ExtendBookShelf).bookShelf
      val bookId = (fragment.folderBookAdapter.getData()[position] as ExtendBookShelf).bookShelf.bookId
      // An id of 0 does nothing.
      if (bookId != 0) {
        // Book types 3 and 6 are the ones that get the comic warning.
        val isComic = bookShelf.bookType == 3 || bookShelf.bookType == 6
        if (isComic) {
          val context = fragment.requireContext()
          ToastsAndDimens.showShortToast(context, fragment.getString(R.string.library_warn_comic))
        } else {
          ReaderActivity.Navigator.startAuto(
            fragment.requireContext(),
            bookId,
            source = "library"
          )
        }
      }
    } else {
      val folderBookAdapter = fragment.folderBookAdapter
      val item = folderBookAdapter.getItem(position)
      val bookId = item.bookShelf.bookId

      if (folderBookAdapter.selectedIds.contains(bookId)) {
        folderBookAdapter.selectedIds.remove(item.bookShelf.bookId)

        if (folderBookAdapter.currentFolderKey.length > 0) {
          val count = folderBookAdapter.cachedItems[folderBookAdapter.currentFolderKey]
          // Deselecting with no stored count writes 0 rather than -1; otherwise the count drops by
          // one, so 2 becomes 1.
          if (count == null) {
            folderBookAdapter.cachedItems.put(folderBookAdapter.currentFolderKey, 0)
          } else {
            folderBookAdapter.cachedItems.put(
              folderBookAdapter.currentFolderKey,
              count - 1
            )
          }
        }
      } else {
        folderBookAdapter.selectedIds.add(item.bookShelf.bookId)
        // Selecting starts a missing count at 1 or raises an existing one, so 3 becomes 4.
        if (folderBookAdapter.currentFolderKey.length > 0) {
          val count = folderBookAdapter.cachedItems[folderBookAdapter.currentFolderKey]
          if (count == null) {
            folderBookAdapter.cachedItems.put(folderBookAdapter.currentFolderKey, 1)
          } else {
            folderBookAdapter.cachedItems.put(
              folderBookAdapter.currentFolderKey,
              count + 1
            )
          }
        }
      }

      // With an empty folder key, no folder count is kept or published, but the total selection
      // size is still emitted.
      if (folderBookAdapter.currentFolderKey.length > 0) {
        val key = folderBookAdapter.cachedItems[folderBookAdapter.currentFolderKey]
        if (key != null) {
          folderBookAdapter.folderSelection.subject.onNext(Pair(folderBookAdapter.currentFolderKey, key))
        }
      }

      val currentCount2 = folderBookAdapter.selectedIds.size
      folderBookAdapter.selectedCount.subject.onNext(currentCount2)
      // The payload 0 asks the adapter for a partial rebind instead of a full one.
      folderBookAdapter.notifyItemChanged(position, 0)
    }
  }
}
