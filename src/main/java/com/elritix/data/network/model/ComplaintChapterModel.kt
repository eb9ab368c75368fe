/*
 * Wraps a MessageModel result, which is default-constructed when the result key is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.MessageModel
import com.squareup.moshi.Json

data class ComplaintChapterModel(
    @Json(name = "result") val result: MessageModel = MessageModel(),
)
