/*
 * Shows a list of premium items with pull-to-refresh, load-more and empty or error states. The
 * fragment subscribes to the view model's resultSubject on the main thread and turns each Resource
 * state into adapter and DefaultStateHelper updates. Loads start from onResume (after clearing the
 * list), the refresh listener, the load-more callback and the error retry. Subscriptions are held
 * in disposables and cleared, together with binding, in onDestroyView.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.bookdetail.CommentReportSubmitClickListener
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.PremiumListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import message.MessageTransformer
import org.json.JSONObject
import resource.ResourceState

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    lateinit var mStateHelper: DefaultStateHelper
    private var binding: PremiumListBinding? = null
    val adapter = PremiumListAdapter()
    private val viewModelDelegate = viewModels<PremiumViewModel> { PremiumViewModel.Factory() }
    private val disposables = CompositeDisposable()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false)
        )
        return binding!!.rootView
    }

    val mViewModel: PremiumViewModel by viewModelDelegate

    /**
     * mStateHelper is assigned further down this method, but emissions observed on the main thread
     * are posted, so none reaches the handler before this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading mViewModel here creates the view model on first use, and its init starts a
        // request. A PublishSubject delivers only the emissions made after this subscribe.
        mViewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    ResourceState.Loading -> mStateHelper.hideState()
                    ResourceState.Success -> {
                        it.data?.let { list ->
                            if (adapter.isLoading) {
                                adapter.addData(list)
                            } else {
                                adapter.setNewData(list)
                            }
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        mStateHelper.showContent()
                    }
                    // An empty page after earlier pages keeps the existing content visible, and
                    // load-more is turned off because no further page exists.
                    ResourceState.EmptyState -> {
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        adapter.loadMoreComplete()
                        adapter.setEnableLoadMore(false)
                    }
                    is ResourceState.Error -> {
                        val msg = MessageTransformer.transform(
                            this.requireContext(),
                            it.state.message,
                            it.state.code
                        )
                        // The full-screen error appears only when nothing is shown yet. With
                        // content on screen, a toast keeps the list visible.
                        if (adapter.data.size == 0) {
                            mStateHelper.setErrorDesc(msg)
                            mStateHelper.showError()
                        } else {
                            ToastsAndDimens.showShortToast(context, msg)
                        }
                        adapter.loadMoreFail()
                        binding!!.refreshLayout.isRefreshing = false
                    }
                    else -> {}
                }
            }.let { disposables.add(it) }

        binding!!.run {
            toolbar.title = getString(R.string.premium_list_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener { activity?.finish() }
            // Seeds an empty list so that adapter.data exists before the first result arrives.
            adapter.setNewData(arrayListOf())
            refreshLayout.setScollUpChild(recyclerView)
            refreshLayout.setOnRefreshListener(RefreshListener(this@PremiumListFragment, 0))
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(SpacingItemDecoration())
            adapter.bindToRecyclerView(recyclerView)
            // Load-more stays off until the first page fills the screen.
            adapter.disableLoadMoreIfNotFullPage()
            // Each load-more request passes the fixed id 5.
            adapter.setOnLoadMoreListener({ mViewModel.requestPremiumList(5) }, recyclerView)
            adapter.onItemChildClickListener = CommentReportSubmitClickListener(this@PremiumListFragment, 3)
            mStateHelper = DefaultStateHelper(statusLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyContent(
                    R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
                )
                setErrorContent(getString(R.string.something_went_wrong)) {
                    // Retry repeats the initial request with DEFAULT_ID.
                    mViewModel.requestPremiumList(DEFAULT_ID)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from scratch. The list is emptied so the next Success replaces it
        // rather than appending.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        with(mViewModel) {
            // This refers to the view model's disposables, not the fragment's. Clearing them
            // cancels any request still pending, so a stale response cannot arrive after the new
            // one.
            this.disposables.clear()
            this.requestPremiumList(DEFAULT_ID)
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
    }

    /**
     * Screen name and $title property reported to the analytics SDK for this screen.
     */
    override fun getScreenUrl() = "voucher_history"

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "voucher_history")
        return properties
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but, unlike dispose(), keeps the container usable for
        // the next onViewCreated. Nulling binding then drops the view references.
        disposables.clear()
        binding = null
    }
}
