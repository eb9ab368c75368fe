/*
 * Request body carrying a batch of book ids and a full flag.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class BookBatchModel(
    @Json(name = "ids") val ids: IntArray = intArrayOf(),
    @Json(name = "full") val full: Boolean = false,
)
