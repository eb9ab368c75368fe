/*
 * Request body with string ids under "ids"; it has no default, so callers must supply the array.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class HistoryCloudDelete(
    @Json(name = "ids") val ids: Array<String>,
)
