/*
 * Returns, as the Callable's result, a stream from the subscribe DAO for a book and the current
 * user: the subscribe-id query when hasSubscribe reports a subscription for that pair, otherwise
 * the other-id query.
 */
package com.elritix.data

import java.util.concurrent.Callable

class SubscribeIdsCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : Callable<Any> {
    override fun call(): Any {
        with(repository) {
            val userId = source.checkUserId()
            val bookIds = source.database.holder.db.subscribeDao().hasSubscribe(userId, bookId)
            return if (bookIds) {
                return source.database.holder.db.subscribeDao().observeSubscribeIds(source.checkUserId(), bookId)
                    .map { it }
            } else return source.database.holder.db.subscribeDao().observeOtherIds(source.checkUserId(), bookId)
                .map { it }
        }
    }
}
