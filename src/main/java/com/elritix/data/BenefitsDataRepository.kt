/*
 * Implements ShelfApi over a CoreStore by calling its network API and turning each response model
 * into a domain object. Most calls pass through SingleErrorResolver and then map the model, and
 * calls that grant rewards refresh the balance on success. requestActOperation works differently:
 * it reads a cached JSON entry keyed by language, section and position, refreshes that entry in
 * the background when it is stale, and invalidates its RxStore key so the flowable emits again.
 */
package com.elritix.data

import api.ShelfApi
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.WelfareReceiveModel
import com.elritix.domain.model.DialogRecommend
import convert.toWelfareReceivedItem
import app.model.ActAllList
import app.model.ActOperationList
import entity.Benefits
import entity.Message
import entity.SignDaysItem
import entity.WelfareSignItem
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.toActOperationListPage
import mapper.toDialogRecommend
import mapper.toOperationItem
import mapper.toReuseWelfareList

class BenefitsDataRepository(
    val source: CoreStore
) : ShelfApi {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is thirty minutes.
     */
    val cacheDurationMillis = 30 * 60 * 1000L
    override fun listSign(): Single<WelfareSignItem> {
        return source.network.api.listSign()
            .compose(SingleErrorResolver())
            .map { model ->
                WelfareSignItem(
                    model.list.map {
                        // Each day is copied field by field, and the last two arguments are set to
                        // false and 0 for every entry.
                        SignDaysItem(
                            it.id,
                            it.status,
                            it.type,
                            it.resId,
                            it.resName,
                            it.num,
                            it.icon,
                            false,
                            0
                        )
                    },
                    model.sevenUrl,
                    model.thirtyUrl,
                    model.sevenDays,
                    model.thirtyDays
                )
            }
    }

    override fun requestActOperationAll(nextId: String): Single<ActAllList> {
        // The page size is fixed at 10, and the caller pages by passing back the nextId from the
        // previous ActAllList.
        return source.network.api.requestActOperationAll(nextId, 10)
            .compose(SingleErrorResolver())
            .map { model ->
                ActAllList(
                    model.list.map { it.toOperationItem() },
                    model.nextId
                )
            }
    }

    // Serves the cached operations, refreshing them in the background once the cache is
    // older than cacheDurationMillis; only activities running right now are emitted.
    override fun requestActOperation(popPosition: Int): Flowable<ActOperationList> {
        return RxStore.createFlowable("act_operation:$popPosition") {
            val cache = source.cache
            val sectionId = source.cache.getSection()
            val prefix = cache.getLanguage()
            // The key holds the language prefix, section and position, so a change of language or
            // section reads a different entry; a blank value means nothing is cached.
            val json = cache.getString("$prefix:$sectionId-$popPosition:act_operation", "")
            val (savedTime, saved) = if (json.isBlank()) {
                // A saved time of 0 always counts as stale, so the first read triggers a network
                // fetch.
                0L to ActOperationListModel()
            } else {
                val time = cache.getLong("$prefix:$sectionId-$popPosition:act_operation_time")
                val model = ActOperationListModelJsonAdapter(cache.client.serializer).fromJson(json)
                // If parsing fails, an empty model is served but the stored time is kept, so no
                // refetch happens until that time expires.
                time to (model ?: ActOperationListModel())
            }
            // For example, with data saved at time T, a read at T + 1,800,001 ms fetches again
            // while a read at T + 1,800,000 ms does not.
            if (savedTime + cacheDurationMillis < System.currentTimeMillis()) {
                source.network.api.requestActOperation(popPosition)
                    .doOnSuccess {
                        // The section is read again here when the request succeeds, so the saved
                        // key may differ from the sectionId above. Invalidating the key makes
                        // RxStore rerun this block against the fresh cache. The request is only
                        // subscribed to and its result is not otherwise used.
                        source.cache.saveActOperation(System.currentTimeMillis(), source.cache.getSection(), popPosition, it)
                        RxStore.invalidate("act_operation:$popPosition")
                    }
                    .subscribe()
            }
            // begin and end are in seconds and are scaled to milliseconds. Both bounds are strict:
            // with begin = 100 and end = 200, an activity shows only while the time is strictly
            // between 100,000 and 200,000 ms.
            saved.copy(list = saved.list.filter {
                (it.begin * 1000L < System.currentTimeMillis()) && (it.end * 1000L > System.currentTimeMillis())
            }).toActOperationListPage()
        }.cast(ActOperationList::class.java)
    }

    override fun requestBenefits(resId: Int): Single<Message> {
        // doOnSuccess runs before SingleErrorResolver, so the balance is refreshed for any
        // successful response from the API.
        return source.network.api.requestBenefits(WelfareReceiveModel(arrayListOf(resId).toIntArray()))
            .doOnSuccess { source.refreshBalance() }
            .compose(SingleErrorResolver())
            .map { it.toWelfareReceivedItem() }
    }

    override fun requestBenefits(ids: List<Int>): Single<Message> {
        return source.network.api.requestBenefits(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess { source.refreshBalance() }
            .compose(SingleErrorResolver())
            .map { it.toWelfareReceivedItem() }

    }

    override fun checkIn(carouselId: Int?): Single<DialogRecommend> {
        // A null carouselId falls back to the cached section id.
        return source.network.api.checkIn(carouselId ?: source.cache.getSection(), 0)
            .doOnSuccess {
                source.refreshBalance()
                // The check-in is recorded in the local database only after the server call
                // succeeds.
                source.database.markCheckIn()
            }
            .compose(SingleErrorResolver())
            .map { it.toDialogRecommend() }
    }

    override fun requestReuseBenefits(resourceId: Int): Single<Message> {
        return source.network.api.requestReuseBenefits(WelfareReceiveModel(arrayListOf(resourceId).toIntArray()))
            .doOnSuccess { source.refreshBalance() }
            .compose(SingleErrorResolver())
            .map { it.toWelfareReceivedItem() }
    }

    override fun listBenefitsNewReuse(): Single<Benefits> {
        return source.network.api.listBenefitsNewReuse()
            .compose(SingleErrorResolver())
            .map { model -> model.toReuseWelfareList() }
    }

    fun finishBenefits(): Single<Message> {
        return source.network.api.finishBenefits(17)
            .map { it.toWelfareReceivedItem() }
            .compose(SingleErrorResolver())
    }

    fun requestSplashActOperation(): Single<ActOperationList> {
        return source.network.api.requestActOperation(17)
            .compose(SingleErrorResolver())
            .map { it.toActOperationListPage() }
    }

    override fun finishReuseBenefits(carouselId: Int): Single<Message> {
        // Here the model is mapped before SingleErrorResolver is applied, the reverse of the order
        // used by most other calls.
        return source.network.api.finishReuseBenefits(carouselId)
            .map { it.toWelfareReceivedItem() }
            .compose(SingleErrorResolver())
    }

    fun viewAds(taskId: Int): Single<Message> {
        return source.network.api.viewAds(taskId)
            .doOnSuccess { source.refreshBalance() }
            .compose(SingleErrorResolver())
            .map { it.toWelfareReceivedItem() }
    }
}
