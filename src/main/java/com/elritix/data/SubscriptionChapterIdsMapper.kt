/*
 * Produces SubscribeIds from a book subscription model, delegating the conversion to the
 * toSubscribeIds extension function.
 */
package com.elritix.data

import app.model.SubscribeIds
import com.elritix.data.network.model.BookSubscriptionModel
import mapper.toSubscribeIds

object SubscriptionChapterIdsMapper : (BookSubscriptionModel) -> SubscribeIds {
    override fun invoke(it: BookSubscriptionModel) = it.toSubscribeIds()
}
