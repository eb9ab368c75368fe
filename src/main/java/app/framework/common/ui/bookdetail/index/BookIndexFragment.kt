/*
 * Shows the chapter catalog of one book. The "book_id" argument keys a CatalogViewModel.
 * onViewCreated wires the back, download and refresh controls, puts the state helper into loading,
 * and then follows four view model streams on the main thread: the book for the header, the
 * chapter list, the ids of cached chapters, and messages, of which only errors change the screen.
 * The chapter list picks between the empty and content states, and both it and an error stop the
 * pull-to-refresh spinner.
 */
package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BookIndexBinding
import com.bumptech.glide.Glide
import com.opomah.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import resource.ResourceState

class BookIndexFragment : BaseFragment<BookIndexBinding>() {

    companion object {
        const val STATE_MACHINE = 0

        /** The download entry opens the chapter download screen of this book. */
        fun handleClick(fragment: BookIndexFragment, view: View) {
            // A missing or non-numeric id becomes 0, and bookName stays null until the book stream
            // has emitted once.
            ChapterDownloadActivity.start(
                fragment.requireContext(),
                fragment.bookId.toIntOrNull() ?: 0,
                fragment.bookName
            )
        }
    }

    /**
     * A missing argument gives an empty id, which later converts to 0.
     */
    val bookId: String by lazy { arguments?.getString("book_id") ?: "" }
    var bookName: String? = null

    /**
     * The factory's id is used only when the provider holds no CatalogViewModel for this fragment
     * yet; later lookups return the existing one.
     */
    val indexViewModel: CatalogViewModel by lazy {
        ViewModelProvider(this, CatalogViewModel.CatalogViewModelFactory(bookId.toIntOrNull() ?: 0))
            .get(CatalogViewModel::class.java)
    }

    val catalogAdapter: CatalogAdapter by lazy { CatalogAdapter(requireContext(), ArrayList()) }

    /**
     * Set in onViewCreated before any stream is subscribed, because the handlers use it.
     */
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BookIndexBinding =
        BookIndexBinding.bind(inflater.inflate(R.layout.book_index, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.indexLeftBack.setOnClickListener(AuthorFollowClickListener(this, 1))
        mBinding.downloadBook.setOnClickListener(ClickDispatcher(this, 1))
        mBinding.indexListList.adapter = catalogAdapter
        mBinding.indexListList.onItemClickListener = CatalogItemClickListener(this)
        // The spinner started by a pull is turned off only when a catalog or an error arrives.
        mBinding.indexListRefresh.setOnRefreshListener { indexViewModel.observerBook(true) }
        mStateHelper = DefaultStateHelper(mBinding.indexListState).apply {
            setErrorContent(getString(R.string.something_went_wrong), MultiClickListener(this@BookIndexFragment, 3))
            bindLifecycle(viewLifecycleOwner)
        }
        // The catalog or error stream replaces this loading state.
        mStateHelper.showLoading()

        disposables.add(
            indexViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { book ->
                    if (book != null) {
                        // Kept for handleClick, which passes it to the download screen.
                        bookName = book.name
                        mBinding.indexBookTitle.text = book.name
                        mBinding.bookDetailCategory.text =
                            getString(R.string.reader_catalog_chapters_total_des, book.chapterCount.toString())
                        // Glide.with(this) ties the load to this fragment's lifecycle.
                        Glide.with(this).load(book.cover?.vert).into(mBinding.indexBookImage)
                    }
                }
        )
        disposables.add(
            indexViewModel.catalogSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.indexListRefresh.isRefreshing = false
                    // The list is replaced, not merged, and the whole adapter is redrawn.
                    catalogAdapter.chapters.clear()
                    catalogAdapter.chapters.addAll(it)
                    catalogAdapter.notifyDataSetChanged()
                    if (it.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                }
        )
        disposables.add(
            indexViewModel.cachedChapterIdsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The set is replaced as a whole, then every row is redrawn against the new
                    // set.
                    catalogAdapter.cachedChapterIds.clear()
                    catalogAdapter.cachedChapterIds.addAll(it)
                    catalogAdapter.notifyDataSetChanged()
                }
        )
        disposables.add(
            indexViewModel.messageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val state = it.state
                    // Only errors change the screen; other messages are dropped.
                    if (state is ResourceState.Error) {
                        mBinding.indexListRefresh.isRefreshing = false
                        mStateHelper.setErrorDesc(
                            MessageTransformer.transform(requireContext(), state.message, state.code)
                        )
                        mStateHelper.showError()
                    }
                }
        )
    }
}
