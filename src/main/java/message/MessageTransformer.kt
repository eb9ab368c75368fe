/*
 * Turns server message models into app error and response types, and picks a failure's user-facing
 * text from string resources. ApiError and BaseResponse both carry only the code and message.
 */
package message

import android.content.Context
import app.model.ApiError
import app.model.BaseResponse
import app.model.ListResponse
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.opomah.app.R

object MessageTransformer {

    @JvmStatic
    fun transform(model: MessageModel): ApiError = ApiError(model.code, model.message)

    @JvmStatic
    fun toApiError(model: MessageModel): ApiError = transform(model)

    @JvmStatic
    fun toBaseResponse(model: MessageModel): BaseResponse = BaseResponse(model.code, model.message)

    /**
     * items is called once, while the response is built. total, next and nextToken are copied from
     * the pagination model.
     */
    @JvmStatic
    fun <R> mapPagination(model: PaginationModel<*>, items: () -> List<R>): ListResponse<R> =
        ListResponse(items(), model.total, model.next, model.nextToken)

    /**
     * The text shown for a failure: the no-network text for a connection failure (-1), else the
     * server's description, or the common error text when there is none.
     */
    @JvmStatic
    fun transform(context: Context, desc: String?, code: Int): String = when {
        code == -1 -> context.getString(R.string.no_network)
        // This is checked only after the code test, so code -1 shows the no-network text even when
        // desc is set. A desc of "  " gives the common text.
        desc.isNullOrBlank() -> context.getString(R.string.error_hint_text_common)
        else -> desc
    }
}

/**
 * Extension form that gives the same ApiError as the static call.
 */
fun MessageModel.toApiError(): ApiError = MessageTransformer.toApiError(this)
