/*
 * Forwards each set of cached chapter id strings to the model's cachedChapterIdsSubject unchanged.
 */
package app.framework.common.ui.reader_group

internal class BookReaderViewModelObserverCachedChapterIdsDisposable1(
    private val model: BookReaderViewModel
) : Function1<Set<String>, Unit> {
    override fun invoke(p1: Set<String>) {
        model.cachedChapterIdsSubject.onNext(p1)
    }
}
