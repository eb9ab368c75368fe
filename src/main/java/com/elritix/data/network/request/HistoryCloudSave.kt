/*
 * Request body with string ids under "ids", shaped exactly like HistoryCloudDelete.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json

data class HistoryCloudSave(
    @Json(name = "ids") val ids: Array<String>,
)
