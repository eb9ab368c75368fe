/*
 * Takes a top-up from the product list to the server's confirmation. initViews subscribes to the
 * view model's streams and turns each into screen state: channels, the current channel, products,
 * the created order, unfinished orders and the consume result. Picking a product calls
 * selectProduct. The order result then either launches the store client's billing flow or opens
 * the server's payment page. The client answers through the PaymentListener callbacks, which push
 * purchases back into the model for confirmation. A confirmed purchase is consumed on the client
 * and the dialog dismisses; purchased and currentProduct keep the close callback and purchase
 * tracking in step.
 */
package app.framework.common.ui.payment.dialog

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseDialogFragment
import app.framework.common.PaymentPlatforms
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentInfo
import app.framework.common.widgets.DefaultStateHelper
import app.model.PaymentChannel
import app.ui.binding.PurchaseListBinding
import com.elritix.domain.model.PurchaseProduct
import com.opomah.app.R
import deeplink.DeepLinkHelper
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import payment.PaymentListener
import paymentclient.PaymentClientFactory
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku
import resource.ResourceState

/**
 * Top-up dialog: the payment channels and products of the pay list; choosing a product creates an
 * order and starts the channel's billing flow, and the finished purchase is completed with the
 * server.
 */
class PaymentDialogFragment : BaseDialogFragment<PurchaseListBinding>(), PaymentListener {

    companion object Builder {
        /**
         * Packs every option into the arguments bundle under the keys the lazy getters below read,
         * so a key changed here must change there too; orderType defaults to 1 and currencyCode to
         * "USD", the same fallbacks the getters use.
         */
        @JvmStatic
        fun newInstance(
            bookId: String? = null,
            skuId: String = "",
            channelCode: String = "",
            paymentType: String = "",
            orderType: Int = 1,
            price: String = "",
            currencyCode: String = "USD",
            sourcePage: String = "",
            eventId: String? = null,
            eventType: String? = null,
        ) = PaymentDialogFragment().apply {
            // Null bookId, eventId and eventType are stored as null, and the getters hand null
            // back.
            arguments = bundleOf(
                "book_id" to bookId,
                "sku_id" to skuId,
                "channel_code" to channelCode,
                "payment_type" to paymentType,
                "order_type" to orderType,
                "price" to price,
                "currency_code" to currencyCode,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
            )
        }
    }

    /**
     * These five are Lazy objects rather than delegates, so callers read them with .value; each
     * falls back to null or a default when arguments are missing.
     */
    val bookId = lazy { arguments?.getString("book_id") }
    /**
     * Gives 1 both when the key is absent and when the fragment has no arguments at all.
     */
    val orderType = lazy { arguments?.getInt("order_type", 1) ?: 1 }
    val sourcePage = lazy { arguments?.getString("source_page").orEmpty() }
    val eventId = lazy { arguments?.getString("event_id") }
    val eventType = lazy { arguments?.getString("event_type") }
    private val skuId by lazy { arguments?.getString("sku_id").orEmpty() }
    private val channelCode by lazy { arguments?.getString("channel_code").orEmpty() }
    private val paymentType by lazy { arguments?.getString("payment_type").orEmpty() }

    /** Called when the dialog closes: true when it closes without a completed purchase. */
    var closeListener: ((Boolean) -> Unit)? = null

    /**
     * Replaced by every channel emission and passed to controller.setProducts, so the channel row
     * renders with each product list.
     */
    var platforms: List<PaymentChannel> = emptyList()
    /**
     * Starts at the first known platform and is updated by the navigation stream. It picks the
     * client that launches billing and receives onActivityResult, so it must name the channel the
     * order was made for.
     */
    var currPlatform = PaymentPlatforms.names.first()
    /**
     * finishPurchase acts only when its sku matches this product's id and then clears it, so
     * tracking completes at most once per selection.
     */
    var currentProduct: PurchaseProduct? = null
    /**
     * Set only when the server confirms with code 200; onDismiss reports !purchased, so every
     * other close counts as unpurchased.
     */
    private var purchased = false

    /**
     * Builds the list models; its adapter is attached to productList in initViews.
     */
    val controller = PaymentDialogController()
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * The same list goes to the client factory and the view model, so both know the same
     * platforms.
     */
    private val platformNames = PaymentPlatforms.names.toList()

