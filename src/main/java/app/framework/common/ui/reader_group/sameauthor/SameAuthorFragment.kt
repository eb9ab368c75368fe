/*
 * Shows other books by the same author in a refreshable list, driven by a SameAuthorViewModel
 * built from the book id and current-book flag in the arguments. onViewCreated wires the toolbar,
 * adapter, state helper and refresh. It then subscribes on the main thread to booksSubject, whose
 * Loading, EmptyState, Success and Error states decide whether rows, an empty view or an error
 * view are shown. Retry and pull-to-refresh both call getOtherBooks. The subscription lives in
 * disposables until onDestroyView clears it.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.SameAuthorListBinding
import com.opomah.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState
import message.MessageTransformer

class SameAuthorFragment : BaseFragment<SameAuthorListBinding>() {

    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Both values are read lazily from the arguments that SameAuthorActivity fills in; absent
     * values become an empty string or 0.
     */
    private val mBookId: String by lazy { arguments?.getString("book_id") ?: "" }
    private val mIsGetCurrentBook: Int by lazy { arguments?.getInt("is_get_current_book") ?: 0 }
    private val mAdapter by lazy { SameAuthorAdapter() }
    fun getBookAdapter() = mAdapter
    internal val mViewModel: SameAuthorViewModel by lazy {
        // mBookId is converted with toInt on first access to the view model, so the arguments must
        // hold a numeric id by then.
        ViewModelProvider(this,
            SameAuthorViewModel.SameAuthorViewModelFactory(mBookId.toInt(), mIsGetCurrentBook)
        ).get(SameAuthorViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SameAuthorListBinding {
        return SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding!! as SameAuthorListBinding) {
            toolbar.title = getString(R.string.written_by_same_author)

            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = mAdapter

            mStateHelper = DefaultStateHelper(stateLayout)
            mStateHelper.bindLifecycle(viewLifecycleOwner)
            mStateHelper.setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            // The retry action and pull-to-refresh below both reload through getOtherBooks.
            mStateHelper.setErrorContent("Something went wrong") {
                mViewModel.getOtherBooks()
            }

            // Item taps are handled by a touch listener that is given this fragment, not by the
            // adapter.
            list.addOnItemTouchListener(BookItemClickListener(this@SameAuthorFragment))

            refreshLayout.setOnRefreshListener {
                mViewModel.getOtherBooks()
            }
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
        }
        // hide() exposes the subject only as an Observable, and observeOn moves every state
        // handler onto the main thread, where views are touched.
        val list = mViewModel.booksSubject.hide().observeOn(
            AndroidSchedulers.mainThread()).doOnNext { resource ->
            when (val state = resource.state) {
                ResourceState.Loading -> {
                    mStateHelper.hideState()
                }
                ResourceState.EmptyState -> {
                    // An empty result shows the empty view only if nothing is listed yet; rows
                    // already shown stay, and load-more is ended.
                    if (mAdapter.data.size == 0) {
                        mStateHelper.showEmpty()
                    } else {
                        mStateHelper.showContent()
                    }
                    with(mBinding!! as SameAuthorListBinding) {
                        refreshLayout.isRefreshing = false
                    }
                    mAdapter.loadMoreEnd()
                }

                ResourceState.Success -> {
                    val data = resource.data
                    // A Success with null data shows the empty view and skips the adapter update
                    // and the refresh reset.
                    if (data == null) {
                        mStateHelper.showEmpty()
                        return@doOnNext
                    }

                    // While load-more is in progress, the page is appended; otherwise, for example
                    // after pull-to-refresh, the list is replaced.
                    if (mAdapter.isLoading) {
                        mAdapter.addData(data)
                    } else {
                        mAdapter.setNewData(data)
                    }
                    with(mBinding!! as SameAuthorListBinding) {
                        refreshLayout.isRefreshing = false
                        mAdapter.loadMoreComplete()
                    }

                    mStateHelper.showContent()
                }

                is ResourceState.Error -> {
                    with(mBinding!! as SameAuthorListBinding) {
                        refreshLayout.isRefreshing = false
                    }
                    val errorMsg = MessageTransformer.transform(requireContext(), state.message, state.code)
                    // An error replaces the screen only when the list is empty; otherwise the rows
                    // stay and load-more is ended.
                    if (mAdapter.data.isEmpty()) {
                        mStateHelper.setErrorDesc(errorMsg)
                        mStateHelper.showError()
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
                else -> {}
            }
        }.subscribe()
        // The subscription is made each time the view is created, so it is stored here for
        // onDestroyView to dispose.
        disposables.addAll(list)
    }

    override fun onDestroyView() {
        // Disposing here stops the handlers above from touching views after the view is destroyed.
        disposables.clear()
        super.onDestroyView()
    }
}
