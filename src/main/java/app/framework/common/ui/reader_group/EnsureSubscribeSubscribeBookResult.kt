/*
 * Reacts to the result of a subscribe request. On EmptyState it clears both view-model caches,
 * shows loading, reloads content at the fragment's targetPosition and enqueues a download of the
 * book. On Error it hides loading and hands the text MessageTransformer builds from the error's
 * message and code to i. Any other state does nothing.
 */
package app.framework.common.ui.reader_group

import resource.Resource
import resource.ResourceState
import androidx.lifecycle.i
import group.deny.app.data.worker.WorkEnqueuer
import message.MessageTransformer

private class EnsureSubscribeSubscribeBookResult(private val f: WelvaNoFragment) : (Resource<Boolean>) -> Unit {
    override fun invoke(it: Resource<Boolean>) {
        when (val state = it.state) {
            ResourceState.EmptyState -> {
                f.viewModel().apply {
                    // The caches are evicted before loadContent runs, so no page or content entry
                    // from before the subscription is left.
                    pageCache.evictAll()
                    // 重置正文cache
                    contentCache.evictAll()
                }
                val position = f.targetPosition
                f.showLoading(true)

                f.viewModel().loadContent(0, position, true)

                // cache is the inverse of noAutoDownload, so it is true unless the fragment opts
                // out of automatic download.
                WorkEnqueuer.enqueueDownloadBook(bookId = f.bookId(), cache = !f.noAutoDownload)
            }
            is ResourceState.Error -> {
                f.showLoading(false)
                f.requireContext().i(
                    MessageTransformer.transform(
                        f.requireContext(),
                        state.message,
                        state.code
                    )
                )
            }
        }
    }
}
