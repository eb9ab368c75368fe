/*
 * Wraps the groups list, which with NewGenreGroupModel and GenreModel forms a three-level genre
 * tree.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreListModel(
    @Json(name = "groups") val groups: List<NewGenreGroupModel> = emptyList(),
)
