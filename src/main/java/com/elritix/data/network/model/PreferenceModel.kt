/*
 * Holds the labels list of TagGroupModel, each in turn holding ItemModel entries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class PreferenceModel(
    @Json(name = "labels") val labels: List<TagGroupModel> = emptyList(),
)
