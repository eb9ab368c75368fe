/*
 * Turns the message model returned for a comment deletion into an ApiError through toApiError.
 */
package com.elritix.data.comment

import message.toApiError
import app.model.ApiError
import com.elritix.common.network.model.MessageModel

internal object DeleteCommentMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError = it.toApiError()
}
