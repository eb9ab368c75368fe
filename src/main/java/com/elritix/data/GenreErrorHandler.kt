/*
 * Ends a genre stream on error: it fails the stream only when the list captured at construction is
 * empty, and otherwise completes it without passing the error on.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import io.reactivex.Emitter

class GenreErrorHandler(
    private val genre: List<GenreModel>,
    private val emitter: Emitter<List<GenreModel>>
) {
    operator fun invoke(error: Throwable) {
        if (genre.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