    /**
     * Creates one client per platform on first use, which needs an attached context; the map is
     * keyed by platform name and read with currPlatform and result.channel. Each client observes
     * the fragment's lifecycle.
     */
    private val paymentClients by lazy {
        PaymentClientFactory.create(requireContext(), this, platformNames).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }

    /**
     * The factory reads paymentClients, so the clients are built when the view model is first
     * requested; price and currency come straight from the arguments with the same defaults as
     * newInstance.
     */
    val viewModel by viewModels<PaymentDialogViewModel> {
        PaymentDialogViewModel.ViewModelFactory(
            paymentClients,
            bookId.value,
            platformNames,
            skuId,
            orderType.value,
            arguments?.getString("price").orEmpty(),
            arguments?.getString("currency_code") ?: "USD",
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PurchaseListBinding =
        PurchaseListBinding.bind(inflater.inflate(R.layout.purchase_list, container, false))

    /**
     * The state helper and list are set up before the subscriptions below, because their handlers
     * use mStateHelper and controller.
     */
    override fun initViews() {
        // Bound to the view's lifecycle. The error screen's click goes to PaymentClickListener
        // with this fragment.
        mStateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong), PaymentClickListener(this@PaymentDialogFragment))
        }
        mBinding.productList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.productList.adapter = controller.adapter
        // Product taps go to PaymentItemClickListener, which is given this fragment.
        controller.setOnEpoxyItemClickedListener(PaymentItemClickListener(this))

