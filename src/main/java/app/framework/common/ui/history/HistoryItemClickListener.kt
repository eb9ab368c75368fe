/*
 * Handles taps on rows of the history list in one of two modes, chosen by whether the fragment's
 * select group is visible. In edit mode, a tap toggles the row's book id and position in the
 * adapter's selection sets, publishes the new count and redraws the row. Otherwise, it opens the
 * book in the reader with the referrer "history", or shows only a warning for some item types.
 */
package app.framework.common.ui.history

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R

class HistoryItemClickListener(
    private val fragment: HistoryFragment
) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Unit = with(fragment) {
        // While the edit layout is shown, a click toggles the selection instead of opening the book
        if (binding!!.selectGroup.visibility == View.VISIBLE) {
            mAdapter.apply {
                val bookId = getItem(position).id
                // The book id and the row position are added or removed together, so both sets
                // change for the same rows.
                val selectedIds = selectedIds
                val deletedIds = deletedIds
                if (selectedIds.contains(bookId)) {
                    selectedIds.remove(bookId)
                    deletedIds.remove(position)
                } else {
                    selectedIds.add(bookId)
                    deletedIds.add(position)
                }
                // The count is emitted after every toggle, so observers receive 0 once the last
                // item is deselected.
                selectionState.subject.onNext(selectedIds.size)
                notifyItemChanged(position)
            }
        } else {
            mAdapter.data[position].let {
                val bookId = it.id
                when (it.type) {
                    // These types are not opened in the reader, only a warning is shown
                    3, 6 -> ToastsAndDimens.showShortToast(
                        requireContext(),
                        getString(R.string.library_warn_comic)
                    )
                    else -> ReaderActivity.Navigator.start(
                        requireContext(),
                        bookId = bookId,
                        referrer = "history"
                    )
                }
            }
        }
    }

}
