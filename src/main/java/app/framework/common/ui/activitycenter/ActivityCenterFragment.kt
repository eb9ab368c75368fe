/*
 * Shows the activity center list with pull-to-refresh and load-more paging. States arrive from the
 * view model's stateSubject; the subscriber replaces or appends each page, keeps nextCursor for
 * the next request, and moves the load-more footer and the state layout to content, empty or
 * error.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ActCenterBinding
import com.opomah.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import resource.ResourceState

class ActivityCenterFragment : BaseFragment<ActCenterBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Created on first access to value and scoped to this fragment, so it outlives view
     * recreation.
     */
    val viewModel: Lazy<ActivityCenterViewModel> = lazy {
        ViewModelProvider(this, ActivityCenterViewModel.ViewModelFactory())
            .get(ActivityCenterViewModel::class.java)
    }
    val mAdapter = ActivityCenterAdapter()
    /**
     * Set in onViewCreated; touching it earlier throws.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /** Cursor of the next page, from the last page's next_id; "" asks for the first page. */
    var nextCursor: String = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ActCenterBinding =
        ActCenterBinding.bind(inflater.inflate(R.layout.act_center, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 0))
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setErrorContent(getString(R.string.something_went_wrong), ActivityCenterClickListener2(this@ActivityCenterFragment, 0))
            bindLifecycle(viewLifecycleOwner)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(ActivityItemDecoration())
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.addOnItemTouchListener(ActivityItemClickListener(this))
        // The adapter calls this near the list end; every later state must end with
        // loadMoreComplete, loadMoreEnd or loadMoreFail, or the footer keeps spinning.
        mAdapter.setOnLoadMoreListener(FolderItemClickListener(this, 0), mBinding.recyclerView)
        mBinding.refreshLayout.setOnRefreshListener(RefreshListener(this, 0))

        disposables.add(
            viewModel.value.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val state = it.state
                    val data = it.data
                    when {
                        // A Success without data and any other state fall through and change
                        // nothing.
                        state is ResourceState.Success && data != null -> {
                            // An empty cursor means the page answers a first load or a refresh.
                            if (nextCursor.isEmpty() || mBinding.refreshLayout.isRefreshing) {
                                mAdapter.setNewData(data.list)
                            } else {
                                mAdapter.addData(data.list)
                            }
                            // E.g. nextId 40 becomes "40", non-empty, so the next success is
                            // appended unless a refresh is running.
                            nextCursor = data.nextId.toString()
                            // An empty page ends paging; a full one lets the footer load again.
                            if (data.list.isEmpty()) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                            // Empty is judged on the whole adapter list, so an empty last page
                            // keeps earlier rows shown.
                            if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                            mBinding.refreshLayout.isRefreshing = false
                        }
                        state is ResourceState.Error -> {
                            mBinding.refreshLayout.isRefreshing = false
                            mAdapter.loadMoreFail()
                            // With rows already shown the error stays in the footer; the
                            // full-screen error appears only on an empty list.
                            if (mAdapter.data.isEmpty()) {
                                mStateHelper.setErrorDesc(
                                    MessageTransformer.transform(requireContext(), state.message, state.code)
                                )
                                mStateHelper.showError()
                            }
                        }
                    }
                }
        )
    }
}
