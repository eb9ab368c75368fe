/*
 * Ends a recommendation-block stream on error: it fails only when a refresh was asked for and the
 * captured model has no books, and in every other case it completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.Emitter

class Recommend2ErrorHandler(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: Emitter<Recommend2Model>
) {
    operator fun invoke(error: Throwable) {
        // With refresh false the stream completes even when there are no books; null and empty
        // lists count the same.
        if (recommend.books.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
