/*
 * Groups DialogEventModel entries under a name; an absent event_list decodes as an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class DialogEventListModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "event_list") val eventList: List<DialogEventModel> = emptyList(),
)
