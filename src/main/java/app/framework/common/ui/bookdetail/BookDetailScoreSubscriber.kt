/*
 * Pushes the user's own score for the book into the controller, but only on a successful load with
 * non-null data; every other state is ignored.
 */
package app.framework.common.ui.bookdetail

import app.model.BookScore
import resource.Resource
import resource.ResourceState

internal class BookDetailScoreSubscriber(private val fragment: BookDetailFragment) :
    (Resource<BookScore?>) -> Unit {
    override fun invoke(it: Resource<BookScore?>) {
        if (it.state == ResourceState.Success) {
            val score = it.data
            if (score != null) {
                fragment.controller.setUserScoreInfo(score)
            }
        }
    }
}
