/*
 * An RxJava Action whose run clears the repository source's cache.
 */
package com.elritix.data

import io.reactivex.functions.Action

class CacheClearAction(
    private val repository: BookDataRepository,
    private val type: Int,
) :
    Action {
    override fun run() {
        with(repository) {
            if (type == 0) {
                source.clearCache()
            } else {
                source.clearCache()
            }
        }
    }

}
