/*
 * Loads bookstore data from the network API and maps the network models into app models. The
 * discover channel list is cached as JSON under a key built from "discover_channel_list", the
 * section and the language. That cached copy is returned unless an update is forced or nothing
 * usable is stored. The other calls fill a missing sex or type from the cached section, pass
 * through SingleErrorResolver, then map the result. The ranking and recommend streams come from
 * subscribe objects that are given this repository and run on the io scheduler.
 */
package com.elritix.data

import api.ChannelApi
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.toBook
import mapper.toDiscoverChannelList
import mapper.toStoreRecommend
import mapper.toSubRecommend
import app.model.Book
import app.model.DiscoverChannelList
import app.model.StoreRecommend
import domain.SubRecommend
import model.UpdateBookList

class StoreDataRepository(val coreStore: CoreStore) : ChannelApi {

    val cacheTtlMillis = TimeUnit.MINUTES.toMillis(5)
    val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(0)

    fun getDiscoverChannels(
        isForceUpdate: Boolean
    ): Single<DiscoverChannelList> {
        // Section and language together form the cache key, so each pair of them keeps its own
        // stored list.
        val section = coreStore.cache.getSection()
        val cache = coreStore.cache
        val scope = cache.getLanguage()
        val json = cache.getString("discover_channel_list" + section + scope, "")
        // With nothing stored, the default "" is blank, so lastModel stays null and the network
        // path below is taken.
        val lastModel: DiscoverChannelListModel? = if (json.isNotBlank()) {
            DiscoverChannelListModelJsonAdapter(cache.client.serializer).fromJson(json)
        } else {
            null
        }

        // A network fetch runs when forced or when no cached model exists. The response is written
        // back only on success, so a failed fetch leaves any earlier cached JSON in place.
        return if (isForceUpdate || lastModel == null) {
            coreStore.network.api.getChannelList(section)
                .compose(SingleErrorResolver())
                .doOnSuccess {
                    // The key reuses the section and scope read before the request, so the result
                    // is stored under the key it was fetched for.
                    val value = DiscoverChannelListModelJsonAdapter(coreStore.cache.client.serializer).toJson(it)
                    coreStore.cache.putString("discover_channel_list" + section + scope, value)
                }
                .map { it.toDiscoverChannelList() }
        } else {
            Single.just(lastModel.toDiscoverChannelList())
        }
    }

    override fun getBooksByFilter(
        page: Int,
        sex: Int?,
        channelId: String,
        size: Int?
    ): Single<List<Book>> {
        // A null sex falls back to the cached section and a null size to 12. For example, page 1
        // with both null requests the current section, page 1, size 12.
        val rSex = sex ?: coreStore.cache.getSection()
        val rSize = size ?: 12
        return coreStore.network.api.getBooksByFilter(rSex, page, rSize, channelId)
            .compose(SingleErrorResolver())
            .map { list -> list.map { it.toBook() } }
    }

    override fun getCategoryBooks(category: Int, sex: Int?): Single<SubRecommend> {
        val rSex = sex ?: coreStore.cache.getSection()

        return coreStore.network.api.getCategoryBooks(category, rSex)
            .compose(SingleErrorResolver())
            .map { it.toSubRecommend() }
    }

    override fun getChannelBooks(channelId: String, sex: Int?): Single<SubRecommend> {
        val rSex = sex ?: coreStore.cache.getSection()

        return coreStore.network.api.getChannelBooks(channelId, rSex)
            .compose(SingleErrorResolver())
            .map { it.toSubRecommend() }
    }

    override fun observeRanking(channelId: String, sex: Int?, refresh: Boolean): Flowable<List<StoreRecommend>> {
        // BUFFER keeps every list the subscribe object emits when downstream is slower.
        return Flowable.create(ExclusiveRecommendSubscribe(sex, this, channelId, refresh), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map { list ->
                list.map { model ->
                    // Books of "tj" sections are shown in random order
                    if (model.type == "tj") {
                        // The shuffle runs on each emitted list, so "tj" book order can differ
                        // between emissions.
                        model.copy(books = model.books.shuffled()).toStoreRecommend()
                    } else {
                        model.toStoreRecommend()
                    }
                }
            }
    }

    override fun observeRecommend(
        sex: Int?,
        isFinish: Boolean,
        size: Int
    ): Flowable<List<StoreRecommend>> {
        return Flowable.create(NewTypeStoreRecommendSubscribe(sex, this, isFinish, size), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map { list ->
                list.map { model ->
                    // Books of "tj" sections are shown in random order
                    if (model.type == "tj") {
                        model.copy(books = model.books.shuffled()).toStoreRecommend()
                    } else {
                        model.toStoreRecommend()
                    }
                }
            }
    }

    override fun getFilteredPage(
        page: Int,
        type: Int?,
        channelId: String,
        size: Int?
    ): Single<UpdateBookList> {
        // A null type falls back to the cached section, as sex does in the other calls.
        val rType = type ?: coreStore.cache.getSection()
        val rSize = size ?: 12
        return coreStore.network.api.getFilteredPage(rType, page, rSize, channelId)
            .compose(SingleErrorResolver())
            .map { UpdateBookList(it.total, it.books.map { book -> book.toBook() }) }

    }

    override fun getBookCount(page: Int, recommendId: Int): Single<StoreRecommend> {
        // The page size is fixed at 10 here, rather than the default of 12 used by the filter
        // calls.
        return coreStore.network.api.getBookCount(page, 10, recommendId)
            .compose(SingleErrorResolver())
            .map { it.toStoreRecommend() }

    }

}
