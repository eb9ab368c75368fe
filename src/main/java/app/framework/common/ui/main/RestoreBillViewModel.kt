/*
 * Restores in-app purchases. restoreBills waits until each payment client is ready, then asks it
 * to query its purchases and, for a signed-in user, fetches VIP ownership. Each order pushed into
 * paymentInfoSubject is given its cached order id, completed through the repository call for its
 * channel, and then consumed with the client for that channel. One CompositeDisposable holds every
 * subscription and is disposed in onCleared, so all this work stops with the ViewModel. Factory
 * builds the ViewModel from RepositoryProvider repositories and the given clients.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentInfo
import com.elritix.data.ActDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.VipDataRepository
import app.model.PaymentResult
import app.model.VipInfo
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import rx.RxSchedulers

internal class RestoreBillViewModel(
    private val purchaseRepository: PurchaseDataRepository,
    private val paymentClients: Map<String, IPaymentClient>,
    private val vipRepository: VipDataRepository,
    private val bookShelf: ActDataRepository
) : ViewModel() {

    /**
     * Holds the init pipeline plus one subscription per client and per VIP lookup; all of them end
     * together in onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Entry point of the completion pipeline; it is subscribed in init, so orders pushed after
     * construction are not missed.
     */
    val paymentInfoSubject = PublishSubject.create<PaymentInfo>()
    private val vipInfoSubject = PublishSubject.create<VipInfo>()
    val resultSubject = PublishSubject.create<Resource<PaymentResult>>()

    init {
        // Completes each restored order and then consumes it with the client of its channel.
        disposables.add(
            paymentInfoSubject
                .observeOn(RxSchedulers.io)
                .map {
                    // Rebuilds the order with the cached order id looked up by sku and channel;
                    // this runs on the IO scheduler because the lookup returns directly.
                    PaymentInfo(
                        it.packageName,
                        it.productId,
                        it.purchaseToken,
                        purchaseRepository.getCachedPurchase(
                            it.productId,
                            it.channel
                        ), it.channel
                    )
                }.flatMapMaybe {
                    // The "huawei" channel goes through completeHuaWei, which also takes the
                    // channel; other channels use completeGooglePlay. Both copy the channel onto
                    // the result so the consume step can find its client.
                    val stream = if (it.channel.equals("huawei")) {
                        purchaseRepository.completeHuaWei(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            null,
                            it.channel
                        ).doOnSuccess { result -> result.channel = it.channel }
                    } else {
                        purchaseRepository.completeGooglePlay(
                            it.packageName,
                            it.productId,
                            it.purchaseToken,
                            it.orderId,
                            null
                        ).doOnSuccess { result -> result.channel = it.channel }
                    }
                    // A failed completion becomes an empty Maybe, so that order is skipped without
                    // being consumed and the pipeline keeps running for later orders.
                    stream.toMaybe().onErrorComplete()
                }.doOnNext {
                    // Consumes only after a successful completion; the safe call skips a channel
                    // that has no client in the map.
                    paymentClients[it.channel]?.consumePurchase(it.purchaseToken, it.skuId)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Can be called repeatedly; each call adds another ready subscription per client, and every
     * ready emission re-runs the query.
     */
    fun restoreBills() {
        for (client in paymentClients) {
            disposables.add(
                client.value.observeReady()
                    .doOnNext { _ ->
                        client.value.queryInAppPurchases()
                        // Only a signed-in user, with an id above zero, gets the VIP ownership
                        // lookup; guests only query purchases.
                        if (RepositoryProvider.getUserId() > 0) {
                            disposables.add(
                                vipRepository.getUserVipOwner()
                                    .doOnSuccess { vipInfoSubject.onNext(it) }
                                    .subscribe()
                            )
                        }
                    }
                    .subscribe()
            )
        }
    }

    class Factory(private val paymentClients: Map<String, IPaymentClient>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only RestoreBillViewModel or a supertype of it is accepted; the cast to T is
            // unchecked.
            return if (modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
                RestoreBillViewModel(
                    RepositoryProvider.createLibraryRepository(),
                    paymentClients,
                    RepositoryProvider.createVipRepository(),
                    RepositoryProvider.createRewardRepository()
                ) as T
            } else {
                // Any other requested class fails here instead of returning a wrong ViewModel.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
