package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DialogRecommendModel(
    @Json(name = "recommends") val recommends: List<StoreRecommendModel> = emptyList(),
    @Json(name = "event") val event: DialogEventListModel? = null,
)
