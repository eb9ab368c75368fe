/*
 * Adapts a ViewModel into an RxJava Action whose run() either signals completion on the book
 * detail screen or refreshes the reader and resets its state, with kind picking the branch.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.BookReaderViewModel
import resource.Resource
import resource.ResourceState

/**
 * rx Action 适配器：[kind] 为 0 时作用于 BookDetailViewModel，否则作用于 BookReaderViewModel。
 */
class BookDetailAction(val viewModel: ViewModel, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            // Every kind other than 0 takes the reader branch, so the ViewModel must match kind or
            // the cast throws ClassCastException.
            0 -> (viewModel as BookDetailViewModel).let { it.actionCompleted.onNext(true) }
            else -> (viewModel as BookReaderViewModel).let {
                it.refresh()
                // Normal state with null data is emitted only after refresh() has been called.
                it.state.onNext(Resource(ResourceState.Normal, null))
            }
        }
    }
}
