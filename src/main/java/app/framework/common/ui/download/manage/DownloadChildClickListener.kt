/*
 * Handles taps on a download row's cancel button. A row with status 2 sets the worker's shared
 * downloadState to 2. Any other row runs DeleteChapterTask on the io scheduler.
 */
package app.framework.common.ui.download.manage

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.opomah.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

class DownloadChildClickListener(private val fragment: ChapterDownloadManageFragment) : OnItemChildClickListener() {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicks on any other child view fall through and are ignored.
        if (view?.id == R.id.download_item_cancel) {
            if (fragment.mAdapter.data[position].status == 2) {
                DownloadChaptersWorkerNovelCat.downloadState = 2
            } else {
                val viewModel = fragment.mViewModel
                val bookId = fragment.mAdapter.data[position].bookId
                // The row's bookId is passed as DeleteChapterTask's chapterId, and the work runs
                // on an io thread rather than the caller's.
                val disposable = CompletableFromAction(DeleteChapterTask(viewModel, bookId))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                // The subscription is added to the view model's disposables container.
                viewModel.disposables.add(disposable)
            }
        }
    }
}
