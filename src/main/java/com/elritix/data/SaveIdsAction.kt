/*
 * An RxJava Action that clears the source cache, then saves the ids to the database under the
 * current user and the given type.
 */
package com.elritix.data

import io.reactivex.functions.Action

class SaveIdsAction(
    private val repository: BookDataRepository,
    private val type: Int,
    private val ids: IntArray,
) :
    Action {
    override fun run() {
        with(repository) {
            source.clearCache()
            source.database.saveIds(ids, source.checkUserId(), type)
        }
    }

}
