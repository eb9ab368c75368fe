/*
 * After an error, fails or completes the top ranking stream, depending on the list given at
 * construction.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.Emitter

class TopRankingCacheErrorHandler(
    private val ranking: List<TopRankingModel>,
    private val emitter: Emitter<List<TopRankingModel>>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Only a null or empty list passes the error on; any entries end the stream normally.
        if (ranking.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }

}
