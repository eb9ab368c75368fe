/*
 * Shows one feedback thread. The view model loads its entries by feed id and publishes them on a
 * subject, and the subscription set up in onViewCreated turns each successful result into adapter
 * rows through buildItems. A pull-to-refresh result replaces the list, while other successful
 * results are appended, and the first feedback of an empty list becomes the header row. The reply
 * button opens the submit screen with the same feed id, and the class reports a fixed screen name
 * for analytics tracking.
 */
package app.framework.common.ui.feedback.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.FeedItem
import io.reactivex.android.schedulers.AndroidSchedulers
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import org.json.JSONObject
import resource.ResourceState
import app.ui.binding.FeedDetailBinding
import z1.FeedBackItem

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {

    companion object {
        internal const val FEED_ID = "feed_id"

        internal const val DEFAULT_ARG = 0

        /**
         * Flattens each FeedItem into up to two rows: its feedback, then its reply. When clear is
         * true, a feedback met while the output is still empty becomes the header, and every other
         * feedback becomes a user reply row. For example, [A(f1, r1), B(f2)] with clear gives
         * Detail(f1), Reply(r1), UserReply(f2); with clear false, f1 is a UserReply too.
         */
        private fun buildItems(
            items: List<FeedItem>,
            clear: Boolean
        ): ArrayList<FeedBackItem> {
            val data = ArrayList<FeedBackItem>()
            items.forEach { item ->
                item.feedBack?.let { feedBack ->
                    if (!clear || data.isNotEmpty()) {
                        FeedBackItem.FeedBackUserReplyItem(feedBack)
                    } else {
                        FeedBackItem.FeedBackDetailItem(feedBack)
                    }.let { feedBackItem ->
                        data += feedBackItem
                    }
                }
                item.reply?.let { reply ->
                    FeedBackItem.FeedBackReplyItem(reply).let { feedBackItem ->
                        data += feedBackItem
                    }
                }
            }
            return data
        }
    }


    /**
     * Assigned in onViewCreated. The subscription callbacks that use it run only afterwards,
     * because observeOn posts each emission to the main thread queue.
     */
    lateinit var mStateHelper: DefaultStateHelper

    var feedId = DEFAULT_ARG
    /**
     * Built lazily so that the factory captures the feedId set in onCreate. Its first use is in
     * onViewCreated, which runs after onCreate.
     */
    val viewModel: FeedBackDetailViewModel by lazy {
        ViewModelProvider(
            this,
            FeedBackDetailViewModel.Factory(
                feedId
            )
        ).get(FeedBackDetailViewModel::class.java)
    }

    internal val adapter = DetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key falls back to 0.
        feedId = arguments?.getInt(FEED_ID, DEFAULT_ARG) ?: DEFAULT_ARG
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FeedDetailBinding.bind(inflater.inflate(R.layout.feed_back_detail_frag, container, false))


    override fun onDestroyView() {
        // Clears the refresh spinner before the view is torn down.
        mBinding.refresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            viewModel.feedListSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.state) {
                        ResourceState.Success -> {
                            mStateHelper.showContent()
                            it.data?.let { feedList ->
                                if (mBinding.refresh.isRefreshing) {
                                    mBinding.refresh.isRefreshing = false
                                    adapter.setNewData(
                                        buildItems(
                                            feedList,
                                            true
                                        )
                                    )
                                } else {
                                    adapter.addData(
                                        buildItems(
                                            feedList,
                                            adapter.data.isEmpty()
                                        )
                                    )
                                    adapter.notifyDataSetChanged()
                                }
                            }
                            adapter.loadMoreComplete()
                        }
                        ResourceState.Loading -> Unit
                        ResourceState.EmptyState -> {
                            mStateHelper.showContent()
                            mBinding.refresh.isRefreshing = false
                        }
                        is ResourceState.Error -> {
                            mBinding.refresh.isRefreshing = false
                            // An error leaves an already shown list in place; the error screen
                            // with its retry appears only when there is nothing to show.
                            if (adapter.data.isEmpty()) {
                                mStateHelper.showError()
                            }
                        }
                        else -> Unit
                    }
                }
        )

        mBinding.toolbar.setTitle(getString(R.string.feed_back_detail_title))
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.list.apply {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = this@FeedBackDetailFragment.adapter
        }

        // Each pull gesture sends a fresh request. Its result returns through feedListSubject
        // above, where the still-set refreshing flag selects the replace path.
        mBinding.refresh.refreshes()
            .doOnNext {
                viewModel.requestFeedList()
            }
            .subscribe()
        mBinding.refresh.setScollUpChild(mBinding.list)

        mBinding.replySubmit.apply {
            // Longer labels get a smaller size: text of 9 or more characters uses 10, and shorter
            // text uses 12, in the default sp unit.
            textSize = if (text.length >= 9) {
                10f
            } else {
                12f
            }
            setOnClickListener {
                // Passes a reply flag set to true together with this thread's feed id.
                requireActivity().startActivity(
                    Intent(requireContext(), SubmitFeedBackActivity::class.java).putExtra("reply", true).putExtra(FEED_ID, feedId)
                )
            }

        }

        // The error retry sends the same request as pull-to-refresh but without the refreshing
        // flag, so its result is appended, starting with the header when the list is empty.
        mStateHelper = DefaultStateHelper(mBinding.status).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.error_hint_text_common), View.OnClickListener {
                viewModel.requestFeedList()
            })
        }

        // Load-more is off, so new rows arrive only from requests such as refresh or retry.
        adapter.setEnableLoadMore(false)

        adapter.setOnItemChildClickListener { _, _, _ -> }
    }

    /**
     * Copies the list element by element into a new array of the same size.
     */
    fun List<String>.toStringArray(): Array<String> {
        val size = size
        return Array(size) { index -> get(index) }
    }

    override fun getScreenUrl(): String? {
        return "feedback_details"
    }

    /**
     * The \$ escapes the Kotlin template, so the property key is the literal text $title.
     */
    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "feedback_details")
    }
}
