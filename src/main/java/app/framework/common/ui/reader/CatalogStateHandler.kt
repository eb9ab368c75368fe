/*
 * Drives the chapter catalog from a chapter list Resource by load state. Loading and error switch
 * the index state helper. The first success only clears isFirstLoad and starts ReaderActivity at
 * the current chapter. Later successes fill the adapter, show the chapter count and move the list
 * to the current chapter. Any other state, such as EmptyStatus, does nothing.
 */
package app.framework.common.ui.reader

import booksource.PaidBookSource
import com.opomah.app.R
import app.model.Chapter
import state.LoadState
import resource.Resource

    /**
     * Handler for catalog loading states
     * Manages loading, success, empty, and error states
     */
    class CatalogStateHandler(
        private val fragment: ReaderFragment
    ) : Function1<Resource<out List<Chapter>>, Unit> {

        override fun invoke(resource: Resource<out List<Chapter>>) {
            when (resource.state) {
                LoadState.LoadingStatus -> {
                    fragment.mBookIndexStateHelper.showLoading()
                }
                LoadState.SuccessStatus -> {
                    // The data of this first success is never shown. Because isFirstLoad is
                    // cleared here, every later success takes the else branch.
                    if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false
                        ReaderActivity.start(
                            context = fragment.requireContext(),
                            chapterId = fragment.currentChapterId()
                        )
                    } else {
                        val list = resource.data
                        // Null and empty lists both show the empty view here. A resource in
                        // EmptyStatus is ignored instead.
                        if (list.isNullOrEmpty()) {
                            fragment.mBookIndexStateHelper.showEmpty()
                        } else {
                            fragment.mBookIndexStateHelper.showContent()
                            fragment.mAdapter.hasLimit = fragment.readerViewModel().reader.source.hasLimit()
                            fragment.mAdapter.isPaidSource = fragment.readerViewModel().reader.source is PaidBookSource
                            // Clearing before adding makes a repeated success replace the chapters
                            // rather than append to them.
                            fragment.mAdapter.chapters.clear()
                            fragment.mAdapter.chapters.addAll(list)
                            fragment.mAdapter.notifyDataSetChanged()
                            fragment.mBinding.chapterTotal.text = String.format(
                                fragment.getString(R.string.reader_catalog_chapters_total_des),
                                list.size.toString()
                            )
                            val index = fragment.indexOfChapter(fragment.viewModel().currentChapter().id)
                            fragment.mBinding.chapterList.setSelection(index)
                            fragment.hasScrolled = true
                        }
                    }
                }
                is LoadState.ErrorState -> {
                    fragment.mBookIndexStateHelper.showError()
                }
                else -> {}
            }
        }
    }
