/*
 * Filter options: tags and statuses as TagItemModel lists, sorts as a SortItemModel list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SearchFilterModel(
    @Json(name = "tags") val tags: List<TagItemModel> = emptyList(),
    @Json(name = "statuses") val statuses: List<TagItemModel> = emptyList(),
    @Json(name = "sorts") val sorts: List<SortItemModel> = emptyList(),
)
