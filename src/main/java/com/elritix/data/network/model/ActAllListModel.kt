package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActAllListModel(
    @Json(name = "list") val list: List<ActAllItemModel> = emptyList(),
)
