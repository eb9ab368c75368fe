/*
 * Handles taps in the main library grid. An entry with bookId 0 is a folder: the tap opens it,
 * loads its books into folderBookAdapter, sets the folder key and drag tag, switches the name mode
 * and shows the folder background. For a book, selection mode toggles its id and publishes the
 * selected count; otherwise the tap opens the reader or shows the comic toast.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import app.ui.binding.LibraryFolderBinding

class LibraryItemClickListener(
  val fragment: LibraryFragment,
) : OnItemClickListener() {

  override fun onSimpleItemClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
  ) {
    val fragment = this.fragment
    val bookShelf = fragment.selectAdapter.getData()[position].bookShelf
    val bookId = fragment.selectAdapter.getData()[position].bookShelf.bookId
    // A non-zero id is a book; the else branch below treats id 0 as a folder entry.
    if (bookId != 0) {
        val isSelecting = fragment.folderBinding.selectGroup.visibility == 0
        if (isSelecting) {
            val adapter = fragment.selectAdapter
            val item = adapter.getItem(position)
            val booShelfId = item.bookShelf.bookId

            // Tapping toggles the id, so a second tap undoes the first. The emitted count is the
            // size after the toggle, so 2 selected plus one more gives 3.
            if (adapter.selectedIds.contains(booShelfId)) {
                adapter.selectedIds.remove(item.bookShelf.bookId)
            } else {
                adapter.selectedIds.add(item.bookShelf.bookId)
            }

            val currentCount = adapter.selectedIds.size
            adapter.selectionSignal.subject.onNext(currentCount)
            adapter.notifyItemChanged(position, 0)
        } else {
            val isComic = bookShelf.bookType == 3 || bookShelf.bookType == 6
            if (isComic) {
                ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.library_warn_comic))
            } else {
                val context = fragment.requireContext()
                ReaderActivity.Navigator.startAuto(
                  context,
                  bookId,
                  source = "library"
                )
            }
        }
    } else {
        val folderName = fragment.selectAdapter.getData()[position].bookShelf.folderName
        fragment.folderName = folderName
        val binding = fragment.folderBinding

        // The folder list jumps back to the top only when its last row is partly visible.
        if (fragment.isLastRowPartlyVisible(binding.folderRv)) {
            binding.folderRv.scrollToPosition(0)
        }

        fragment.folderBookAdapter.setNewData(fragment.selectAdapter.getData()[position].list)
        val folderBookAdapter = fragment.folderBookAdapter
        val folderName2 = fragment.folderName
        // The folder name becomes the key under which the folder listener counts selections.
        folderBookAdapter.currentFolderKey = folderName2

        // The drag callback is tagged with the same folder name.
        fragment.folderDragCallback.dragTag =
          fragment.selectAdapter.getData()[position].bookShelf.folderName

        // The first argument is true outside manage mode and false inside it; the other two are
        // always false.
        when (fragment.isManageMode) {
          false -> fragment.switchFolderNameMode(true, false, false)
          else -> fragment.switchFolderNameMode(false, false, false)
        }

        fragment.folderBinding.bgFolderView.visibility = View.VISIBLE
    }
  }
}
