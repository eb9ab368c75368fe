/*
 * Shows a bottom dialog that buys one product directly. It loads products for the channel given in
 * its arguments, picks the requested SKU, creates an order, then either opens the order's web URL
 * or starts native billing for "googleplay" or "huawei". Billing outcomes come back through
 * onPurchaseResult, which passes successful purchases to the view model's _paymentInfoEvent.
 * Orders emitted by _ordersUnSubscribe are counted in pendingCount and submitted, and each
 * successful consume result lowers that count until the last one sends PAY_RESULT and dismisses.
 * Arguments are read lazily, so paymentClients and viewModel need arguments and a context before
 * first use.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ToastsAndDimens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.BaseDialogFragment
import app.framework.common.PaymentPlatforms
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentInfo
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.google.android.gms.common.GoogleApiAvailability
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.domain.model.PurchaseProduct
import app.ui.binding.ProductPurchaseBinding
import deeplink.DeepLinkHelper
import message.MessageTransformer
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import payment.PaymentListener
import paymentclient.PaymentClientFactory
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.PurchaseCallback
import paymentmodel.RestoreSku
import resource.ResourceState
import java.util.concurrent.atomic.AtomicInteger

/**
 * The fragment is both the dialog and the PaymentListener that the payment clients call back into;
 * a null selectedProduct marks a flow that finishPurchase records as a restore rather than a fresh
 * purchase.
 */
