/*
 * Sets the fragment's locked flag to the loading value and emits the same value on the view
 * model's loading subject.
 */
package app.framework.common.ui.reader

internal class EnsureToolbarLoading(private val fragment: ReaderFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.locked = loading
        fragment.viewModel.loadingSubject.onNext(loading)
    }
}
