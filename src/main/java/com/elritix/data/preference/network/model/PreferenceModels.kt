/*
 * Moshi-mapped reading-preference payloads: section ids, checkable preference lists, typed
 * preference groups, read ids and the upload body. Models without defaults, such as SectionsModel,
 * PrefersModel and ReadPrefersModel, must be given every field when constructed.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.Json

data class SectionsModel(
    @Json(name = "sections") val sections: IntArray,
)

data class ReadingPrefersModel(
    @Json(name = "list") val prefers: List<ReadingPreferItemModel> = emptyList(),
)

data class ReadingPreferItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "checked") val checked: Boolean = false,
)

data class PrefersItemModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
)

data class PrefersModel(
    @Json(name = "type") val type: Int,
    @Json(name = "sex") val sex: Int,
    @Json(name = "prefers") val prefers: List<PrefersItemModel>,
)

data class ReadPrefersModel(
    @Json(name = "ids") val ids: IntArray,
)

/**
 * Upload body pairing a user id with preference.PreferenceItem entries; both fields are required.
 */
data class UploadPrefersModel(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "prefers") val prefers: List<preference.PreferenceItem>,
)
