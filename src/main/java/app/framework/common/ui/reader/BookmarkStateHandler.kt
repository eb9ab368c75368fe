/*
 * Routes a bookmark list Resource to the bookmark panel by its load state. Success feeds the
 * adapter and shows content, and loading or empty switch the state helper. An error only shows a
 * toast.
 */
package app.framework.common.ui.reader

import booksource.PaidBookSource
import errors.ErrorMessages
import app.model.Bookmark
import state.LoadState
import resource.Resource
import toast.ToastUtil

    class BookmarkStateHandler(
        private val fragment: ReaderFragment
    ) : Function1<Resource<out List<Bookmark>>, Unit> {

        override fun invoke(resource: Resource<out List<Bookmark>>) {
            when (val state = resource.state) {
                LoadState.SuccessStatus -> {
                    // Both flags are read from the reader's current source and set before the new
                    // data is handed to the adapter.
                    fragment.mBookmarkAdapter.hasLimit = fragment.readerViewModel().reader.source.hasLimit()
                    fragment.mBookmarkAdapter.isPaidSource = (fragment.readerViewModel().reader.source is PaidBookSource)
                    fragment.mBookmarkAdapter.setNewData(resource.data)
                    fragment.mBookmarkStateHelper.showContent()
                }

                LoadState.LoadingStatus -> {
                    fragment.mBookmarkStateHelper.showLoading()
                }

                LoadState.EmptyStatus -> {
                    fragment.mBookmarkStateHelper.showEmpty()
                }

                is LoadState.ErrorState -> {
                    // The state helper keeps whatever it last showed. The toast text is built from
                    // the error's message and code.
                    ToastUtil.show(
                        fragment.requireContext(),
                        ErrorMessages.message(
                            fragment.requireContext(),
                            state.message,
                            state.code
                        )
                    )
                }
            }
        }

    }
