/*
 * Handles a long press on a book inside an open folder when selection mode is off. It vibrates,
 * opens the book info dialog with the folder flag set, and logs "lib_book_long_click" with "dir"
 * set to "true". Unlike the grid listener, it has no manage-mode or folder-name check.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import app.model.ExtendBookShelf
import ff.Haptics
import group.deny.app.analytics.MarketingEventLogger

class LibraryFolderLongClickListener(
  val fragment: LibraryFragment,
) : OnItemLongClickListener() {

  override fun onSimpleItemLongClick(
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int,
  ) {
    val fragment = this.fragment
    if (fragment.folderBinding.selectGroup.visibility != 0) {
      val data = adapter.getData()

      // A position past the end of the data is ignored instead of indexing out of range.
      if (data.size > position) {
        val item = data[position] as ExtendBookShelf
        Haptics.vibrate(fragment.requireContext())
        fragment.showBookInfoDialog(item, true)
        val params = bundleOf(
          Pair("dir", "true")
        )
        MarketingEventLogger.mFbLogger.logEvent("lib_book_long_click", params)
        MarketingEventLogger.mAnalytics.setDebugMode(true)
      }
    }
  }
}
