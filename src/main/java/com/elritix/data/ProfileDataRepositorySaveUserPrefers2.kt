/*
 * Adapts MessageTransformer.toBaseResponse to a plain function that turns a MessageModel reply
 * into a BaseResponse.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import message.MessageTransformer
import app.model.BaseResponse

internal object ProfileDataRepositorySaveUserPrefers2 : Function1<MessageModel, BaseResponse> {
  override fun invoke(it: MessageModel): BaseResponse = MessageTransformer.toBaseResponse(it)
}
