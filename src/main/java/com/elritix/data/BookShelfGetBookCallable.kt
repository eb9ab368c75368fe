/*
 * Builds a Single for one book, either from its stored download task or from the network. The task
 * row is read synchronously when call runs, and its age against the repository's expiry decides
 * the branch. The network branch maps the response, recovers from errors with a value built from
 * that same task row, then applies one final mapping.
 */
package com.elritix.data

import app.framework.common.ui.comment.FunctionDispatcher
import app.framework.common.ui.download.manage.FunctionAdapter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import java.util.concurrent.Callable

class BookShelfGetBookCallable(
    @JvmField val repository: BookShelfDataRepository,
    @JvmField val bookId: Int,
    @JvmField val forceRefresh: Boolean
) : Callable<Single<*>> {
    override fun call(): Single<*> {
        var store = repository.store
        var appDatabase = store.database
        var downloadDao = appDatabase.appDatabase.db.downloadDao()
        var findTask = downloadDao.findTask(bookId)
        // updateTime is multiplied by 1000, so it is held in seconds; a missing task leaves this
        // null.
        val time2 = findTask?.let { it.updateTime * 1000L }
        // A missing task counts as expired. Example: updateTime 1,000 gives 1,000,000 ms; with
        // expiryMillis 60,000 the task is stale once the clock passes 1,060,000.
        val isNetworkFallback = time2?.let { (System.currentTimeMillis() - it) > repository.expiryMillis } ?: true
        if (!isNetworkFallback && forceRefresh == false && findTask?.outdated == false) {
            var just = Single.just(findTask)
            var func = FunctionDispatcher(20, BookShelfGetBookFallback)
            return SingleMap(just, func)
        } else {
            var source = store.network.api.getBook(bookId)
            var mapperSingleSource = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(source)
            var mapper2 = GetBookResultMapper(repository)
            var typedMapper = TypedMapper(7, mapper2)
            var mapper3 = SingleMap(mapperSingleSource, typedMapper)
            // The fallback gets the task row read above, which is null when no task exists.
            var innerBook = GetBookFallbackProvider(findTask)
            var offlineFallback = TaggedMapper(7, innerBook)
            var singleResume = SingleResumeNext(mapper3, offlineFallback)
            var errorMapper = FunctionAdapter(20, BookShelfGetBookErrorHandler)
            return SingleMap(singleResume, errorMapper)
        }
    }
}
