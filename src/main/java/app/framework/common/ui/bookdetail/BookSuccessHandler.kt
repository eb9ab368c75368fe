/*
 * Publishes a loaded book twice: wrapped as a Success state on bookDetailSubject, then bare on
 * bookSubject. Both subjects get the same Book object.
 */
package app.framework.common.ui.bookdetail

import app.model.Book
import resource.Resource
import resource.ResourceState

internal class BookSuccessHandler(
    private val model: BookDetailViewModel
) : Function1<Book, Unit> {
    override fun invoke(it: Book) {
        // State goes out before bookSubject, so state subscribers hear first.
        model.bookDetailSubject.onNext(Resource(ResourceState.Success, it))
        model.bookSubject.onNext(it)
    }
}
