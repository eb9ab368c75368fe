/*
 * Shows the user's feedback list and drives it from UserFeedBackViewModel. Every Resource the view
 * model publishes reaches setupFeedList on the main thread, which updates the adapter and switches
 * between the content, empty and error states. Pull-to-refresh, the error retry and an OK result
 * for request code 100 each ask for page 0. Whether a Success replaces the list or appends to it
 * depends on the swipe layout's refreshing flag at delivery time.
 */
package app.framework.common.ui.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.CommentReportSubmitClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.widgets.DefaultStateHelper
import app.ui.listener.ViewActionHandler
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.UserFeedBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.FeedBackItem
import org.json.JSONObject
import resource.Resource
import resource.ResourceState

class UserFeedBackFragment : BaseFragment<UserFeedBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override fun isBookDetail(): Boolean =
        true

    /**
     * Assigned in onViewCreated; setupFeedList reads it for every state except Loading.
     */
    internal lateinit var stateHelper: DefaultStateHelper
    /**
     * Lazy, so the view model, and with it the page-0 request in its init block, is created on
     * first access in onViewCreated.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            UserFeedBackViewModel.ViewModelFactory()
        ).get(
            UserFeedBackViewModel::class.java
        )
    }
    /**
     * Declared as a fragment field, so it survives a destroyed view for as long as the fragment
     * instance lives.
     */
    val adapter = UserFeedBackAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))

    override fun getScreenUrl(): String = "feedback_list"

    override fun getTrackProperties(): JSONObject =
        JSONObject().apply {
            put("\$title", "feedback_list")
        }

    private fun List<String>.toStringArray(): Array<String?> {
        val myArray = arrayOfNulls<String>(this.size)
        for (i in this.indices) {
            myArray[i] = this[i]
        }
        return myArray
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Setting the flag after the request still takes effect, because results are delivered on
        // a later main-thread turn. With the flag set, the Success branch replaces the list
        // instead of appending to it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.requestFeedList(DEFAULT_PAGE)
            mBinding.refresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        // Stops the spinner before the view and its binding are torn down.
        mBinding.refresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listSubject replays its latest value, so a newly created view at once receives the last
        // loaded result. Delivery is posted to the main thread, which is why stateHelper, assigned
        // further down, is set before setupFeedList runs.
        val list = viewModel.listSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupFeedList)
        disposables.add(list)

        mBinding.toolbar.apply {
            title = getString(R.string.use_feed_toolbar_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                activity?.finish()
            }
        }

        mBinding.feedList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.feedList.adapter = adapter

        mBinding.headerText.setOnClickListener(ClickDispatcher(this, 6))

        //  安卓原生下拉刷新
        mBinding.refresh.refreshes()
            .doOnNext {
                // A user pull sets the refreshing flag itself, so this page-0 result replaces the
                // current list.
                viewModel.requestFeedList(DEFAULT_PAGE)
            }
            .subscribe()

        mBinding.refresh.setScollUpChild(mBinding.feedList)
        stateHelper = DefaultStateHelper(mBinding.status).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry reloads page 0 without setting the refreshing flag, so its result goes through
            // the append path.
            setErrorContent(getString(R.string.something_went_wrong)) {
                viewModel.requestFeedList(DEFAULT_PAGE)
            }
        }

        adapter.setOnLoadMoreListener(CommentReportSubmitClickListener(this, 0), mBinding.feedList)

        adapter.setOnItemClickListener { a, view, position ->
            when (view.id) {
                R.id.header_text -> ClickDispatcher(this, 6).onClick(view)
                else -> ViewActionHandler(this, 0).onItemClick(a, view, position)
            }
        }
        adapter.setOnItemChildClickListener { _, _, _ ->
        }
    }

    private fun setupFeedList(resource: Resource<List<FeedBackItem>>) {
        when (resource.state) {
            // Loading changes nothing on screen.
            ResourceState.Loading -> {
            }
            ResourceState.Success -> {
                stateHelper.showContent()
                resource.data?.let {
                    // The refreshing flag tells a reload from a further page: while it is set, the
                    // data replaces the list; otherwise the data is appended.
                    if (mBinding.refresh.isRefreshing) {
                        mBinding.refresh.isRefreshing = false
                        adapter.setNewData(it)
                    } else {
                        adapter.addData(it)
                        adapter.notifyDataSetChanged()
                    }
                }
                // Called even when data is null, so the adapter always leaves its loading-more
                // state on Success.
                adapter.loadMoreComplete()
            }
            ResourceState.EmptyState -> {
                mBinding.refresh.isRefreshing = false
                // With nothing loaded, the empty page is shown. When rows are already present, an
                // empty result instead marks the end of further pages.
                if (adapter.data.isEmpty()) {
                    stateHelper.showEmpty()
                } else {
                    stateHelper.showContent()
                    adapter.loadMoreEnd()
                }
            }
            is ResourceState.Error -> {
                mBinding.refresh.isRefreshing = false
                // The error page appears only when the list is empty. Existing rows stay, and the
                // load-more footer is marked as failed.
                if (adapter.data.size == 0) {
                    stateHelper.showError()
                }
                adapter.loadMoreFail()
            }
            else -> mBinding.refresh.isRefreshing = false
        }
    }
}
