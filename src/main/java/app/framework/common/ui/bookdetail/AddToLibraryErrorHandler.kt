/*
 * Handles failures of an add-to-library request by resolving the failure's code first.
 */
package app.framework.common.ui.bookdetail

internal class AddToLibraryErrorHandler(
    private val model: BookDetailViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Only the result -3 sends false; other errors emit nothing.
        if (androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it) == -3) {
            model.addToLibrarySubject.onNext(false)
        }
    }
}
