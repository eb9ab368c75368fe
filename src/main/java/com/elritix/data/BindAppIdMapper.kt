/*
 * Maps a MessageModel to an ApiError by passing it unchanged to MessageTransformer.transform.
 */
package com.elritix.data

import message.MessageTransformer
import app.model.ApiError
import com.elritix.common.network.model.MessageModel
import kotlin.jvm.functions.Function1

internal object BindAppIdMapper : Function1<MessageModel, ApiError> {
    override fun invoke(it: MessageModel) = MessageTransformer.transform(it)
}
