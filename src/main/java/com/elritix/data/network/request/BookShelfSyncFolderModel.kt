/*
 * Shelf-sync request entry for a folder; unlike a book entry its tid is a String and order_file an
 * Int, and items nests the folder's book entries.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import shelfsync.RequestBookShelfListModel

data class BookShelfSyncFolderModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Int = 0,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "items") val items: List<BookShelfSyncBookModel> = emptyList(),
) : RequestBookShelfListModel
