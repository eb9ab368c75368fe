package app.framework.common.ui.reader_group

import resource.Resource

/**
 * Applies the emitted index to the reader view.
 */
class ChapterIndexObserver(private val fragment: WelvaNoFragment) : (Resource<Int>) -> Unit {
    override fun invoke(p1: Resource<Int>) {
        // A resource without data leaves the current page unchanged.
        p1.data?.let { fragment.readerBinding.readerPageView.currentPage = it }
    }
}
