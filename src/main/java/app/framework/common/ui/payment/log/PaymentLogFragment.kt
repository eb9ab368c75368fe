/*
 * Shows the user's top-up history as a paged list. onViewCreated subscribes to the view model's
 * result stream first, then wires the toolbar, swipe refresh, load-more and state layout, and
 * finally asks for INITIAL_PAGE. Refresh, load-more and back navigation go to helper listener
 * classes given this fragment and a number. Every page answer flows through the one subscription,
 * which appends or replaces rows and switches the state layout. That subscription lives in
 * disposables, which onDestroyView clears before dropping the binding.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.UiCallbackHandler
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.RefreshListener
import app.framework.common.widgets.DefaultStateHelper
import app.model.PurchaseDetail
import app.ui.binding.PremiumListBinding
import app.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import message.MessageTransformer
import resource.ResourceState

/** Top-up history (v1/user.charge), 15 charges a page, with pull-to-refresh and load-more. */
class PaymentLogFragment : Fragment() {

    private var binding: PremiumListBinding? = null
    private lateinit var mStateHelper: DefaultStateHelper
    private val disposables = CompositeDisposable()
    /**
     * A Lazy rather than a delegate, read with .value in onViewCreated.
     */
    val viewModelLazy = viewModels<PaymentLogViewModel> { PaymentLogViewModel.Factory() }

    /**
     * Each charge is one line of text: product name, price formatted with its currency, coins
     * gained, then channel name.
     */
    val mAdapter = object : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log) {
        override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {
            helper.setText(
                R.id.payment_log_item,
                "${item.productName}  ${AppUtils.formatPrice(item.orderFee, item.currencyCode)}  +${item.orderCoin}  ${item.channelName}"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PremiumListBinding.bind(inflater.inflate(R.layout.premium_list_frag, container, false))
        return binding!!.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelLazy.value
        // observeOn posts to the main thread, so the handler runs after onViewCreated returns,
        // when mStateHelper is set.
        viewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    ResourceState.Success -> {
                        it.data?.let { list ->
                            if (mAdapter.isLoading) mAdapter.addData(list) else mAdapter.setNewData(list)
                        }
                        binding!!.refreshLayout.isRefreshing = false
                        // Ends the load-more footer so the next scroll to the bottom can ask for
                        // another page.
                        mAdapter.loadMoreComplete()
                        mStateHelper.showContent()
                    }
                    ResourceState.EmptyState -> {
                        // An empty answer after some rows keeps them showing; only an empty list
                        // shows the empty picture. loadMoreEnd then stops further page requests.
                        if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        binding!!.refreshLayout.isRefreshing = false
                        mAdapter.loadMoreEnd()
                    }
                    is ResourceState.Error -> {
                        val msg = MessageTransformer.transform(requireContext(), it.state.message, it.state.code)
                        // With no rows the whole page shows the error and its retry; with rows a
                        // toast keeps them visible, and loadMoreFail lets the footer retry.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.setErrorDesc(msg)
                            mStateHelper.showError()
                        } else {
                            ToastsAndDimens.showShortToast(context, msg)
                        }
                        mAdapter.loadMoreFail()
                        binding!!.refreshLayout.isRefreshing = false
                    }
                    else -> {}
                }
            }.let { disposables.add(it) }

        binding!!.run {
            toolbar.title = getString(R.string.payment_log_title)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this@PaymentLogFragment, 13))
            // Starts from an empty list, so the data.isEmpty checks in the handler hold from the
            // first answer and later pages can be appended.
            mAdapter.setNewData(arrayListOf())
            // The refresh layout is told that recyclerView is its scrolling child.
            refreshLayout.setScollUpChild(recyclerView)
            refreshLayout.setOnRefreshListener(RefreshListener(this@PaymentLogFragment, 2))
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            mAdapter.bindToRecyclerView(recyclerView)
            // Called after bindToRecyclerView, because it reads the bound RecyclerView.
            mAdapter.disableLoadMoreIfNotFullPage()
            mAdapter.setOnLoadMoreListener(UiCallbackHandler(this@PaymentLogFragment, 3), recyclerView)
            mStateHelper = DefaultStateHelper(statusLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                // Retry clears the model's disposables, then asks for INITIAL_PAGE again.
                setErrorContent(getString(R.string.something_went_wrong)) {
                    viewModel.disposables.clear()
                    viewModel.requestPaymentList(INITIAL_PAGE)
                }
            }
        }
        // The loading page shows before the first request; the handler replaces it with content,
        // empty or error.
        mStateHelper.showLoading()
        viewModel.requestPaymentList(INITIAL_PAGE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before binding is nulled keeps every handler, which uses binding!!, from
        // running without a view.
        disposables.clear()
        binding = null
    }

    companion object {
        /**
         * Page number of the first load and of the error retry.
         */
        const val INITIAL_PAGE = 0
    }
}
