/*
 * Handles a book subscription result: the idle state loads the selected chapter and schedules
 * downloads, and the error state clears loading and toasts a localized message. Any other state is
 * ignored.
 */
package app.framework.common.ui.reader

import errors.ErrorMessages
import group.deny.app.data.worker.DownloadWorker
import resource.LoadState
import resource.Resource
import util.ToastUtil

internal class EnsureSubscribeBookResult(private val fragment: ReaderFragment) : (Resource<Boolean>) -> Unit {
    override fun invoke(it: Resource<Boolean>) {
        val state = it.state
        when {
            // 订阅成功
            state == LoadState.IdleState -> {
                // selectedChapterId is the chapter set by InitPageViewListener on reload or
                // download, so reading resumes there.
                fragment.loadChapter(fragment.selectedChapterId)
                // The flag passed is the inverse of the fragment's isSubscribed value.
                DownloadWorker.schedule(fragment.bookId, !fragment.isSubscribed)
            }

            // 订阅出错
            state is LoadState.ErrorState -> {
                fragment.setLoading(false)
                // The toast text comes from the error's desc and code.
                fragment.requireContext().let { context ->
                    ErrorMessages.getMessage(
                        context,
                        state.desc,
                        state.code
                    )
                }.also {
                    ToastUtil.showToast(fragment.requireContext(), it)
                }
            }
        }
    }
}