        // Every subscription is held in the base class's disposables, so all of them end together.
        disposables.addAll(
            // Taken as the model sends it (on the main thread), so the channels are in place before its products arrive.
            viewModel._paymentChannels.subscribe { channels ->
                platforms = channels
                // A channel asked for by the caller is loaded instead of the first one.
                channels.drop(1).find { it.channelCode == channelCode }?.let {
                    // drop(1) skips the first channel, so a request for it adds no second load.
                    // Example: channels [googleplay, paypal] with channelCode "paypal" loads
                    // paypal's products; with "googleplay" nothing is requested here.
                    viewModel.getProductList(it.channelCode, it.channelName)
                }
            },
            viewModel._paymentFragmentNav.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                resource.data?.let { (code, name) ->
                    currPlatform = code
                    controller.updateCurrentChannel(name)
                }
            },
            viewModel._paymentProducts.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (val state = resource.state) {
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Success -> {
                        // A Success without data still shows content, with an empty product list.
                        controller.setProducts(platforms, resource.data.orEmpty())
                        mStateHelper.showContent()
                    }
                    ResourceState.Empty -> mStateHelper.showEmpty()
                    is ResourceState.Error -> {
                        // The error text comes from the server message and code through
                        // MessageTransformer, and the retry is the click listener set in
                        // initViews.
                        mStateHelper.setErrorDesc(MessageTransformer.transform(requireContext(), state.message, state.code))
                        mStateHelper.showError()
                    }
                    else -> Unit
                }
            },
            viewModel._paymentOrder.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                val order = resource.data
                val state = resource.state
                if (state == ResourceState.Success && order != null) {
                    // Store channels run their billing flow; the others pay on the server's page.
                    if (currPlatform == "googleplay" || currPlatform == "huawei") {
                        // The client is looked up by currPlatform, so a platform with no client
                        // does nothing and the spinner stays. The order's own skuId and id go to
                        // the billing flow.
                        paymentClients[currPlatform]?.launchBillingFlow(this, order.skuId, 0, order.id)
                    } else {
                        closePurchase()
                        // The spinner is hidden before leaving for the external page. source is
                        // bookId, or "0" when there is none.
                        DeepLinkHelper().openUrl(requireContext(), order.paypalUrl, source = bookId.value ?: "0")
                    }
                } else if (state is ResourceState.Error) {
                    closePurchase()
                    // Ends tracking for the chosen product with the error code and no purchase.
                    finishPurchase(currentProduct?.id, state.code.toString(), false)
                    Toast.makeText(requireContext(), getString(R.string.text_create_order_failed), Toast.LENGTH_SHORT).show()
                }
            },
            viewModel._ordersUnSubscribe.observeOn(AndroidSchedulers.mainThread()).subscribe { orders ->
                orders.forEach {
                    viewModel._createOrderRequest.onNext(
                        PaymentInfo(requireContext().packageName, it.skuId, it.note, it.id, it.channel)
                    )
                }
            },
            viewModel._consumePurchase.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                closePurchase()
                val result = resource.data
                when (val state = resource.state) {
                    ResourceState.Success -> if (result != null) {
                        // The purchase is consumed on the client named by the result's channel,
                        // not on currPlatform. The balance refreshes and the server message shows
                        // whatever code came back.
                        paymentClients[result.channel]?.consumePurchase(result.purchaseToken, result.skuId)
                        RepositoryProvider.store.refreshBalance()
                        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                        // Only code 200 marks the purchase done, sends the local PAY_RESULT
                        // broadcast and dismisses. Any other code leaves the dialog open after the
                        // toast.
                        if (result.code == 200) {
                            purchased = true
                            finishPurchase(result.skuId, null, true)
                            LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            dismiss()
                        }
                    }
                    is ResourceState.Error -> {
                        // Codes 9130 and 9131 show the google_dialog_text_error_pending string;
                        // every other code goes through MessageTransformer.
                        val message = if (state.code == 9130 || state.code == 9131) {
                            getString(R.string.google_dialog_text_error_pending)
                        } else {
                            MessageTransformer.transform(requireContext(), state.message, state.code)
                        }
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        // Tracks against the product of the model's last paymentInfo;
                        // finishPurchase ignores it unless that id matches currentProduct.
                        finishPurchase(viewModel.paymentInfo?.productId, state.code.toString(), false)
                    }
                    else -> Unit
                }
            },
        )
    }

    /** Creates the order for the chosen product on the given channel; the result starts billing. */
    fun selectProduct(skuId: String, channel: String) {
        // The spinner stays until the order or consume handler, a cancel, a not-logged-in result
        // or onPaymentDismissed hides it.
        mBinding.purchaseLoading.isVisible = true
        viewModel.createOrder(skuId, channel = channel, info = paymentType)
    }

    /** Ends the purchase tracking of the chosen product. */
    fun finishPurchase(skuId: String?, errorCode: String?, isPurchase: Boolean) {
        // A null currentProduct or a different sku is a no-op. Example: with current id "a",
        // finishPurchase("b", …) does nothing, while finishPurchase("a", …) reports once and
        // clears it.
        if (currentProduct != null && currentProduct?.id == skuId) {
            SensorsAnalyticsEvents.completePurchase(errorCode, isPurchase)
            currentProduct = null
        }
    }

    fun closePurchase() {
        // Goes through the nullable binding, so a billing callback that arrives without a view
        // hides nothing instead of failing.
        binding?.purchaseLoading?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume, where the dialog window exists: the dialog spans the full screen
        // width, wraps its height and sits at the bottom.
        dialog?.window?.setLayout(resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes true unless a 200 confirmation set purchased.
        closeListener?.invoke(!purchased)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the current channel's client gets the result, so currPlatform must not change while
        // a billing flow is open.
        paymentClients[currPlatform]?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Billing client callback; each status either continues the purchase through the model or ends
     * it on screen.
     */
    override fun onPurchaseResult(actionResult: ActionResult) {
        when (actionResult.status) {
            // A successful purchase goes into the same stream as restored purchases, as a one-item
            // list. With no restoreSku nothing happens and the spinner stays.
            ActionStatus.SUCCESS -> actionResult.restoreSku?.let { viewModel._paymentInfoEvent.onNext(listOf(it)) }
            ActionStatus.USER_CANCEL -> {
                closePurchase()
                Toast.makeText(requireContext(), getString(R.string.cancel), Toast.LENGTH_SHORT).show()
                if (actionResult.skuId.isNotEmpty()) {
                    // A server cancel is sent only for a known sku, on the current channel;
                    // tracking ends with no error code either way.
                    viewModel.cancelPurchase(actionResult.skuId, currPlatform)
                }
                finishPurchase(actionResult.skuId, null, false)
            }
            // An already-owned product triggers restoreBills, whose results come back through
            // onRestoreSkus.
            ActionStatus.PRODUCT_OWNED -> viewModel.restoreBills()
            ActionStatus.NOT_LOGIN -> closePurchase()
            else -> mBinding.root.post(
                PurchaseErrorRunnable(actionResult.errorMessage, this, actionResult.skuId, actionResult.errorCode)
            )
        }
    }

    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) {
        // Restored purchases go to the model for server confirmation, whose result comes back on
        // _consumePurchase.
        viewModel._paymentInfoEvent.onNext(restoreSkus)
    }

    override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {}

    override fun onPaymentResult(backEvent: PaymentEvent) {}

    override fun onPaymentDismissed() {
        closePurchase()
    }
}
