/*
 * In onViewCreated, subscribes to the view model's subjects and handles each on the main thread.
 * The product list drives the status layout and the adapter. The selected channel sets
 * currPlatform. A created order starts the purchase on that platform's client, and a completed
 * order consumes the purchase. Billing callbacks arrive through PaymentListener and feed
 * purchaseSubject. The loading dialog is dismissed at each end of a flow: cancel, error, dismissal
 * or completion result.
 */
package app.framework.common.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseFragment
import app.framework.common.PaymentPlatforms
import app.framework.common.ui.history.ItemClickListener
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem
import app.model.PaymentChannel
import app.ui.binding.PaymentListBinding
import com.elritix.domain.model.PurchaseProduct
import com.opomah.app.R
import dialogs.LoadingDialog
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import app.framework.common.widgets.StatusLayout
import payment.PaymentListener
import paymentclient.PaymentClientFactory
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.PurchaseCallback
import paymentmodel.RestoreSku
import resource.ResourceState

/**
 * Top-up page: the products of the selected payment channel; a tap creates an order on the server
 * and starts the channel's billing flow, and a finished purchase is completed with the server.
 */
class PaymentFragment : BaseFragment<PaymentListBinding>(), PaymentListener {

    companion object {
        fun newInstance(fromReader: Boolean, bookId: String?, sourcePage: String) = PaymentFragment().apply {
            arguments = bundleOf("from_reader" to fromReader, "book_id" to bookId, "source_page" to sourcePage)
        }
    }

    /**
     * Both are Lazy objects, not delegated properties, so callers read .value. Missing arguments
     * give "other" and an empty string.
     */
    val sourcePage = lazy { arguments?.getString("source_page") ?: "other" }
    val source = lazy { arguments?.getString("book_id") ?: "" }

    /**
     * Fixed list of platform names; its first entry is the default currPlatform until a channel is
     * selected.
     */
    private val platforms = PaymentPlatforms.names.toList()

    private val paymentClients by lazy {
        // The clients are looked up with the same keys as currPlatform. This fragment is passed as
        // their listener, and each client follows the fragment's lifecycle once created.
        PaymentClientFactory.create(requireContext(), this, platforms).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }

    val viewModel: PaymentViewModel by lazy {
        // Touching viewModel first creates paymentClients, and the view model shares that map, so
        // both sides work with one client per platform; both need an attached fragment.
        ViewModelProvider(this, PaymentViewModel.Factory(paymentClients, platforms, null))[PaymentViewModel::class.java]
    }

    var currPlatform = platforms.first()
    val orderSkus = mutableMapOf<String, PurchaseCallback?>()
    var selectedChannel: PaymentChannel? = null
    var selectedProduct: PurchaseProduct? = null
    var channels: List<PaymentChannel> = emptyList()
    var isRestoring = false

    private var loadingDialog: LoadingDialog? = null
    private var products: List<PaymentProductItem> = emptyList()

