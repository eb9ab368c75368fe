/*
 * Shows the paged list of unlock records and drives loading through SubscribeRecordViewModel.
 * Pull-to-refresh and the error retry request offset 0, and load-more requests from the current
 * item count. Every result comes back on the view model's single result stream. The subscriber
 * checks the refresh spinner to decide whether a page replaces the list or is appended, so the
 * spinner must already be showing when a refresh's result arrives. Row taps go to
 * RecordItemClickListener, and detail-button taps open ChapterSubscribeActivity.
 */
package app.framework.common.ui.subscribe.record

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.SubscribeRecordBinding
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import app.model.CostBook
import org.json.JSONObject
import resource.ResourceState
import ff.DensityUtil
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity

class SubscribeRecordFragment : BaseFragment<SubscribeRecordBinding>(),
        ScreenAutoTracker {
    /**
     * Both tracking hooks report the fixed screen name unlocked to the analytics auto-tracker.
     */
    override fun getScreenUrl(): String = "unlocked"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "unlocked")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscribeRecordBinding {
        return SubscribeRecordBinding.inflate(inflater, container, false)
    }

    /**
     * The view model is scoped to this fragment and built on first access by Factory. Its init
     * already requests the first page.
     */
    val mViewModel: SubscribeRecordViewModel by lazy {
        ViewModelProvider(this, SubscribeRecordViewModel.Factory()).get(SubscribeRecordViewModel::class.java)
    }

    val mAdapter: SubscribeRecordAdapter by lazy {
        SubscribeRecordAdapter()
    }

    /**
     * Assigned in onViewCreated. Reading it earlier throws, because it is lateinit.
     */
    lateinit var mStateHelper: DefaultStateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setTitle(getString(R.string.my_unlocked_title))
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        mBinding.recordListView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recordListView.addItemDecoration(
                SpaceItemDecoration(
                        DensityUtil.dpToPx(8f).toInt(),
                        DensityUtil.dpToPx(16f).toInt())
        )
        mBinding.recordListView.adapter = mAdapter
        mBinding.recordRefresh.setScollUpChild(mBinding.recordListView)

        mStateHelper = DefaultStateHelper(mBinding.subPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry turns the spinner on first, so the Success branch treats the response as a
            // refresh and replaces the list.
            setErrorContent(getString(R.string.something_went_wrong)) {
                mBinding.recordRefresh.setRefreshing(true)
                onRefresh()
            }
        }

        mAdapter.bindToRecyclerView(mBinding.recordListView)
        // This reads the RecyclerView the adapter is bound to, so bindToRecyclerView must come
        // first.
        mAdapter.disableLoadMoreIfNotFullPage()
        mBinding.recordListView.addOnItemTouchListener(RecordItemClickListener(this))
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as? CostBook
            requireActivity().startActivity(
                    Intent(requireContext(), ChapterSubscribeActivity::class.java).apply {
                        putExtra("book_id", item!!.bookId)
                        putExtra("type", View.INVISIBLE)
                    }
            )
        }

        // Load-more uses the number of rows already shown as the offset. For example, 20 rows
        // request offset 20.
        mAdapter.setOnLoadMoreListener({
            onLoadMore()
        }, mBinding.recordListView)

        mBinding.recordRefresh.setOnRefreshListener {
            onRefresh()
        }

        // The view model's subject replays its latest Resource, so the first page requested in its
        // init still arrives here after subscribing.
        val costBook = mViewModel.result
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    when (val state = it.state) {
                        ResourceState.Loading -> {
                            // The state view is hidden only during a visible refresh. A load-more
                            // Loading leaves the screen unchanged.
                            if (mBinding.recordRefresh.isRefreshing) mStateHelper.hideState()
                        }
                        ResourceState.Success -> {

                            it.data?.let { data ->
                                mAdapter.loadMoreComplete()

                                // An empty page shows the empty state only when nothing is listed
                                // yet. Otherwise it marks the end of paging.
                                if (data.isEmpty()) {
                                    if (mAdapter.data.size == 0) {
                                        mStateHelper.showEmpty()
                                    } else {
                                        mStateHelper.showContent()
                                        mAdapter.loadMoreEnd()
                                    }
                                } else {
                                    mStateHelper.showContent()
                                    // A visible spinner means an offset-0 request, so the page
                                    // replaces the list. Otherwise it is appended after the
                                    // existing rows.
                                    if (mBinding.recordRefresh.isRefreshing) {
                                        mAdapter.setNewData(data)
                                    } else {
                                        mAdapter.addData(data)
                                    }
                                }

                            } ?: mAdapter.loadMoreEnd()

                            mBinding.recordRefresh.setRefreshing(false)
                        }
                        is ResourceState.Error -> {
                            // The message and code are mapped to display text. This view model
                            // always sends code 0.
                            mStateHelper.setErrorDesc(MessageTransformer.transform(
                                    requireContext(), state.message, state.code))
                            mStateHelper.showError()
                            mAdapter.loadMoreFail()
                            mBinding.recordRefresh.setRefreshing(false)

                        }
                        else -> {

                        }
                    }
                }
        // Held in the fragment's disposables so the subscription is released along with them.
        disposables.add(costBook)

    }

    private fun onRefresh() {
        mViewModel.requestCostBook(0)
    }

    private fun onLoadMore(){
        mViewModel.requestCostBook(mAdapter.data.size)
    }
}
