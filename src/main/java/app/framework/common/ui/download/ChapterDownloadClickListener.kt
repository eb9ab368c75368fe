/*
 * Handles a tap on a chapter row. It moves the adapter's single selection to the tapped position
 * and redraws only the old and new rows. It then hands the item to the fragment's bindChapter.
 */
package app.framework.common.ui.download

import android.view.View
import app.model.ChapterDownloadItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChapterDownloadClickListener(
    val fragment: ChapterDownloadFragment
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter?.data?.get(position)?.let {
            if (it is ChapterDownloadItem) {
                val downloadAdapter = fragment.mAdapter
                val previousPosition = downloadAdapter.selectedPosition
                // Tapping the row that is already selected skips the redraw but still rebinds the
                // chapter. Rows that are not ChapterDownloadItem are ignored.
                if (position != previousPosition) {
                    downloadAdapter.selectedPosition = position
                    downloadAdapter.notifyItemChanged(previousPosition)
                    downloadAdapter.notifyItemChanged(downloadAdapter.selectedPosition)
                }
                ChapterDownloadFragment.bindChapter(fragment, it)
            }
        }
    }
}