    /**
     * Created on first use and reused, so every dismiss in this class targets the same dialog.
     */
    fun loadingDialog(): LoadingDialog = loadingDialog ?: LoadingDialog(requireContext()).also { loadingDialog = it }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): PaymentListBinding =
        PaymentListBinding.bind(inflater.inflate(R.layout.payment_list, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.toolbar.inflateMenu(R.menu.payment_menu)
        mBinding.toolbar.setOnMenuItemClickListener(ItemClickListener(this, 2))
        mBinding.paymentList.layoutManager = LinearLayoutManager(requireContext())
        // skuAdapter is initialised when the fragment is constructed, so it exists here even
        // though it is declared below.
        mBinding.paymentList.adapter = skuAdapter
        // A pull to refresh requests channels and products again; the product stream's Success,
        // Empty or Error state then stops the spinner.
        mBinding.paymentRefresh.setOnRefreshListener { viewModel.requestPaymentChannelsAndPayList() }

        // observeOn moves every handler to the main thread, since they all touch views or fragment
        // state.
        disposables.addAll(
            viewModel.productListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (val state = resource.state) {
                    ResourceState.Loading -> mBinding.paymentPageState.setState(StatusLayout.State.LOADING)
                    ResourceState.Success -> {
                        mBinding.paymentRefresh.isRefreshing = false
                        // A Success with null data is treated as an empty list and shows the empty
                        // state.
                        products = resource.data.orEmpty()
                        skuAdapter.notifyDataSetChanged()
                        mBinding.paymentPageState.setState(
                            if (products.isEmpty()) StatusLayout.State.EMPTY else StatusLayout.State.CONTENT
                        )
                    }
                    ResourceState.Empty -> {
                        mBinding.paymentRefresh.isRefreshing = false
                        mBinding.paymentPageState.setState(StatusLayout.State.EMPTY)
                    }
                    is ResourceState.Error -> {
                        mBinding.paymentRefresh.isRefreshing = false
                        mBinding.paymentPageState.setState(StatusLayout.State.ERROR)
                        Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            },
            viewModel.channelListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { channels = it },
            viewModel.selectedChannelSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                resource.data?.let { (code, _) ->
                    currPlatform = code
                    // Only the channel code from the selected pair is used. If channels has not
                    // arrived yet, selectedChannel becomes null while currPlatform still changes.
                    selectedChannel = channels.firstOrNull { it.channelCode == code }
                }
            },
            viewModel.orderSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                val order = resource.data
                // A Success without an order is ignored, and the loading dialog stays as it was.
                if (resource.state == ResourceState.Success && order != null) {
                    val client = paymentClients[currPlatform]
                    if (client != null) {
                        // The purchase runs on the client for currPlatform, so a channel must be
                        // selected before the order is created; the outcome comes back through
                        // onPurchaseResult.
                        IPaymentClient.startPurchase(client, this, order.skuId, order.id, 0)
                    } else {
                        // No client for currPlatform means no purchase can start, so only the
                        // dialog is closed.
                        loadingDialog().dismiss()
                    }
                } else if (resource.state is ResourceState.Error) {
                    loadingDialog().dismiss()
                    Toast.makeText(requireContext(), getString(R.string.text_create_order_failed), Toast.LENGTH_SHORT).show()
                }
            },
            viewModel.restoredBillsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { orders ->
                orders.forEach {
                    // Each restored order is sent on to completion with this app's package name,
                    // one request per order.
                    viewModel.completeOrderSubject.onNext(
                        PaymentInfo(requireContext().packageName, it.skuId, it.note, it.id, it.channel)
                    )
                }
            },
            viewModel.completeOrderResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                loadingDialog().dismiss()
                val result = resource.data
                val state = resource.state
                if (state == ResourceState.Success && result != null) {
                    // The purchase is consumed only after the server confirms it, on the client
                    // for the channel named in the result, which may differ from currPlatform.
                    paymentClients[result.channel]?.consumePurchase(result.purchaseToken, result.skuId)
                    Toast.makeText(requireContext(), getString(R.string.recharge_success_value, result.message), Toast.LENGTH_SHORT).show()
                } else if (state is ResourceState.Error) {
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            },
        )
    }

    private val itemClickListener by lazy { PaymentItemClickListener(this) }

    private val skuAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(PaymentSkuItem(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView as PaymentSkuItem
            // products is replaced whole on each Success and followed by notifyDataSetChanged, so
            // position always indexes the current list.
            item.product = products[position]
            // The listener is reassigned on every bind, so a recycled row reports its current
            // product, with the fixed type code 13 and no extra text.
            item.listener = { itemClickListener.onClick(13, it, null) }
            item.bindData()
        }

        override fun getItemCount(): Int = products.size
    }

    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) {
        isRestoring = false
        // Restored purchases go into the same purchaseSubject as a fresh purchase, as one list.
        viewModel.purchaseSubject.onNext(restoreSkus)
    }

    override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {}

    override fun onPurchaseResult(result: ActionResult) {
        when (result.status) {
            // A success without a restoreSku does nothing, and the loading dialog stays open.
            ActionStatus.SUCCESS -> result.restoreSku?.let {
                // The dialog text changes while the purchase is finished with the server; the
                // dialog closes when completeOrderResultSubject emits.
                loadingDialog().message = getString(R.string.dialog_text_finish_purchase)
                viewModel.purchaseSubject.onNext(listOf(it))
            }
            ActionStatus.USER_CANCEL -> {
                loadingDialog().dismiss()
                Toast.makeText(requireContext(), getString(R.string.cancel), Toast.LENGTH_SHORT).show()
            }
            // An already-owned product starts a restore instead of a new purchase, and the dialog
            // stays open.
            ActionStatus.PRODUCT_OWNED -> viewModel.restorePurchases()
            else -> {
                loadingDialog().dismiss()
                // Shows the error message when there is one, otherwise the error code.
                Toast.makeText(requireContext(), result.errorMessage ?: result.errorCode, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPaymentResult(backEvent: PaymentEvent) {}

    override fun onPaymentDismissed() {
        // Closing the billing screen always closes the loading dialog, whatever the outcome.
        loadingDialog().dismiss()
    }
}
