/*
 * Pairs a list of message types with a list of messages; both are empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DLMessageDataModel(
    @Json(name = "type_list")
    val typeList: List<MessageTypeListModel> = emptyList(),
    @Json(name = "list")
    val list: List<DLMessageModel> = emptyList()
)
