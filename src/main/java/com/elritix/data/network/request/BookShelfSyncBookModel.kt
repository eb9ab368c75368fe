/*
 * Shelf-sync request entry for one book, typed as RequestBookShelfListModel: its tid, the order
 * and order_file floats, and a top value.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import shelfsync.RequestBookShelfListModel

data class BookShelfSyncBookModel(
    @Json(name = "tid") val tid: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "top") val top: Int = 0,
) : RequestBookShelfListModel
