/*
 * Fails the recommendation stream only when the captured model has a null or empty book list;
 * otherwise the error is dropped and the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.Emitter

class RecommendErrorHandler(
    private val recommend: RecommendModel,
    private val emitter: Emitter<RecommendModel>
) {
    operator fun invoke(error: Throwable) {
        if (recommend.books.isNullOrEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
