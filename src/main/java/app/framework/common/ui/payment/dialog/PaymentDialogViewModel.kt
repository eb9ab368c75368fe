/*
 * Drives a payment dialog: it loads the payment channels and products to show, creates server
 * orders, confirms finished purchases with the server, and restores or discards stored purchases.
 * Results leave through the underscore subjects that the screen subscribes to. The
 * BehaviorSubjects replay their latest value to a new subscriber, while the PublishSubjects
 * deliver only events sent after subscription. Product loading starts in init with
 * requestPaymentChannelsAndPayList and branches by channel: googleplay and huawei go through the
 * matching IPaymentClient and wait for observeReady before querying store details, while any other
 * channel uses only the repository. Every subscription is added to disposable, so onCleared stops
 * all pending work.
 */
package app.framework.common.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentInfo
import app.framework.common.ui.payment.PaymentProductItem
import com.elritix.domain.model.PurchaseProduct
import app.model.PaymentChannelsPayList
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult
import paymentmodel.RestoreSku as PurchaseRecord
import paymentmodel.PurchaseCallback as SkuDetail
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import java.util.concurrent.atomic.AtomicReference
import resource.Resource
import resource.ResourceState as Status

/**
 * paymentClients is keyed by channel code, and a blank skuId means no single product was
 * requested; productType, price and currencyCode describe the product built locally when
 * productType is 4.
 */