@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment(
) : BaseDialogFragment<ProductPurchaseBinding>(), PaymentListener {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * Every successful product emission is appended here; it is only read to find a product by
     * productId for price and amount in analytics, and find returns the first match.
     */
    private val totalProductList by lazy {
        mutableListOf<PurchaseProduct>()
    }

    // Google Play 服务不可用且存在多个渠道时移除 googleplay
    private val platforms by lazy {
        // Any Play services result other than 0 (ConnectionResult.SUCCESS) counts as unavailable.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val list = PaymentPlatforms.names.toMutableList()
        // For example ["googleplay", "paypal"] without Play services becomes ["paypal"], while a
        // single-entry list ["googleplay"] is kept even when services are missing, so the list is
        // never emptied here.
        if (list.size != 1 && availability != 0) {
            list.remove("googleplay")
        }
        list
    }

    /**
     * newInstance never puts "source", so it is null unless the arguments come from elsewhere;
     * callers fall back to "0" when logging or opening URLs.
     */
    val source by lazy {
        arguments?.getString("source")
    }

    private val sourcePage by lazy {
        arguments?.getString("source_page").orEmpty()
    }

    /**
     * orEmpty makes this non-null; a blank value means no specific SKU was requested, which turns
     * off the automatic purchase and the "not supported" toasts.
     */
    val skuId by lazy {
        arguments?.getString("sku_id").orEmpty()
    }

    val paymentChannel by lazy {
        arguments?.getString("payment_channel").orEmpty()
    }

    private val paymentType by lazy {
        arguments?.getString("payment_type").orEmpty()
    }

    /**
     * Falls back to 1 both when the key is absent and when there are no arguments at all.
     */
    private val orderType by lazy {
        arguments?.getInt("order_type", 1) ?: 1
    }

    private val price by lazy {
        arguments?.getString("price").orEmpty()
    }

    /**
     * "USD" is used only when the key is missing.
     */
    private val currencyCode by lazy {
        arguments?.getString("currency_code") ?: "USD"
    }

    private val eventId by lazy {
        arguments?.getString("event_id")
    }

    private val eventType by lazy {
        arguments?.getString("event_type")
    }

    /**
     * Sent as the extra field of createOrder.
     */
    private val countryCode by lazy { arguments?.getString("country_code").orEmpty() }

    /**
     * Set by startPurchase and cleared by finishPurchase on its fresh-purchase branch.
     */
    private var selectedProduct: PurchaseProduct? = null // 选中的商品

    /**
     * A map keyed by channel name. On first access every client is registered as an observer of
     * this fragment's lifecycle, so clients receive lifecycle events only from that point on.
     */
    val paymentClients by lazy {
        PaymentClientFactory.create(requireContext(), this, platforms).also { clients ->
            clients.values.forEach { lifecycle.addObserver(it) }
        }
    }

    // 绑定该 ViewModel 实例
    val viewModel by viewModels<PaymentDialogViewModel> {
        // The factory gets the same client map and platform list that the fragment uses, so
        // lookups by channel on both sides see the same instances.
        PaymentDialogViewModel.ViewModelFactory(
            paymentClients,
            source,
            platforms,
            skuId,
            orderType,
            price,
            currencyCode,
        )
    }

    // H5 页面通知刷新
    private val refreshReceiver = object : BroadcastReceiver() {
        // Only sets a flag; onResume reads it, so the refresh happens when the dialog returns to
        // the foreground rather than while it is hidden.
        override fun onReceive(context: Context, intent: Intent?) {
            needsRefresh = true
        }
    }
    // 等待完成的订单数
    private val pendingCount = AtomicInteger(0)
    private var needsRefresh = false
    // 待处理的订单
    private val pendingOrders = mutableMapOf<String, PurchaseCallback?>()
    // 恢复订单信息,处理完成后移除
    private val restoreSkuList = mutableListOf<RestoreSku>()

    /**
     * Intentionally empty; all view setup happens in onViewCreated.
     */
    override fun initViews() {
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductPurchaseBinding {
        // The layout is inflated with attachToRoot false, so the returned view is not added to the
        // container here.
        return ProductPurchaseBinding
            .bind(inflater.inflate(R.layout.product_purchase, container, false))
    }

    /**
     * 开始购买商品
     * @param product 当前购买的商品实体
     * @param callback 支付过程中回传的信息
     */
    fun startPurchase(
        product: PurchaseProduct?,
        callback: PurchaseCallback?
    ) {
        // Hides the product state layout and shows the loading overlay while the order is created.
        mBinding.productPageState.isVisible = false
        mBinding.flLoadingPurchase.isVisible = true
        // A non-null product makes finishPurchase take the fresh-purchase branch; null sends it
        // down the restore branch.
        selectedProduct = product
        val skuId = this.skuId
        val paymentChannel = this.paymentChannel
        if (skuId == null) {
            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.text_create_order_failed))
        } else {
            // The callback is stored before createOrder runs.
            pendingOrders[skuId] = callback
            // The order outcome arrives on _paymentOrder, which onViewCreated observes.
            viewModel.createOrder(
                skuId,
                channel = paymentChannel,
                info = paymentType,
                extra = countryCode,
            )
            // 开始支付埋点
            selectedProduct?.let {
                // amount is divided by 100, so 499 is logged as 4.99; a currencyCode that does not
                // parse as an Int is logged as 0.
                SensorsAnalyticsEvents.trackStartPurchase(
                    it.price,
                    it.amount / 100F,
                    it.currencyCode.toIntOrNull() ?: 0,
                    it.productId,
                    orderType.toString(),
                    sourcePage,
                    paymentChannel,
                    eventId,
                    eventType,
                    source,
                )
                // This marketing event always sends "USD", whatever the product's currency, and
                // uses source or "0" as the content id.
                MarketingEventLogger.mFbLogger.logEvent(
                    "fb_mobile_add_to_cart",
                    bundleOf(
                        "fb_content_type" to "product",
                        "fb_content_id" to (source ?: "0"),
                        "fb_currency" to "USD"
                    )
                )
            }

        }
    }

    /**
     * All subscriptions are made before directPayFetchProducts runs at the end, so the results of
     * that fetch reach these observers. Each subscription goes into disposables.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalyticsEvents.trackQuickPurchaseShow(
            sourcePage, source, eventId, eventType
        )
        // Bound to viewLifecycleOwner so the helper follows the view's lifetime, not the
        // fragment's.
        mStateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // The retry action repeats the same fetch for the same channel.
            setErrorContent(
                getString(R.string.something_went_wrong),
                {
                        // 重新加载商品信息
                        viewModel.directPayFetchProducts(paymentChannel)
                }
            )
        }

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        // 产品信息
        viewModel._paymentProducts
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    ResourceState.Success -> {
                        val data = resource.data
                        // An empty or null list returns without touching the state layout; the
                        // toast appears only when a SKU was requested.
                        if (data.isNullOrEmpty()) {
                            if (skuId.isNotBlank()) {
                                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.payment_sku_not_support))
                            }
                            return@doOnNext
                        }
                        totalProductList.addAll(data.map { it.product })
                        // The automatic purchase needs both a SKU and a channel; otherwise the
                        // list is just shown.
                        if (skuId.isNotBlank()
                            && paymentChannel.isNotBlank()
                        ) {
                            // find returns the first product whose productId equals skuId.
                            val activityProduct = data.find {
                                it.product.productId == skuId
                            }
                            // 未找到商品，显示错误提示
                            if (activityProduct == null) {
                                ToastsAndDimens.showShortToast(requireContext(), getString(R.string.payment_sku_not_support))
                            } else {
                                // 选中商品并开始购买流程
                                val product = activityProduct.product
                                val activityCallback = activityProduct.sku
                                // The three listed channels start a purchase with the product and
                                // its SKU callback. Any other channel with a paymentType, for
                                // example channel "card" with type "x", calls startPurchase(null,
                                // null), so finishPurchase later treats it as a restore.
                                when (paymentChannel) {
                                    "googleplay",
                                    "huawei",
                                    "paypal" -> {
                                        startPurchase(product, activityCallback)
                                    }
                                    else -> {
                                        if (paymentType.isNotBlank()) {
                                            startPurchase(null, null)
                                        } else {
                                            // Without a paymentType, an unlisted channel only
                                            // shows the product content.
                                            mStateHelper.showContent()
                                        }
                                    }
                                }
                            }
                        } else {
                            mStateHelper.showContent()
                        }
                    }
                    // The toast appears only when a specific SKU was asked for; the empty state is
                    // shown either way.
                    ResourceState.Empty -> {
                        if (skuId.isNotBlank()) {
                            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.payment_sku_not_support))
                        }
                        mStateHelper.showEmpty()
                    }

                    is ResourceState.Error -> {
                        // The message and code are turned into display text, then the error state
                        // with its retry action is shown.
                        val errorMessage = MessageTransformer.transform(requireContext(), state.message, state.code)
                        mStateHelper.setErrorDesc(errorMessage)
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }
            .subscribe()
            .let(disposables::add)

        // 订单信息
        viewModel._paymentOrder
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    // Every channel other than "huawei" and "googleplay", including "paypal",
                    // opens the order's paypalUrl. The two native channels launch billing with the
                    // SKU, 0 and the order id.
                    ResourceState.Success -> {
                        resource.data?.let {
                            if (paymentChannel != "huawei"
                                && paymentChannel != "googleplay"
                            ) {
                                DeepLinkHelper().openUrl(
                                    requireContext(),
                                    it.paypalUrl,
                                    source = source ?: "0"
                                )
                            } else {
                                // If the map has no client for the channel, the safe call does
                                // nothing and no billing flow starts.
                                paymentClients[paymentChannel]?.launchBillingFlow(
                                    this, it.skuId, 0, it.id
                                )
                            }
                        }
                    }
                    is ResourceState.Error -> {
                        val errorMessage = MessageTransformer.transform(requireContext(), state.message, state.code)
                        ToastsAndDimens.showShortToast(requireContext(), errorMessage)
                    }
                    else -> {}
                }
            }
            .subscribe()
            .let(disposables::add)

        // 完成订单结果
        viewModel._consumePurchase
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    ResourceState.Success -> {
                        resource.data?.let { result ->
                            val responseMsg = result.message
                            val responseCode = result.code
                            // A code other than 200 only shows its message; the balance refresh,
                            // broadcast and consume below still run.
                            if (responseCode != 200) {
                                ToastsAndDimens.showShortToast(requireContext(), responseMsg)
                            }
                            // The result is set to OK for any code.
                            requireActivity().setResult(Activity.RESULT_OK)
                            RepositoryProvider.store.refreshBalance()
                            // 通知其他界面刷新数据
                            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                                .sendBroadcast(
                                    Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
                                        .putExtra("sku", result.skuId)
                                )
                            // 确认商品到账
                            paymentClients[result.channel]?.consumePurchase(
                                result.purchaseToken, result.skuId
                            )
                            // Only code 200 closes the purchase record and logs revenue, again
                            // with amount divided by 100.0.
                            if (responseCode == 200) {
                                // 支付成功的流程
                                finishPurchase(result.skuId, null, true)
                                totalProductList.find {
                                    it.productId == result.skuId
                                }?.let {
                                    MarketingEventLogger.trackPurchaseUsd(
                                        it.amount / 100.0,
                                        source ?: "0"
                                    )
                                }
                            }
                            // 最后一个处理完成
                            if (pendingCount.decrementAndGet() == 0) {
                                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                                    Intent("elritix.intent.action.PAY_RESULT")
                                )
                                ToastsAndDimens.showShortToast(requireContext(), responseMsg)
                                dismiss()
                            }
                        }
                    }
                    is ResourceState.Error -> {
                        // 订单处于待处理状态
                        if (state.code != 9130 && state.code != 9131) {
                            val errorMessage = MessageTransformer.transform(requireContext(), state.message, state.code)
                            ToastsAndDimens.showShortToast(requireContext(), errorMessage)
                        } else {
                            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                        }
                        // The record is closed with the view model's current paymentInfo and the
                        // error code as a string; nothing happens if paymentInfo is null.
                        viewModel.paymentInfo?.let {
                            finishPurchase(it.productId, state.code.toString(), false)
                        }

                    }
                    else -> { }
                }
            }
            .subscribe()
            .let(disposables::add)

        // 购买完成的订单提交到服务端
        viewModel._ordersUnSubscribe
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Each order raises the count before it is submitted, so the count covers every
                // order in the batch before any result can lower it.
                if (it.isNotEmpty()) {
                    for (restoreSubSkus in it) {
                        pendingCount.getAndIncrement()
                        // Built from the app package name and the SKU, note, id and channel of the
                        // restored order, in that order.
                        val orderData = PaymentInfo(
                            requireContext().packageName,
                            restoreSubSkus.skuId,
                            restoreSubSkus.note,
                            restoreSubSkus.id,
                            restoreSubSkus.channel,
                        )
                        // Pushes the order into the view model's request stream; the consume
                        // results observed above then lower pendingCount.
                        viewModel._createOrderRequest.onNext(orderData)
                    }
                }
            }
            .subscribe()
            .let(disposables::add)
        // Runs last, after all the observers above are in place.
        viewModel.directPayFetchProducts(paymentChannel)
    }

    @Override
    private fun showPurchaseError(
        skuId: String?,
        errorCode: String?,
        msg: String?
    ) {
        // requireContext would throw once the fragment is detached, so nothing is shown then and
        // finishPurchase is skipped too.
        if (!isAdded) return
        // A null msg falls back to the generic error text.
        val message = msg ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(getString(R.string.confirm), null)
            setTitle(getString(R.string.dialog_title_error_purchase))
        }.create().show()
        // The record is closed after the dialog is shown, with isPurchase false.
        finishPurchase(skuId, errorCode, false)
    }

    /**
     * 支付结束需要调用此方法来更新队列
     * @param skuId 对应的商品 id
     * @param errorCode 错误码仅没成功时存在
     * @param isPurchase 是否购买成功
     */
    private fun finishPurchase(
        skuId: String?,
        errorCode: String?,
        isPurchase: Boolean
    ) {
        // 这次流程是 restore 来的
        if (selectedProduct == null) {
            // Restore path: the first matching restore entry is removed, and the event is logged
            // only if the SKU is also in totalProductList.
            restoreSkuList.find {
                it.sku == skuId
            }?.let { restoredBill ->
                restoreSkuList.remove(restoredBill)
                totalProductList.find {
                    it.productId == skuId
                }?.let {
                    SensorsAnalyticsEvents.trackRestorePurchase(
                        it.price,
                        it.amount / 100F,
                        it.currencyCode.toIntOrNull() ?: 0,
                        it.productId,
                        isPurchase,
                        if (paymentChannel.contains("huawei")) "huawei" else "googleplay",
                        orderType.toString(),
                        sourcePage,
                        errorCode,
                    )
                }
            }
        } else {
            // Fresh-purchase path: the outcome is logged and selectedProduct is reset, so the next
            // finishPurchase takes the restore branch unless startPurchase runs again.
            SensorsAnalyticsEvents.completePurchase(errorCode, isPurchase)
            selectedProduct = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The "huawei" client is preferred, then "google_huawei"; if neither exists, no client is
        // resumed.
        val paymentClient = paymentClients["huawei"]
            ?: paymentClients["google_huawei"]
        paymentClient?.onResume(this)
        // Width and gravity are reapplied on every resume, which makes the dialog a full-width
        // bottom sheet.
        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // The flag is cleared after dismiss, so one H5 broadcast causes exactly one balance
        // refresh and close.
        if (needsRefresh) {
            RepositoryProvider.store.refreshBalance()
            dismiss()
            needsRefresh = false
        }
    }

    /**
     * This and the three empty callbacks below do nothing; purchase outcomes are handled only in
     * onPurchaseResult.
     */
    override fun onPaymentResult(backEvent: PaymentEvent) {
    }

    override fun onPaymentDismissed() {
    }

    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) {
    }

    override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {
    }

    override fun onPurchaseResult(actionResult: ActionResult) {
        when (actionResult.status) {
            ActionStatus.SUCCESS -> {
                // The single restored SKU is wrapped in a list; a null restoreSku is ignored.
                actionResult.restoreSku?.let {
                    viewModel._paymentInfoEvent.onNext(listOf(it))
                }
            }
            ActionStatus.USER_CANCEL -> {
                // dismiss runs first. If the fragment is already detached, the method returns
                // before the toast, the cancel request and finishPurchase.
                dismiss()
                if (!isAdded) return
                Toast.makeText(requireContext(), getString(R.string.cancel), Toast.LENGTH_SHORT).show()
                if (actionResult.skuId.isNotEmpty()) {
                    // The cancel request is sent only for a non-empty SKU, using the channel name
                    // of the current channel's client, or "googleplay" if there is no client.
                    viewModel.cancelPurchase(
                        actionResult.skuId,
                        paymentClients[paymentChannel]?.getChannelName()
                            ?: "googleplay"
                    )
                }
                finishPurchase(actionResult.skuId, null, false)
            }
            ActionStatus.NOT_LOGIN -> {
            }
            // Shows the toast and asks the view model to restore bills.
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }
            // UNKNOWN_ERROR and every other status go through the same error dialog and
            // finishPurchase.
            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(
                    actionResult.skuId,
                    actionResult.errorCode,
                    actionResult.errorMessage
                )
            }
            else -> {
                showPurchaseError(
                    actionResult.skuId,
                    actionResult.errorCode,
                    actionResult.errorMessage
                )
            }
        }
    }

    /**
     * Activity results go to the "huawei" client first, or else to the "google_huawei" client.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"]
            ?: paymentClients["google_huawei"])?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onDestroyView() {
        // Unregistering before super keeps requireContext valid during the call.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    /**
     * The keys written by newInstance match the keys read by the lazy properties above.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            skuId: String,
            channel: String,
            paymentType: String,
            orderType: Int,
            price: String,
            currencyCode: String,
            sourcePage: String,
            eventId: String?,
            eventType: String?,
            countryCode: String,
        ) = DirectPaymentFragment().apply {
            // A null eventId or eventType is stored as null, so the matching lazy properties
            // return null.
            arguments = bundleOf(
                "sku_id" to skuId,
                "payment_channel" to channel,
                "payment_type" to paymentType,
                "order_type" to orderType,
                "price" to price,
                "currency_code" to currencyCode,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
                "country_code" to countryCode,
            )
        }
    }
}
