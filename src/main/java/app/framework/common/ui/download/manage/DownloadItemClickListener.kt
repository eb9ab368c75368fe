/*
 * Handles taps on download rows in two modes. While the selection group is visible, a tap toggles
 * the row's book in the adapter's selection and publishes the new count. Otherwise, a row with
 * status 0 opens the reader for its book.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class DownloadItemClickListener(private val fragment: ChapterDownloadManageFragment) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ChapterDownloadManageFragment.getBinding(fragment).selectGroup.visibility == View.VISIBLE) {
            val selectAdapter = fragment.mAdapter
            val bookId = selectAdapter.getItem(position).bookId
            val selectedIds = selectAdapter.selectedIds
            val selectedPositions = selectAdapter.selectedPositions
            // Ids and positions are toggled together so both sets stay in step. For example,
            // tapping the same row twice leaves both sets as they were.
            if (selectedIds.contains(bookId)) {
                selectedIds.remove(bookId)
                selectedPositions.remove(position)
            } else {
                selectedIds.add(bookId)
                selectedPositions.add(position)
            }
            selectAdapter.selectionSubject.subject.onNext(selectedIds.size)
            // Redraws only this row so its selection state shows.
            selectAdapter.notifyItemChanged(position)
        } else {
            if (fragment.mAdapter.data[position].status == 0) {
                ReaderActivity.start(fragment.requireContext(), fragment.mAdapter.data[position].bookId)
            }
        }
    }
}
