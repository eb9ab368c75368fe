/*
 * Shows a paged list of BatchSubscribeDetail entries for one book and batch, with pull-to-refresh,
 * load-more and empty and error states. The ids come from the arguments and go to a
 * fragment-scoped BatchSubscribeLogViewModel. Each request's result comes back through its
 * resultSubject, which is observed on the main thread. Refresh and retry ask for offset 0 and
 * load-more asks for the current item count. Whether the refresh indicator is showing decides if a
 * page replaces the list or is appended to it.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper

import app.ui.binding.SubscribeRecordBinding

import com.opomah.app.R

import decoration.SpaceItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import message.MessageTransformer

import resource.ResourceState

import ff.StatusBarUtils
import util.dpToPx

class BatchSubscribeLogFragment : BaseFragment<SubscribeRecordBinding>() {

    /**
     * A null arguments bundle or a missing key gives 0 for the id.
     */
    private val mBookId: Int by lazy { arguments?.getInt(BOOK_ID) ?: DEFAULT_ID }
    private val mId: Int by lazy { arguments?.getInt(BATCH_ID) ?: DEFAULT_ID }

    /**
     * The view model is created on first access through a fragment-scoped provider, so a
     * configuration change reuses the same instance and its loaded state. Its init already
     * requests offset 0, so no first load is started here.
     */
    val mViewModel: BatchSubscribeLogViewModel by lazy {
        ViewModelProvider(
            this,
            BatchSubscribeLogViewModel.Factory(mBookId, mId)
        ).get(BatchSubscribeLogViewModel::class.java)
    }
    val mAdapter: BatchSubscribeLogAdapter by lazy {
        BatchSubscribeLogAdapter()
    }
    lateinit var mStateHelper: DefaultStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarTransparent(requireActivity().window)
        mBinding.toolbar.setTitle(getString(R.string.my_unlocked_title))

        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.layoutManager = layoutManager
        val decoration = SpaceItemDecoration(
            8f.dpToPx().toInt(),
            16f.dpToPx().toInt()
        )
        mBinding.recordListView.addItemDecoration(decoration)
        mBinding.recordListView.adapter = mAdapter
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)

        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            // Retry turns on the refresh indicator before asking for offset 0, so the success
            // branch treats the result as a reload and replaces the list instead of appending to
            // it.
            setErrorContent(getString(R.string.something_went_wrong)) {
                mBinding.recordRefresh.isRefreshing = true
                mViewModel.listBatchSubscribeDetail(0)
            }
        }

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mAdapter.bindToRecyclerView(mBinding.recordListView)
        mAdapter.disableLoadMoreIfNotFullPage()
        mBinding.recordRefresh.setOnRefreshListener {
            mViewModel.listBatchSubscribeDetail(0)
        }
        // The next page starts at the number of items already shown. For example, with 20 items
        // listed the request uses offset 20.
        mAdapter.setOnLoadMoreListener({
            mViewModel.listBatchSubscribeDetail(mAdapter.data.size)
        }, mBinding.recordListView)

        // resultSubject is a BehaviorSubject, so subscribing here first replays its latest result,
        // such as a page that finished loading before this view existed.
        mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val state = it.state
                val data = it.data
                when (state) {
                    ResourceState.Loading -> {
                        // Every request emits Loading, including load-more. The state view is
                        // hidden only while the refresh indicator is showing.
                        if (mBinding.recordRefresh.isRefreshing) {
                            mStateHelper.hideState()
                        }
                    }
                    ResourceState.Success -> {
                        if (data != null) {
                            mAdapter.loadMoreComplete()
                            // An empty page while the list has no items shows the empty state. An
                            // empty page after earlier items means the end of the list, so
                            // load-more is switched off.
                            if (data.isEmpty()) {
                                if (mAdapter.data.size == 0) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            } else {
                                mStateHelper.showContent()

                                // The refresh indicator tells a reload from a further page: while
                                // it shows, the data replaces the list; otherwise it is appended.
                                // The first load from the view model's init is appended to the
                                // still-empty list.
                                if (mBinding.recordRefresh.isRefreshing) {
                                    mAdapter.setNewData(data)
                                } else {
                                    mAdapter.addData(data)
                                }
                            }
                        } else {
                            // A success that carries no data ends load-more.
                            mAdapter.loadMoreEnd()
                        }
                        // The indicator is cleared after every success so that later pages are
                        // appended rather than replacing the list.
                        mBinding.recordRefresh.isRefreshing = false
                    }
                    is ResourceState.Error -> {
                        // The error text is built from the resource's message and code, and
                        // load-more is marked as failed.
                        mStateHelper.setErrorDesc(
                            MessageTransformer.transform(
                                requireContext(),
                                state.message,
                                state.code
                            )
                        )
                        mStateHelper.showError()
                        mAdapter.loadMoreFail()
                        mBinding.recordRefresh.isRefreshing = false
                    }
                    else -> {
                    }
                }
            }
            .addTo(disposables)
    }

    companion object {
        private const val DEFAULT_ID = 0

        const val BOOK_ID = "book_id"
        const val BATCH_ID = "batch_id"
    }
}
