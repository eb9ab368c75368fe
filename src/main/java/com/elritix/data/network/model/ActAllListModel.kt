/*
 * Page of activity items. next_id is 0 when the server leaves it out.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActAllListModel(
    @Json(name = "list") val list: List<ActAllItemModel> = emptyList(),
    @Json(name = "next_id") val nextId: Int = 0,
)
