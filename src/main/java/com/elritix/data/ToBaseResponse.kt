/*
 * Turns a MessageModel into a BaseResponse by delegating to its asDomain extension.
 */
package com.elritix.data

import a.asDomain
import com.elritix.common.network.model.MessageModel
import app.model.BaseResponse

object ToBaseResponse : Function1<MessageModel, BaseResponse> {
    override fun invoke(model: MessageModel): BaseResponse = model.asDomain()
}
