/*
 * Wraps the list key as RankBookModel entries, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class RankingBookListModel(
    @Json(name = "list") val list: List<RankBookModel> = emptyList(),
)
