/*
 * Converts one MessageModel into an ApiError through toApiError, packaged as a reusable function
 * object.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import message.toApiError
import app.model.ApiError

object BlockUserMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError {
        return it.toApiError()
    }
}
