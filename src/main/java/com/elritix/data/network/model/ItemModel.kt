/*
 * Maps one tag entry from snake_case keys; is_select is an Int, not a Boolean, so selection is
 * tested as a number.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ItemModel(
    @Json(name = "is_select") val isSelect: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "tag_title") val tagTitle: String = "",
    @Json(name = "tag_type") val tagType: Int = 0,
    @Json(name = "tag_value") val tagValue: String = "",
)
