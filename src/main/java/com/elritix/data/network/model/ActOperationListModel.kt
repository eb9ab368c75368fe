/*
 * Wraps the operation list, which is empty when the list key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class ActOperationListModel(
    @Json(name = "list") val list: List<ActOperationModel> = emptyList(),
)
