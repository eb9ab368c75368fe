/*
 * Implements ChapterApi by turning each paged request into a Single. Every method takes the API
 * service from the store's network, calls one endpoint, passes the result through resolveErrors
 * and maps it with a list mapper's invoke. Nothing is subscribed here, so callers control when
 * each chain runs and on which threads.
 */
package com.elritix.data

import api.ChapterApi
import com.elritix.data.transform.SingleRefreshBalanceTransformer
import io.reactivex.internal.operators.single.SingleMap

class DataRepository(@JvmField val repository: CoreStore) : ChapterApi {
    override fun fetchBookInfo(page: Int): SingleMap<*, *> {
        val service = repository.network.api
        // The second argument is fixed at 15, and only page comes from the caller.
        val lowerBound = service.listPurchaseDetail(page, 15)
        val mapError = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(lowerBound)
        val transformer = ListPurchaseDetailMapper::invoke
        return SingleMap(mapError, transformer)
    }
    override fun fetchBookPage(page: Int, pageSize: Int): SingleMap<*, List<app.model.CostDetail>> {
        val service = repository.network.api
        // The caller's pageSize is forwarded here, and the third argument is a fixed 16.
        val lowerBound = service.listCostBookDetail(page, pageSize, 16)
        val mapError = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(lowerBound)
        val transformer = ListCostBookDetailMapper::invoke
        return SingleMap(mapError, transformer)
    }
    override fun fetchChapterList(page: Int): SingleMap<*, List<app.model.CostBook>> {
        val service = repository.network.api
        val lowerBound = service.listCostBooks(page, 16)
        val mapError = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(lowerBound)
        val transformer = ListCostBooksMapper::invoke
        return SingleMap(mapError, transformer)
    }
    override fun fetchRecentBooks(page: Int, pageSize: Int, type: Int): SingleMap<*, List<app.model.BatchSubscribeDetail>> {
        val api = repository.network.api
        // All three caller values go unchanged to getBatchSubscribeDetail.
        return SingleMap(androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(api.getBatchSubscribeDetail(page, pageSize, type)), ListBatchSubscribeDetailMapper::invoke)
    }
    override fun fetchBookTags(page: Int): SingleMap<*, *> {
        val pmm = repository
        // Only this chain puts SingleRefreshBalanceTransformer between error resolution and
        // mapping, and its result is cast without checking to a Single of PremiumModel lists
        // before ListPremiumLogMapper runs.
        return SingleMap(androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(pmm.network.api.listPremiumLog(page, 15)).compose(SingleRefreshBalanceTransformer(pmm)) as io.reactivex.Single<List<com.elritix.data.network.model.PremiumModel>>, ListPremiumLogMapper::invoke)
    }
}
