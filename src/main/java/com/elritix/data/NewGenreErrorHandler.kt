/*
 * Fails the new-genre stream only when no model was captured at construction; when a model is
 * present, the error is dropped and the stream completes.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.Emitter

class NewGenreErrorHandler(
    private val genre: NewGenreListModel?,
    private val emitter: Emitter<NewGenreListModel>
) {
    operator fun invoke(error: Throwable) {
        if (genre == null) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
