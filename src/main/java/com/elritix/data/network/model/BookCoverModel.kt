/*
 * Holds two cover image strings under the keys vert and horz, each empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BookCoverModel(
    @Json(name = "vert") val vert: String = "",
    @Json(name = "horz") val horz: String = "",
)