class PaymentDialogViewModel(
    private val paymentClients: Map<String, IPaymentClient>,
    private val userId: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val productType: Int,
    private val price: String,
    private val currencyCode: String
) : ViewModel() {

    /**
     * Set to each PaymentInfo pushed through _createOrderRequest, so with overlapping
     * confirmations it holds the newest request, not necessarily the one whose result arrived
     * last.
     */
    var paymentInfo: PaymentInfo? = null
    /**
     * Subscription of the latest fetchProductList call, kept in addition to its entry in
     * disposable.
     */
    var productListDisposable: AtomicReference<*>? = null
    /**
     * Subscription of the current channels request; requestPaymentChannelsAndPayList removes it
     * from disposable before starting a new one, and in RxJava 2 remove also disposes it, so a
     * stale response cannot overwrite the newer one.
     */
    var channelsDisposable: ConsumerSingleObserver<*>? = null

    /**
     * Owns every subscription started here; once onCleared disposes it, CompositeDisposable
     * disposes anything added later right away.
     */
    val disposable = io.reactivex.disposables.CompositeDisposable()
    private val bookReportRepository =
        RepositoryProvider.createLibraryRepository()
    private val userRepository =
        RepositoryProvider.createUserRepository()

    /**
     * Product list state for the dialog: Loading, Success with items, Empty or Error; a new
     * subscriber first gets the latest state, which starts as the Loading set during init.
     */
    val _paymentProducts =
        io.reactivex.subjects.BehaviorSubject.create<Resource<List<PaymentProductItem>>>()

    /**
     * Result of the latest createOrder call, replayed to late subscribers.
     */
    val _paymentOrder = io.reactivex.subjects.BehaviorSubject.create<Resource<PaymentOrder>>()

    /**
     * Input of purchase lists to store; after each list is saved, the cached orders follow on
     * _ordersUnSubscribe.
     */
    val _paymentInfoEvent = PublishSubject.create<List<PurchaseRecord>>()

    /**
     * Input of finished payments to confirm with the server; each outcome arrives on
     * _consumePurchase.
     */
    val _createOrderRequest = PublishSubject.create<PaymentInfo>()

    /**
     * Confirmation results: Success with the server's PaymentResult, or Error with null data.
     */
    val _consumePurchase = io.reactivex.subjects.BehaviorSubject.create<Resource<PaymentResult>>()

    /**
     * All cached orders, sent after each list from _paymentInfoEvent has been saved.
     */
    val _ordersUnSubscribe = PublishSubject.create<List<PaymentOrder>>()

    /**
     * Channels returned by the server, sent only when that list is non-empty.
     */
    val _paymentChannels = PublishSubject.create<List<PaymentChannel>>()

    /**
     * Navigation signal with a channel identifier and display name, sent after products are
     * published; the product loaders send it as Success even when their load failed.
     */
    val _paymentFragmentNav = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Runs after the field initializers above, which these pipelines use; a field moved below this
     * block would still be null while it runs.
     */
    init {
        // Starts the first load at once, so _paymentProducts already holds Loading before any
        // screen subscribes.
        requestPaymentChannelsAndPayList()
        // Store reported purchases on the io scheduler, then publish the orders that are still open.
        val purchases = _paymentInfoEvent.observeOn(io.reactivex.schedulers.Schedulers.io())
        // Saves every purchase of the list under the fixed channel "googleplay"; an empty list
        // saves nothing but still reaches the next step.
        val storedPurchases = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            purchases,
            { list: List<PurchaseRecord> ->
                list.forEach { purchase ->
                    bookReportRepository.saveOrUpdateOrder(purchase.sku, purchase.purchaseToken, "googleplay", null)
                }
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        )
        // Both steps share this one subscription, so the cached orders are read only after the
        // whole list is saved, and all of it runs on the io thread.
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                storedPurchases,
                { _: List<PurchaseRecord> ->
                    _ordersUnSubscribe.onNext(bookReportRepository.getAllCachedOrders())
                },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Confirm each finished payment with the server; huawei orders also pass their channel.
        val completedOrders = ObservableFlatMapSingle(_createOrderRequest, { paymentItem: PaymentInfo ->
            paymentInfo = paymentItem
            val result: io.reactivex.Single<Resource<PaymentResult>>
            // This is a substring test, so any channel code containing "huawei" goes to
            // completeHuaWei, and every other code goes to completeGooglePlay.
            if (paymentItem.channel.contains("huawei")) {
                val completed = bookReportRepository.completeHuaWei(
                    paymentItem.packageName,
                    paymentItem.productId,
                    paymentItem.purchaseToken,
                    paymentItem.orderId,
                    userId,
                    paymentItem.channel
                )
                // Writes the request's channel into the result, so subscribers of _consumePurchase
                // can tell which channel was confirmed.
                val mapped = io.reactivex.internal.operators.single.SingleMap(completed, { it: PaymentResult ->
                    it.channel = paymentItem.channel
                    Resource(Status.Success, it)
                })
                // A failed confirmation becomes an Error resource instead of an error signal, so
                // the outer flatMap stays subscribed and later requests still run.
                result = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, { e: Throwable ->
                    Resource<PaymentResult>(
                        Status.Error(
                            androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                            androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                        ),
                        null
                    )
                }, null)
            } else {
                val completed = bookReportRepository.completeGooglePlay(
                    paymentItem.packageName,
                    paymentItem.productId,
                    paymentItem.purchaseToken,
                    paymentItem.orderId,
                    userId
                )
                val mapped = io.reactivex.internal.operators.single.SingleMap(completed, { it: PaymentResult ->
                    it.channel = paymentItem.channel
                    Resource(Status.Success, it)
                })
                result = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, { e: Throwable ->
                    Resource<PaymentResult>(
                        Status.Error(
                            androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                            androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                        ),
                        null
                    )
                }, null)
            }
            result
        }, false)
        // Confirmations run concurrently, so their results may reach _consumePurchase in a
        // different order than the requests arrived.
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                completedOrders,
                { bitmap: Resource<PaymentResult> ->
                    _consumePurchase.onNext(bitmap)
                },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * Disposes every pipeline, including those set up in init; the subjects themselves are not
     * completed.
     */
    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Loads one product from the repository for a channel without a store client; both success and
     * failure end with a navigation signal for that channel.
     */
    private fun fetchProductInfoByChannel(channel: String, channelName: String) {
        val product = bookReportRepository.getProductInfo(skuId, channel)
        val productItems = io.reactivex.internal.operators.single.SingleMap(product, { it: PurchaseProduct ->
            val mutableListOf = ArrayList<PaymentProductItem>()
            // The server product is copied with type FUELBAG and gets no store details, since this
            // channel has none.
            mutableListOf.add(PaymentProductItem(it.copy(type = PurchaseProduct.ProductType.FUELBAG), null))
            mutableListOf as List<PaymentProductItem>
        })
        val resource = io.reactivex.internal.operators.single.SingleMap(productItems, { it: List<PaymentProductItem> ->
            Resource(Status.Success, it)
        })
        // On failure, Error goes straight to _paymentProducts and is followed by navigation; the
        // success handler below does not run.
        val productInfo = io.reactivex.internal.operators.single.SingleDoOnError(resource, { e: Throwable ->
            _paymentProducts.onNext(
                Resource(
                    Status.Error(
                        androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                        androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                    ),
                    null
                )
            )
            _paymentFragmentNav.onNext(Resource(Status.Success, Pair(channel, channelName)))
        })
        disposable.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(productInfo, { it: Resource<List<PaymentProductItem>> ->
                _paymentProducts.onNext(it)
                _paymentFragmentNav.onNext(
                    Resource(
                        Status.Success, Pair(channel, channelName)
                    )
                )
            }).subscribe()
        )
    }

    /**
     * Loads the products of the chosen channel. A store channel with no entry in paymentClients
     * does nothing and leaves the previous product state in place.
     */
    fun getProductList(channel: String, channelName: String) {
        // The branching runs as a Completable on the io scheduler, so the repository and
        // connect calls start off the calling thread.
        io.reactivex.internal.operators.completable.CompletableFromAction {
            if (channel != "googleplay" && channel != "huawei") {
                fetchProductListByChannel(channel, channelName)
            } else {
                // Every observeReady emission, true or false, starts a new fetch, and each fetch
                // adds its own subscription.
                paymentClients[channel]?.run {
                    val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                        observeReady(),
                        { _: Boolean ->
                            if (skuId.isNotBlank()) {
                                // With a requested sku only that product is loaded; otherwise the
                                // client's whole list is loaded.
                                fetchProductInfo(this, channel, channelName)
                            } else {
                                fetchProductList(this, channelName)
                            }
                        },
                        Functions.emptyConsumer(),
                        Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                    ).subscribe()
                    disposable.add(subscribe)
                }
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }

    /**
     * Fetches the channels and pay list, then chooses what to load for the first channel. Example:
     * if the first channel is googleplay, skuId is blank and the pay list has three products, the
     * three are joined with store details; if skuId is "a1" and the pay list has no "a1", product
     * "a1" is fetched on its own.
     */
    fun requestPaymentChannelsAndPayList() {
        // Reset to Loading first, so a repeated call shows progress instead of the old list.
        _paymentProducts.onNext(Resource(Status.Loading, null))
        channelsDisposable?.let { disposable.remove(it) }
        // Request code 1 when platforms is exactly ["googleplay"], 2 when it is exactly
        // ["huawei"], and 0 for any other single platform, for several platforms or for none.
        val channels = if (platforms.size == 1) {
            when {
                platforms.contains("googleplay") -> 1
                platforms.contains("huawei") -> 2
                else -> 0
            }
        } else 0
        // The result is delivered on the main thread, so the subjects below emit there
        // rather than on the network thread.
        val channelsAndPayList = bookReportRepository.getPaymentChannelsPayList(channels, "dialog").observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Unless productType is 4, the server pay list is cut to the product whose id equals
        // skuId, or kept whole when skuId is blank.
        val handled = io.reactivex.internal.operators.single.SingleDoOnSuccess(channelsAndPayList, { it: PaymentChannelsPayList ->
            val paymentChannels = it.channels
            // A fuel bag purchase is built from the dialog arguments instead of the server pay list.
            val payList: List<PurchaseProduct> =
                if (productType == 4)
                    // The price string becomes minor units: "1.99" gives 1.99f * 100, about 199.0,
                    // which rounds to 199. A price that toFloat cannot parse throws
                    // NumberFormatException.
                    mutableListOf(
                        PurchaseProduct(
                            skuId,
                            Math.round(price.toFloat() * 100),
                            currencyCode,
                            PurchaseProduct.ProductType.FUELBAG
                        )
                    )
                else it.payList.filter { product ->
                    if (skuId.isNotBlank()) product.id == skuId else true
                }
            // With no channels, nothing is sent on _paymentChannels and products become Empty.
            if (paymentChannels.isNotEmpty()) {
                _paymentChannels.onNext(paymentChannels)
                // A requested sku missing from the pay list is fetched alone from the first
                // channel; if that channel is a store channel without a client, no further state
                // is sent and products stay Loading.
                if (skuId.isNotBlank() && payList.isEmpty()) {
                    val channel = paymentChannels[0].channelCode
                    val channelDesc = paymentChannels[0].channelName
                    if (channel != "googleplay" && channel != "huawei") {
                        fetchProductInfoByChannel(channel, channelDesc)
                    } else {
                        paymentClients[channel]?.run {
                            val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                                observeReady(),
                                { _: Boolean -> fetchProductInfo(this, channel, channelDesc) },
                                Functions.emptyConsumer(),
                                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                            ).subscribe()
                            disposable.add(subscribe)
                        }
                    }
                } else {
                    val channel = paymentChannels[0].channelCode
                    val channelDesc = paymentChannels[0].channelName
                    // Only the first channel's products are loaded; the other channels are just
                    // listed on _paymentChannels.
                    if (payList.isNotEmpty()) {
                        // Non-store channels show the pay list as it is, with null store details.
                        if (channel != "googleplay" && channel != "huawei") {
                            val productItems = payList.map { product -> PaymentProductItem(product, null) }
                            _paymentProducts.onNext(Resource(Status.Success, productItems))
                            _paymentFragmentNav.onNext(Resource(Status.Success, Pair(channel, channelDesc)))
                        } else {
                            // Store channels first join the pay list with the store's sku details.
                            fetchFirstProducts(channel, channelDesc, payList)
                        }
                    } else {
                        // Reached only with a blank skuId, since a set skuId with an empty pay
                        // list took the branch above.
                        _paymentProducts.onNext(Resource(Status.Empty, null))
                    }
                }
            } else {
                _paymentProducts.onNext(Resource(Status.Empty, null))
            }
        })
        // Failures of the request, and exceptions thrown in the handler above, become an Error
        // resource.
        val subscription = io.reactivex.internal.operators.single.SingleDoOnError(handled, { e: Throwable ->
            _paymentProducts.onNext(
                Resource(
                    Status.Error(
                        androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                        androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                    ),
                    null
                )
            )
        }).subscribe()
        // Kept so that the next call can remove and dispose this request.
        channelsDisposable = subscription as ConsumerSingleObserver<*>
        disposable.add(subscription)
    }

    /**
     * Asks every client to restore purchases each time it reports ready; this method publishes
     * nothing itself.
     */
    fun restoreBills() {
        paymentClients.forEach { entry ->
            entry.value.let { client ->
                val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                    client.observeReady(),
                    { _: Boolean -> client.restorePurchases() },
                    Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                ).subscribe()
                disposable.add(subscribe)
            }
        }
    }

    /**
     * Creates a server order and sends the result, or an Error, on _paymentOrder; a null channel
     * is sent as an empty string.
     */
    fun createOrder(
        productId: String,
        quantity: Int = 1,
        channel: String?,
        info: String = "",
        extra: String = "",
        optionId: Int? = null
    ) {
        val order = bookReportRepository.createOrder(productId, channel.orEmpty(), quantity, userId, info, extra, optionId, null)
        val mapped = io.reactivex.internal.operators.single.SingleMap(order, { it: PaymentOrder ->
            Resource(Status.Success, it)
        })
        // Turning failures into Error resources lets the success handler below publish both
        // outcomes.
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, { e: Throwable ->
            Resource<PaymentOrder>(
                Status.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                    androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                ),
                null
            )
        }, null)
        disposable.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, { it: Resource<PaymentOrder> ->
                _paymentOrder.onNext(it)
            }).subscribe()
        )
    }

    /**
     * Queries the store details for skuId once the client is ready, without publishing on this
     * view model's subjects; a channel without a client does nothing.
     */
    fun directPayFetchProducts(channel: String) {
        paymentClients[channel]?.run {
            val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                observeReady(),
                { _: Boolean -> IPaymentClient.queryProducts(this, arrayListOf(skuId)) },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
            disposable.add(subscribe)
        }
    }

    /**
     * Loads one product for a store channel: the server product info comes first, then the store's
     * details for skuId, merged into a single FUELBAG item. If the store returns no entry for
     * skuId, the item's details are null.
     */
    private fun fetchProductInfo(paymentClient: IPaymentClient, channelCode: String, channelName: String) {
        val product = bookReportRepository.getProductInfo(skuId, channelCode)
        val productInfo = SingleFlatMapObservable(product, { it: PurchaseProduct ->
            val skuDetails = paymentClient.queryProductsAsync(0, arrayListOf(skuId))
            io.reactivex.internal.operators.observable.ObservableMap(skuDetails, { skuItems: List<SkuDetail> ->
                val skuMap = skuItems.map { item -> item.productId to item }.toMap()
                val productItems = ArrayList<PaymentProductItem>()
                productItems.add(
                    PaymentProductItem(it.copy(type = PurchaseProduct.ProductType.FUELBAG), skuMap[skuId])
                )
                Resource<List<PaymentProductItem>>(Status.Success, productItems)
            })
        })
        // A failure in either call becomes one Error resource, which is still followed by
        // navigation.
        val recovered = io.reactivex.internal.operators.observable.ObservableOnErrorReturn(productInfo, { e: Throwable ->
            Resource<List<PaymentProductItem>>(
                Status.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                    androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                ),
                null
            )
        })
        val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            recovered,
            { it: Resource<List<PaymentProductItem>> ->
                _paymentProducts.onNext(it)
                // The first value of the pair is the client's getChannelName(), not channelCode.
                _paymentFragmentNav.onNext(Resource(Status.Success, Pair(paymentClient.getChannelName(), channelName)))
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposable.add(subscribe)
    }

    /**
     * Loads a store channel's list: the server list for the client's channel name, then store
     * details for those ids. The source argument is "app" when skuId is set and "dialog"
     * otherwise.
     */
    private fun fetchProductList(paymentClient: IPaymentClient, channelName: String) {
        val products = bookReportRepository.getProductList(
            paymentClient.getChannelName(),
            if (skuId.isNotBlank()) "app" else "dialog"
        )
        val productList = SingleFlatMapObservable(products, { products: List<PurchaseProduct> ->
            val productItems: io.reactivex.Observable<out List<PaymentProductItem>>
            // With productType 4 the server list is only waited for, then ignored; a single
            // FUELBAG item is built from skuId, price and currencyCode, priced in minor units as
            // in requestPaymentChannelsAndPayList.
            if (productType == 4) {
                val skuDetails = paymentClient.queryProductsAsync(0, arrayListOf(skuId))
                productItems = io.reactivex.internal.operators.observable.ObservableMap(skuDetails, { skuItems: List<SkuDetail> ->
                    val skuMap = skuItems.map { item -> item.productId to item }.toMap()
                    val product = PurchaseProduct(
                        skuId,
                        Math.round(price.toFloat() * 100),
                        currencyCode,
                        PurchaseProduct.ProductType.FUELBAG
                    )
                    val items = ArrayList<PaymentProductItem>()
                    items.add(PaymentProductItem(product, skuMap[skuId]))
                    items as List<PaymentProductItem>
                })
            } else {
                // Store details are requested for all server ids, and items the store did not
                // return keep null details. With a set skuId only its item is kept, so the result
                // can be an empty list marked Success.
                val productIds = products.map { product -> product.id }
                val skuDetails = paymentClient.queryProductsAsync(0, ArrayList(productIds))
                // If the store returns the same productId twice, toMap keeps the later entry.
                productItems = io.reactivex.internal.operators.observable.ObservableMap(skuDetails, { skuItems: List<SkuDetail> ->
                    val skuMap = skuItems.map { item -> item.productId to item }.toMap()
                    products.map { product -> PaymentProductItem(product, skuMap[product.id]) }
                        .filter { item -> if (skuId.isNotBlank()) item.product.id == skuId else true }
                })
            }
            productItems
        })
        val resources = io.reactivex.internal.operators.observable.ObservableMap(productList, { it: List<PaymentProductItem> ->
            Resource(Status.Success, it)
        })
        val recovered = io.reactivex.internal.operators.observable.ObservableOnErrorReturn(resources, { e: Throwable ->
            Resource<List<PaymentProductItem>>(
                Status.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                    androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                ),
                null
            )
        })
        val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            recovered,
            { it: Resource<List<PaymentProductItem>> ->
                _paymentProducts.onNext(it)
                _paymentFragmentNav.onNext(Resource(Status.Success, Pair(paymentClient.getChannelName(), channelName)))
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        productListDisposable = subscribe as AtomicReference<*>
        disposable.add(subscribe)
    }

    /**
     * Repository-only counterpart of fetchProductList for channels without a store client: same
     * source argument, same productType 4 item, and null store details throughout.
     */
    private fun fetchProductListByChannel(channel: String, channelName: String) {
        val products = bookReportRepository.getProductList(channel, if (skuId.isNotBlank()) "app" else "dialog")
        val productItems = io.reactivex.internal.operators.single.SingleMap(products, { products: List<PurchaseProduct> ->
            val list: List<PaymentProductItem>
            if (productType == 4) {
                val product = PurchaseProduct(
                    skuId,
                    Math.round(price.toFloat() * 100),
                    currencyCode,
                    PurchaseProduct.ProductType.FUELBAG
                )
                val items = ArrayList<PaymentProductItem>()
                items.add(PaymentProductItem(product, null))
                list = items
            } else {
                list = products.map { product -> PaymentProductItem(product, null) }
                    .filter { item -> if (skuId.isNotBlank()) item.product.id == skuId else true }
            }
            list
        })
        val resource = io.reactivex.internal.operators.single.SingleMap(productItems, { it: List<PaymentProductItem> ->
            Resource(Status.Success, it)
        })
        // As in fetchProductInfoByChannel, a failure publishes Error and still navigates.
        val productList = io.reactivex.internal.operators.single.SingleDoOnError(resource, { e: Throwable ->
            _paymentProducts.onNext(
                Resource(
                    Status.Error(
                        androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                        androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                    ),
                    null
                )
            )
            _paymentFragmentNav.onNext(Resource(Status.Success, Pair(channel, channelName)))
        })
        disposable.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(productList, { it: Resource<List<PaymentProductItem>> ->
                _paymentProducts.onNext(it)
                _paymentFragmentNav.onNext(Resource(Status.Success, Pair(channel, channelName)))
            }).subscribe()
        )
    }

    /**
     * Joins an already filtered pay list with store details for a googleplay or huawei channel;
     * the list is not filtered again here, and no client for channelCode means nothing is
     * published.
     */
    private fun fetchFirstProducts(channelCode: String, channelName: String, products: List<PurchaseProduct>) {
        paymentClients[channelCode]?.run {
            // Wait for the client to be ready, then join the pay list with the store's sku details.
            val productItems = observeReady().flatMap({ _: Boolean ->
                val productIds = products.map { product -> product.id }
                // Each ready emission starts a new query; with Int.MAX_VALUE concurrency the
                // queries may overlap, and each publishes its own result.
                val skuDetails = queryProductsAsync(0, ArrayList(productIds))
                // associateBy keeps the last item for a repeated productId, and products the store
                // omits get null details.
                io.reactivex.internal.operators.observable.ObservableMap(skuDetails, { skuItems: List<SkuDetail> ->
                    val skuMap = skuItems.associateBy { item -> item.productId }
                    products.map { product -> PaymentProductItem(product, skuMap[product.id]) }
                })
            }, Int.MAX_VALUE)
            val resources = io.reactivex.internal.operators.observable.ObservableMap(productItems, { list: List<PaymentProductItem> ->
                Resource(Status.Success, list)
            })
            val recovered = io.reactivex.internal.operators.observable.ObservableOnErrorReturn(resources, { e: Throwable ->
                Resource<List<PaymentProductItem>>(
                    Status.Error(
                        androidx.concurrent.futures.FailureCodes.codeOf(e, "it", e),
                        androidx.activity.HashesAndErrorTexts.errorDesc(e, "desc")
                    ),
                    null
                )
            })
            // Each result, Success or Error, is followed by navigation to this channel.
            val subscribe = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                recovered,
                { paymentProduct: Resource<List<PaymentProductItem>> ->
                    _paymentProducts.onNext(paymentProduct)
                    _paymentFragmentNav.onNext(
                        Resource(
                            Status.Success, Pair(channelCode, channelName)
                        )
                    )
                },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
            ).subscribe()
            disposable.add(subscribe)
        }
    }

    /**
     * Deletes the cached order matching skuId and channel on the io thread; this skuId parameter
     * shadows the constructor's skuId.
     */
    fun cancelPurchase(skuId: String, channel: String) {
        disposable.add(
            io.reactivex.internal.operators.completable.CompletableFromAction { bookReportRepository.deleteCachedOrder(skuId, channel) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        )
    }

    /**
     * Passes the dialog arguments to the view model; the factory is needed because the view model
     * takes constructor arguments.
     */
    class ViewModelFactory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val userId: String?,
        private val platforms: List<String>,
        private val skuId: String,
        private val productType: Int,
        private val price: String,
        private val currencyCode: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of PaymentDialogViewModel, such as
            // ViewModel itself; any other class throws IllegalArgumentException.
            if (!modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            @Suppress("UNCHECKED_CAST")
            return PaymentDialogViewModel(
                paymentClients,
                userId,
                platforms,
                skuId,
                productType,
                price,
                currencyCode
            ) as T
        }
    }
}
