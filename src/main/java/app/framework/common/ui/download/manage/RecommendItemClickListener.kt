/*
 * Opens the reader for the tapped book in the list held by mEmptyAdapter and records the click for
 * analytics. The row position is used as both the group and page index, and the given Recommend's
 * id as the recommendation id.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.analytics.SensorsAnalytics
import app.model.Recommend

class RecommendItemClickListener(private val fragment: ChapterDownloadManageFragment,
        private val source: Recommend) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The reader launch and the analytics event are both tagged with the page name
        // download_list.
        ReaderActivity.start(fragment.requireContext(), fragment.mEmptyAdapter.data[position].id,
                eventLocation = "download_list")
        SensorsAnalytics.trackItemClickWithDefaults(
                indexInGroup = position,
                indexInPage = position,
                recommendId = source.id.toString(),
                page = "download_list",
                bookId = fragment.mEmptyAdapter.data[position].id.toString()
        )
    }
}
