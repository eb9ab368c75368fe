/*
 * A titled list of ItemModel tags, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class TagGroupModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "items") val items: List<ItemModel> = emptyList(),
)
