/*
 * Converts the reply to saving cloud history into an ApiError through MessageTransformer.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.ApiError
import message.MessageTransformer

private fun MessageModel.saveCloudHistory2(): ApiError {
    return MessageTransformer.transform(this)
}
