/*
 * Holds a book's chapter list as SimpleChapterModel entries.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class SimpleBookCatalogModel(
    @Json(name = "chapters") val chapters: List<SimpleChapterModel> = emptyList(),
)
