/*
 * Converts the message model returned for a comment like submission into an ApiError via
 * toApiError.
 */
package com.elritix.data.comment

import message.toApiError
import app.model.ApiError
import com.elritix.common.network.model.MessageModel

internal object SubmitCommentLikeMapper : (MessageModel) -> ApiError {
    override fun invoke(it: MessageModel): ApiError = it.toApiError()
}
