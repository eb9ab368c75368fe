/*
 * Forwards each NewBook from requestBookExtension into the view model's bookExtensionSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.NewBook

internal class BookExtensionHandler(
    private val model: BookDetailViewModel
) : Function1<NewBook, Unit> {
    override fun invoke(it: NewBook) {
        model.bookExtensionSubject.onNext(it)
    }
}
