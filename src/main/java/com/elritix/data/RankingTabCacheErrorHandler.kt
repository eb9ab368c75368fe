/*
 * Chooses between failing and completing the stream after an error, based on the tab list model
 * given at construction.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Emitter

class RankingTabCacheErrorHandler(
    private val ranktablist: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // isNullOrEmpty counts a missing tab list the same as an empty one, so both pass the error
        // on; any tabs mean plain completion.
        if (ranktablist.tabs.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }

}
