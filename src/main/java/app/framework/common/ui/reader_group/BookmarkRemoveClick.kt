/*
 * Runs ModelActionRunnable with the id of the bookmark at a fixed adapter position. The work runs
 * on the io scheduler, and its subscription is added to the reader view model's disposables.
 */
package app.framework.common.ui.reader_group

import rx.RxSchedulers

class BookmarkRemoveClick(
    private val fragment: WelvaNoFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.readerViewModel()

        // The position is looked up when the click happens, not when the object is built, so it
        // must still be in range of the adapter's data at that moment.
        val bookmark = fragment.mBookmarkAdapter.data[position]

        val disposable = io.reactivex.Completable.fromAction(
            ModelActionRunnable(viewModel, bookmark.id)
        )
            .subscribeOn(RxSchedulers.io)
            .subscribe()
        viewModel.disposables.add(disposable)
    }
}
