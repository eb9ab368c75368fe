/*
 * Decides how a failed fetch ends the stream, given the tab list model handed in at construction.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.Emitter

class RankingTab2CacheErrorHandler(
    private val ranktablist: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // With no tabs the error is passed on; with at least one tab the stream just completes and
        // the error is dropped.
        if (ranktablist.tabs.isEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }

}
