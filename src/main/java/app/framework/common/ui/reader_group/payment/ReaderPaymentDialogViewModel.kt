/*
 * Runs a reader payment dialog by loading payment channels and product lists from the purchase
 * repository and publishing each state through Rx subjects that the UI observes. For the
 * "googleplay" and "huawei" channels, server products are merged with store SKU details fetched
 * from the matching payment client. Store purchases pushed into purchaseRequests are saved as
 * cached orders and re-emitted through restoredBills. Purchases pushed into completeOrderRequests
 * go to the repository completion call for their channel, and the outcome lands in
 * completeOrderResults. Every subscription joins one CompositeDisposable that onCleared releases.
 */
package app.framework.common.ui.reader_group.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.activity.toResolvedErrorException
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentInfo
import app.framework.common.ui.payment.PaymentProductItem
import paymentmodel.RestoreSku
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActOperationList
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult
import resource.Resource
import resource.ResourceState
import java.util.Objects

/**
 * paymentClients is keyed by channel code, platforms decides the channel type sent with the
 * channel request, and sourceTag is forwarded to the order creation and completion calls.
 */
class ReaderPaymentDialogViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    val platforms: List<String>,
    val sourceTag: String?
) : ViewModel() {
    val actOperationSubject = BehaviorSubject.create<ActOperationList>()
    /**
     * Every subscription made here and in createOrder is added to this container, so clearing the
     * ViewModel stops them all.
     */
    val disposables = CompositeDisposable()

    val paymentRepository: PurchaseDataRepository =
        RepositoryProvider.createLibraryRepository()

    val userDataRepository: UserDataRepository = RepositoryProvider.createUserRepository()

    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the latest Loading, Empty,
     * Success or Error state.
     */
    val productListState = BehaviorSubject.create<Resource<List<PaymentProductItem>>>()
    /**
     * A PublishSubject fed only by createOrder, so results emitted before a subscriber attaches
     * are not replayed to it.
     */
    val createOrderSubject = PublishSubject.create<Resource<PaymentOrder>>()

    /** 购买请求（出现新结果） */
    val purchaseRequests = PublishSubject.create<List<RestoreSku>>()

    /** 请求完成订单 */
    val completeOrderRequests = PublishSubject.create<PaymentInfo>()

    /** 完成订单的结果 */
    val completeOrderResults = BehaviorSubject.create<Resource<PaymentResult>>()

    /** 恢复获得的结果 */
    val restoredBills = PublishSubject.create<List<PaymentOrder>>()

    /** 支付渠道 */
    val paymentChannels = BehaviorSubject.create<List<PaymentChannel>>()

    /**
     * 被选中的支付渠道 channel code 和 channel name
     * [ResourceState.Loading] 表示正在加载商品列表
     * [ResourceState.Success] 表示商品列表加载结束（成功或失败）
     */
    val selectedChannelSubject = BehaviorSubject.create<Resource<Pair<String, String>>>()

    /**
     * Kept so that a repeated requestPaymentChannelsAndPayList can remove the previous channel
     * subscription from disposables.
     */
    var paymentChannelsObserver: Disposable? = null
    /**
     * Records the most recent product-list subscription started by requestProductsForChannel.
     */
    var productListDisposable: Disposable? = null

    /**
     * Set to the PaymentInfo of the latest completion request before its repository call is made.
     */
    var currentOrder: PaymentInfo? = null

    override fun onCleared() {
        // Once disposed, the CompositeDisposable also disposes anything added to it later, so
        // subscriptions started after this point stop at once.
        disposables.dispose()
    }

    init {
        RepositoryProvider.createBenefitsRepository()

        // The first channel load starts during construction; it returns without emitting anything
        // when the user is not logged in.
        requestPaymentChannelsAndPayList()

        // region 从 Client 收到购买结果的处理
        val purchaseResultDisposable = purchaseRequests
            .observeOn(Schedulers.io())
            .doOnNext {
                // Every purchase is saved with the channel "googleplay", whichever client reported
                // it.
                it.forEach { purchase ->
                    paymentRepository.saveOrUpdateOrder(
                        purchase.sku,
                        purchase.purchaseToken,
                        "googleplay",
                        null
                    )
                    purchase.toString()
                }
            }
            .doOnNext {
                // The two doOnNext steps run in order for each batch on the io scheduler, so this
                // read comes after the saves and includes them; it emits all cached orders, not
                // only the new ones.
                val bills = paymentRepository.getAllCachedOrders()
                restoredBills.onNext(bills)
                bills.toString()
            }
            .subscribe()

        disposables.add(purchaseResultDisposable)
        // endregion

        // region 从 completeOrderRequests 收到订单信息触发 complete order
        val completeOrderDisposable = completeOrderRequests
            .flatMapSingle {
                System.out.javaClass
                currentOrder = it
                when {
                    // 華為渠道
                    it.channel.contains("huawei") -> {
                        paymentRepository.completeHuaWei(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            sourceTag,
                            it.channel
                        )
                            .map { order ->
                                order.channel = it.channel
                                Resource(ResourceState.Success, order)
                            }
                            .onErrorReturn { throwable ->
                                val error = throwable.toResolvedErrorException()
                                // On failure the data is null and the code and description come
                                // from toResolvedErrorException.
                                Resource(
                                    ResourceState.Error(error.code, error.desc),
                                    null
                                )
                            }
                    }
                    // 其他渠道
                    else -> {
                        paymentRepository.completeGooglePlay(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            sourceTag
                        )
                            .map { order ->
                                order.channel = it.channel
                                Resource(ResourceState.Success, order)
                            }
                            .onErrorReturn { throwable ->
                                val error = throwable.toResolvedErrorException()
                                Resource(
                                    ResourceState.Error(error.code, error.desc),
                                    null
                                )
                            }
                    }
                }
            }
            .doOnNext {
                // completeOrderResults is a BehaviorSubject, so the dialog sees the latest
                // completion result even if it subscribes afterwards.
                completeOrderResults.onNext(it)
            }
            .subscribe()

        disposables.add(completeOrderDisposable)
        // endregion
    }

    fun requestProductsForChannel(
        channelCode: String,
        channelName: String,
        showLoading: Boolean
    ) {
        // Loading on this subject marks the start of a product load. A Success emission carrying
        // the code and name marks its end, whether the list loaded or failed.
        selectedChannelSubject.onNext(Resource(ResourceState.Loading, null))
        val googlePayModel = channelCode == "googleplay" ||
                channelCode == "huawei"
        // For a store channel with no registered client, nothing follows the Loading emission.
        if (googlePayModel) {
            Objects.toString(paymentClients[channelCode])
            val billingClient = paymentClients[channelCode]
            if (billingClient != null) {
                // Every readiness emission from the client starts a new product fetch.
                val checkReadyResult = billingClient.observeReady()
                    .doOnNext {
                        val displayInfoDisposable = paymentRepository
                            .getProductList(billingClient.getChannelName(), "app")
                            .flatMapObservable { products ->
                                billingClient
                                    .queryProductsAsync(0, ArrayList(products.map { it.id }))
                                    .map { skuItems ->
                                        val skuMap = skuItems.map { it.productId to it }.toMap()
                                        products.map { PaymentProductItem(it, skuMap[it.id]) }
                                    }
                            }
                            .map { Resource(ResourceState.Success, it) }
                            .onErrorReturn {
                                val error = it.toResolvedErrorException()
                                Resource(ResourceState.Error(error.code, error.desc), null)
                            }
                            .doOnNext {
                                productListState.onNext(it)
                                selectedChannelSubject.onNext(
                                    Resource(
                                        ResourceState.Success,
                                        billingClient.getChannelName() to channelName
                                    )
                                )
                            }
                            .subscribe()
                        productListDisposable = displayInfoDisposable
                        disposables.add(displayInfoDisposable)
                    }
                    .subscribe()
                disposables.add(checkReadyResult)
            }
        } else { // 非 Google / 華為 渠道，直接拉取商品
            // Other channels use the server products directly, with no SKU details.
            val displayInfoDisposable = paymentRepository
                .getProductList(channelCode, "app")
                .map { products ->
                    products.map { PaymentProductItem(it, null) }
                }
                .map { list ->
                    Resource(ResourceState.Success, list)
                }
                .doOnError {
                    // The error callback still emits Success on selectedChannelSubject, because
                    // Success there means loading has finished.
                    val error = it.toResolvedErrorException()
                    productListState.onNext(Resource(ResourceState.Error(error.code, error.desc), null))
                    selectedChannelSubject.onNext(
                        Resource(
                            ResourceState.Success,
                            channelCode to channelName
                        )
                    )
                }
                .doOnSuccess {
                    productListState.onNext(it)
                    selectedChannelSubject.onNext(
                        Resource(
                            ResourceState.Success,
                            channelCode to channelName
                        )
                    )
                }
                .subscribe()
            productListDisposable = displayInfoDisposable
            disposables.add(displayInfoDisposable)
        }
    }

    fun requestPaymentChannelsAndPayList() {
        // When the user is not logged in, no subject is touched and all of them keep their
        // previous values.
        if (!RepositoryProvider.isLoggedIn()) return
        productListState.onNext(Resource(ResourceState.Loading, null))
        paymentChannelsObserver?.also {
            // Removing a Disposable from a CompositeDisposable also disposes it, so the previous
            // channel request is cancelled.
            disposables.remove(it)
        }
        // channelType is 1 only when platforms is exactly ["googleplay"] and 2 only when it is
        // exactly ["huawei"]; otherwise it is 0, for example for ["googleplay", "huawei"] or [].
        val channelType = when (platforms.size) {
            1 -> {
                when {
                    "googleplay" in platforms -> 1
                    "huawei" in platforms -> 2
                    else -> 0
                }
            }
            else -> 0
        }
        val channelsDisposable = paymentRepository
            .getPaymentChannelsPayList(channelType, "app")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // 查询到支付渠道，并有可支付商品
                if (it.channels.isEmpty() || it.products.isEmpty()) {
                    // If either list is empty, only Empty is published, and paymentChannels and
                    // selectedChannelSubject are left unchanged.
                    productListState.onNext(Resource(ResourceState.Empty, null))
                    return@doOnSuccess
                }

                val channels = it.channels
                val productList = it.products
                paymentChannels.onNext(channels)

                val firstChannelCode = channels[0].channelCode
                val firstChannelName = channels[0].channelName

                if (productList.isEmpty()) return@doOnSuccess

                // Only the first channel's products are loaded, and that first channel becomes the
                // selected one.
                when (firstChannelCode) {
                    "googleplay", "huawei" -> {
                        // With no client registered for that code, productListState stays at
                        // Loading and no channel is selected.
                        val billingClient = paymentClients[firstChannelCode]
                        if (billingClient != null) {
                            val disposable = billingClient.observeReady()
                                .flatMap {
                                    billingClient
                                        .queryProductsAsync(0, ArrayList(productList.map { product -> product.id }))
                                        .map { skuItems ->
                                            val skuMap = skuItems.associateBy { sku -> sku.productId }
                                            productList.map { product ->
                                                PaymentProductItem(product, skuMap[product.id])
                                            }
                                        }
                                }
                                .map { list -> Resource(ResourceState.Success, list) }
                                .onErrorReturn { throwable ->
                                    val error = throwable.toResolvedErrorException()
                                    Resource(ResourceState.Error(error.code, error.desc), null)
                                }
                                .doOnNext { resource ->
                                    productListState.onNext(resource)
                                    selectedChannelSubject.onNext(
                                        Resource(
                                            ResourceState.Success,
                                            firstChannelCode to firstChannelName
                                        )
                                    )
                                }
                                .subscribe()
                            disposables.add(disposable)
                        }
                    }

                    else -> {
                        // For other channels, the server products are published at once without
                        // SKU details.
                        val list = productList.map { product ->
                            PaymentProductItem(product, null)
                        }
                        val loadedState = Resource(
                            ResourceState.Success,
                            list
                        )
                        productListState.onNext(loadedState)
                        selectedChannelSubject.onNext(
                            Resource(
                                ResourceState.Success,
                                firstChannelCode to firstChannelName
                            )
                        )
                    }
                }
            }
            .doOnError {
                // A failed channel request sets only productListState to Error; paymentChannels
                // and selectedChannelSubject keep their earlier values.
                val error = it.toResolvedErrorException()
                productListState.onNext(
                    Resource(
                        ResourceState.Error(error.code, error.desc),
                        null
                    )
                )
            }
            .subscribe()
        // Stored so that the next call can remove and cancel this request.
        paymentChannelsObserver = channelsDisposable
        disposables.add(channelsDisposable)
    }

    fun restoreBills() {
        // For each registered client, queryInAppPurchases is called every time the client reports
        // ready; its return value is not used here.
        paymentClients
            .entries
            .forEach { (_, billingClient) ->
                val observeReady = billingClient
                    .observeReady()
                    .doOnNext {
                        billingClient
                            .queryInAppPurchases()
                    }
                    .subscribe()
                disposables.add(observeReady)
            }
    }

    companion object {
        @JvmStatic
        fun createOrder(
            model: ReaderPaymentDialogViewModel,
            orderId: String?,
            channel: String,
            clientType: String?,
            sign: String?
        ) {

            val purchaseDisposable =
                model.paymentRepository.createOrder(
                    orderId.orEmpty(),
                    channel,
                    1,
                    model.sourceTag,
                    clientType.orEmpty(),
                    sign.orEmpty(),
                    null,
                    null
                )
                    .map {
                        Resource(ResourceState.Success, it)
                    }
                    .onErrorReturn {
                        // The error becomes an Error resource, so doOnSuccess runs exactly once
                        // for each call and createOrderSubject receives either outcome.
                        val error = it.toResolvedErrorException()
                        Resource(ResourceState.Error(error.code, error.desc), null)
                    }
                    .doOnSuccess {
                        model.createOrderSubject.onNext(it)
                    }
                    .subscribe()

            model.disposables.add(purchaseDisposable)
        }
    }

    /**
     * Holds the constructor arguments so that ViewModelProvider can build the ViewModel, which
     * starts its channel load as soon as it is created.
     */
    class ViewModelFactory(
        val paymentClients: Map<String, IPaymentClient>,
        val platforms: List<String>,
        val sourceTag: String?,
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This accepts ReaderPaymentDialogViewModel or any of its supertypes; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(ReaderPaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReaderPaymentDialogViewModel(paymentClients, platforms, sourceTag) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
