/*
 * Drives a payment screen by loading payment channels and product prices, joining server products
 * with store SKU details from the matching IPaymentClient, creating orders, and confirming
 * completed store purchases with the server. Results go out through Rx subjects that the UI
 * subscribes to, each carrying a Resource in a Loading, Success, Error or Empty state.
 * Construction starts the channel-and-price request, wires the restore and order-completion
 * pipelines, and fetches the operation list. Channel switches drop the previous product and
 * readiness subscriptions before starting new ones, and each subscription is added to disposables,
 * which onCleared disposes.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.activity.toResolvedErrorException
import app.framework.common.injection.RepositoryProvider
import paymentmodel.RestoreSku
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

class PaymentViewModel(
    private val paymentClients: MutableMap<String, IPaymentClient>,
    private val platforms: List<String>,
    private val appId: String?
) : ViewModel() {

    /**
     * Holds the subscriptions made here; onCleared disposes it once, and after that
     * CompositeDisposable disposes anything added to it immediately.
     */
    val disposables = CompositeDisposable()

    private val paymentRepository = RepositoryProvider.createLibraryRepository()
    private val benefitsRepository = RepositoryProvider.createBenefitsRepository()
    private val userRepository = RepositoryProvider.createUserRepository()

    /**
     * Current product-list subscription for the selected channel; onChannelSelected removes it,
     * which disposes it, before requesting again, so an older channel's prices cannot overwrite a
     * newer selection.
     */
    private var productListDisposable: Disposable? = null

    /**
     * Subscription to a store client's readiness stream, set by onChannelSelected and by the store
     * branch of requestPaymentChannelsAndPayList, and disposed on the next channel switch.
     */
    private var channelReadyDisposable: Disposable? = null

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes late still sees the
     * current product list, order or completion result; PublishSubjects deliver only to
     * subscribers present at emission.
     */
    val productListSubject = BehaviorSubject.create<Resource<List<PaymentProductItem>>>()
    val orderSubject = BehaviorSubject.create<Resource<PaymentOrder>>()
    val purchaseSubject = PublishSubject.create<List<RestoreSku>>()

    // 前端订单信息
    var currentOrder: PaymentInfo? = null

    // 支付成功前端主动补单
    val completeOrderSubject = PublishSubject.create<PaymentInfo>()

    /**
     * Receives one Resource per completeOrderSubject item; failures arrive as ResourceState.Error
     * instead of ending the stream.
     */
    val completeOrderResultSubject = BehaviorSubject.create<Resource<PaymentResult>>()

    val restoredBillsSubject = PublishSubject.create<List<PaymentOrder>>()

    /**
     * Subscription of the latest channel-and-price request, replaced on each
     * requestPaymentChannelsAndPayList call.
     */
    private var paymentChannelObserver: Disposable? = null

    val actOperationSubject = BehaviorSubject.create<ActOperationList>()

    val channelListSubject = PublishSubject.create<List<PaymentChannel>>()

    /**
     * Code and name of the channel last chosen, either by the user or as the first channel the
     * server returned.
     */
    private var selectedChannel: Pair<String, String>? = null

    val selectedChannelSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    init {
        // The subjects this call feeds already exist, because the property initializers above run
        // before this init block.
        requestPaymentChannelsAndPayList()

        // For each restored SKU list, every purchase is persisted as a googleplay order on the io
        // scheduler before the cached orders are published, so restoredBillsSubject emits on an io
        // thread.
        disposables.add(
            purchaseSubject
                .observeOn(Schedulers.io())
                .doOnNext { list ->
                    list.forEach {
                        paymentRepository.saveOrUpdateOrder(
                            it.sku,
                            it.purchaseToken,
                            "googleplay",
                            it.orderId
                        )
                    }
                }
                .doOnNext {
                    // Emits every cached order, including ones saved before this batch, not only
                    // the SKUs just written.
                    restoredBillsSubject.onNext(paymentRepository.getAllCachedOrders())
                }
                .subscribe()
        )

        disposables.add(
            completeOrderSubject.flatMapSingle {
                // Only the exact channel "huawei" goes to the Huawei endpoint; every other value,
                // including "googleplay" or an unknown channel, is completed through Google Play,
                // which is not passed the channel.
                when {
                    it.channel == "huawei" -> {
                        // Each incoming item overwrites currentOrder, so with overlapping
                        // completions it holds the latest request, not necessarily the one whose
                        // result arrives next.
                        currentOrder = it
                        paymentRepository.completeHuaWei(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            appId,
                            it.channel
                        ).map { result ->
                            result.channel = it.channel
                            // The server result is stamped with the request's channel before
                            // wrapping, so observers can tell which store it came from.
                            Resource(ResourceState.Success, result)
                        }.onErrorReturn { e ->
                            Resource(
                                ResourceState.Error(e.toResolvedErrorException().code, e.toResolvedErrorException().desc),
                                null
                            )
                        }
                    }
                    else -> {
                        currentOrder = it
                        paymentRepository.completeGooglePlay(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            appId
                        ).map { result ->
                            result.channel = it.channel
                            Resource(ResourceState.Success, result)
                        }.onErrorReturn { e ->
                            Resource(
                                ResourceState.Error(e.toResolvedErrorException().code, e.toResolvedErrorException().desc),
                                null
                            )
                        }
                    }
                }
            }.doOnNext {
                completeOrderResultSubject.onNext(it)
            }.subscribe()
        )

        // Failures here are only printed, and actOperationSubject then never receives a value.
        disposables.add(
            benefitsRepository.requestActOperation(23)
                .subscribe({
                    actOperationSubject.onNext(it)
                }, Throwable::printStackTrace)
        )
    }

    override fun onCleared() {
        // The map is the same instance handed to the Factory, so clearing it also empties the
        // caller's map; disposing afterwards cancels pending requests and readiness streams.
        paymentClients.clear()
        disposables.dispose()
    }

    /**
     * Switches channel by dropping the previous product and readiness subscriptions, optionally
     * emitting Loading, then loading that channel's products. Store channels wait for their client
     * to be ready and merge store SKU details, while other channels show server products with no
     * SKU detail.
     */
    fun onChannelSelected(channelCode: String, channelName: String, showLoading: Boolean) {
        selectedChannel = channelCode to channelName
        productListDisposable?.also { disposables.remove(it) }
        channelReadyDisposable?.also { disposables.remove(it) }
        if (showLoading) {
            selectedChannelSubject.onNext(Resource(ResourceState.Loading, null))
        }
        // Only these two codes use a store client; with no client registered for the code the
        // method returns early, and a Loading emitted above gets no follow-up.
        if (channelCode == "googleplay" ||
            channelCode == "huawei") {
            val client = paymentClients[channelCode] ?: return
            client.observeReady()
                .doOnNext {
                    productListDisposable?.also { disposables.remove(it) }
                    productListDisposable = paymentRepository
                        .getProductList(
                            client.getChannelName(),
                            "app"
                        )
                        .flatMapObservable { products ->
                            client.queryProductsAsync(
                                0,
                                ArrayList(products.map { it.id })
                            ).map { skuItems ->
                                val skuMap = skuItems.map { it.productId to it }.toMap()
                                // Products the store did not return get a null SKU; for example,
                                // server ids [a, b] with a store SKU only for a give items (a,
                                // skuA) and (b, null). If store productIds repeat, toMap keeps the
                                // last one.
                                products.map { PaymentProductItem(it, skuMap[it.id]) }
                            }
                        }
                        .map { Resource(ResourceState.Success, it) }
                        .onErrorReturn {
                            Resource(
                                ResourceState.Error(
                                    it.toResolvedErrorException().code,
                                    it.toResolvedErrorException().desc
                                ),
                                null
                            )
                        }
                        .doOnNext {
                            productListSubject.onNext(it)
                            // This is sent even when the product request failed. It reports
                            // client.getChannelName(), not channelCode, as the selected code.
                            selectedChannelSubject.onNext(
                                Resource(
                                    ResourceState.Success,
                                    client.getChannelName() to channelName
                                )
                            )
                        }
                        .subscribe()
                        .also { disposables.add(it) }
                }
                .subscribe()
                .also {
                    channelReadyDisposable = it
                    disposables.add(it)
                }
        } else {
            // For non-store channels, server products are shown without store details, and both
            // success and failure report the channel as selected.
            productListDisposable = paymentRepository
                .getProductList(
                    channelCode,
                    "app"
                )
                .map { it.map { q -> PaymentProductItem(q, null) } }
                .map { Resource(ResourceState.Success, it) }
                .doOnError {
                    productListSubject.onNext(
                        Resource(
                            ResourceState.Error(
                                it.toResolvedErrorException().code,
                                it.toResolvedErrorException().desc
                            ), null
                        )
                    )
                    selectedChannelSubject.onNext(
                        Resource(
                            ResourceState.Success,
                            channelCode to channelName
                        )
                    )
                }
                .doOnSuccess {
                    productListSubject.onNext(it)
                    selectedChannelSubject.onNext(
                        Resource(
                            ResourceState.Success,
                            channelCode to channelName
                        )
                    )
                }
                .subscribe()
                .also { disposables.add(it) }
        }
    }

    fun requestPaymentChannelsAndPayList() {
        // Loading is pushed first, so the BehaviorSubject shows a loading state until the channel
        // request settles.
        productListSubject.onNext(Resource(ResourceState.Loading, null))

        // The earlier request's observer is handed to disposables before the request below
        // replaces the field.
        paymentChannelObserver?.also {
            disposables.delete(it)
        }

        paymentChannelObserver = paymentRepository.getPaymentChannelsPayList(
            when {
                // Sets the platform filter for the request: exactly [googleplay] gives 1, exactly
                // [huawei] gives 2, and anything else, such as both platforms or an empty list,
                // gives 0.
                platforms.size == 1 && platforms.contains("googleplay") -> {
                    1
                }
                platforms.size == 1 && platforms.contains("huawei") -> {
                    2
                }
                else -> {
                    0
                }
            },
            "app"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {

                val channelList = it.channels

                // An empty channel list yields Empty. A non-empty channel list with no products
                // emits nothing more, so productListSubject stays at Loading and no channel is
                // announced.
                if (channelList.isNotEmpty()) {

                    channelListSubject.onNext(channelList)

                    // The first channel from the server becomes the default selection.
                    val channelCode = channelList[0].channelCode
                    val channelName = channelList[0].channelName
                    selectedChannel = channelCode to channelName

                    val priceList = it.products

                    if (priceList.isNotEmpty()) {
                        if (channelCode == "googleplay" ||
                            channelCode == "huawei"
                        ) {
                            // 接入google play || 华为 SDK
                            val client = paymentClients[channelCode] ?: return@doOnSuccess
                            // Unlike onChannelSelected, this path keeps every product query
                            // started by repeated ready signals, and flatMap emits each of their
                            // results.
                            client.observeReady()
                                .flatMap {
                                    client.queryProductsAsync(
                                        0,
                                        ArrayList(priceList.map { p -> p.id })
                                    ).map { skuItems ->
                                        val skuMap = skuItems.associateBy { s -> s.productId }
                                        priceList.map { p ->
                                            PaymentProductItem(
                                                p,
                                                skuMap[p.id]
                                            )
                                        }
                                    }
                                }
                                .map {
                                    Resource(ResourceState.Success, it)
                                }
                                .onErrorReturn {
                                    Resource(
                                        ResourceState.Error(
                                            it.toResolvedErrorException().code,
                                            it.toResolvedErrorException().desc
                                        ), null
                                    )
                                }
                                .doOnNext {
                                    productListSubject.onNext(it)
                                    selectedChannelSubject.onNext(
                                        Resource(
                                            ResourceState.Success,
                                            channelCode to channelName
                                        )
                                    )
                                }
                                .subscribe()
                                .also {
                                    channelReadyDisposable = it
                                    disposables.add(it)
                                }
                        } else {
                            // Non-store channels use the prices from the same response without SKU
                            // detail, so no further request is made.
                            val itemList = priceList.map { p ->
                                PaymentProductItem(
                                    p,
                                    null
                                )
                            }
                            productListSubject.onNext(Resource(ResourceState.Success, itemList))
                            selectedChannelSubject.onNext(
                                Resource(
                                    ResourceState.Success,
                                    channelCode to channelName
                                )
                            )
                        }
                    }

                } else {
                    productListSubject.onNext(Resource(ResourceState.Empty, null))
                }
            }
            .doOnError {
                // A failed request becomes an Error resource, and channelListSubject and
                // selectedChannelSubject receive nothing.
                productListSubject.onNext(
                    Resource(
                        ResourceState.Error(
                            it.toResolvedErrorException().code,
                            it.toResolvedErrorException().desc
                        ), null
                    )
                )
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * Publishes one Resource to orderSubject per call, an Error on failure, so the order stream is
     * not terminated by a failed request.
     */
    fun createOrder(productId: String, channel: String, orderType: Int, paymentType: String, countryCode: String) {
        disposables.add(
            paymentRepository.createOrder(productId, channel, orderType, null, paymentType, countryCode, null, null)
                .map { Resource(ResourceState.Success, it) }
                .onErrorReturn {
                    Resource(
                        ResourceState.Error(
                            it.toResolvedErrorException().code,
                            it.toResolvedErrorException().desc
                        ), null
                    )
                }
                .subscribe { result -> orderSubject.onNext(result) }
        )
    }

    fun restorePurchases() {
        // Asks each registered client to restore purchases once it reports ready, and again on
        // each later ready emission; a client that never emits ready never restores.
        paymentClients.forEach {
            disposables.add(
                it.value.observeReady()
                    .doOnNext { _ -> it.value.restorePurchases() }
                    .subscribe()
            )
        }
    }

    class Factory(
        private val paymentClients: MutableMap<String, IPaymentClient>,
        private val platforms: List<String>,
        private val appId: String?
    ) :
        ViewModelProvider.Factory {
        /**
         * Passes the same map and list instances into the ViewModel, so onCleared's clear also
         * empties this factory's map; any other requested class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentViewModel(paymentClients, platforms, appId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
