/*
 * After any successful result on this stream, asks the score view model to search this book's
 * score again; a non-numeric bookId is queried as 0.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class BookDetailSearchScoreSubscriber(private val fragment: BookDetailFragment) :
    (Resource<String>) -> Unit {
    override fun invoke(it: Resource<String>) {
        if (it.state == ResourceState.Success) {
            fragment.scoreViewModel.searchScore(fragment.bookId.toIntOrNull() ?: 0)
        }
    }
}
