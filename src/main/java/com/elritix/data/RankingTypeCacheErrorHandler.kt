/*
 * Ends a rank name stream after an error, based on the list given at construction.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.Emitter

class RankingTypeCacheErrorHandler(
    private val rankName: List<RankNameModel>,
    private val emitter: Emitter<List<RankNameModel>>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // A null or empty list passes the error on; otherwise the stream completes quietly.
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }

}
