/*
 * Request body carrying a batch of ids under the "ids" key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class DLBatchMessageModel(
    @Json(name = "ids") val ids: IntArray = intArrayOf(),
)
