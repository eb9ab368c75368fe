/*
 * Converts the message model returned for a like update into an ApiError via toApiError.
 */
package com.elritix.data.comment

import message.toApiError
import app.model.ApiError
import com.elritix.common.network.model.MessageModel

internal object UpdateCommentLikeMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError = it.toApiError()
}
