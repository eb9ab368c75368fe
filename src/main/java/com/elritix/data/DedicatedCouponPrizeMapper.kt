/*
 * Turns a server message reply into an ApiError by delegating to the toApiError extension.
 */
package com.elritix.data

import app.model.ApiError
import com.elritix.common.network.model.MessageModel
import message.toApiError

object DedicatedCouponPrizeMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel) = it.toApiError()
}
