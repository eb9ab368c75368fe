package com.elritix.domain.model

import app.model.StoreRecommend

data class DialogRecommend(
    val recommends: List<StoreRecommend> = emptyList(),
    val banner: model.DialogRecommendBanner? = null,
    val event: app.model.DialogEventList? = null,
)
