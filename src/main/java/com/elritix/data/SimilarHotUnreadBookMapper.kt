/*
 * Converts a recent-collect model into an UnreadBook by delegating entirely to the toUnreadBook
 * extension.
 */
package com.elritix.data

import app.model.UnreadBook
import com.elritix.data.network.model.RecentCollectModel
import mapper.toUnreadBook

object SimilarHotUnreadBookMapper : (RecentCollectModel) -> UnreadBook {
    override fun invoke(it: RecentCollectModel) = it.toUnreadBook()
}
