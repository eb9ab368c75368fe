package message

import app.model.ApiError
import com.elritix.common.network.model.MessageModel

object MessageTransformer {

    @JvmStatic
    fun transform(model: MessageModel): ApiError = ApiError(model.code, model.message)

    @JvmStatic
    fun toApiError(model: MessageModel): ApiError = transform(model)
}
