/*
 * Wraps a list of PopupActModel items, empty when nothing is set.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PopupActListModel(
    @Json(name = "items") val items: List<PopupActModel> = emptyList(),
)
