/*
 * RxJava Action that emits true to the detail screen's libraryActionCompleted for kind 0, or false
 * to the library screen's loading stream for any other kind.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import app.framework.common.ui.library.LibraryViewModel

/**
 * rx Action 适配器：[kind] 为 0 时作用于 BookDetailViewModel，否则作用于 LibraryViewModel。
 */
class BookDetailLibraryAction(val viewModel: ViewModel, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            // A kind that does not match the ViewModel's type fails at this cast with
            // ClassCastException.
            0 -> (viewModel as BookDetailViewModel).let { it.libraryActionCompleted.onNext(true) }
            else -> (viewModel as LibraryViewModel).let { it.loading.onNext(false) }
        }
    }
}
