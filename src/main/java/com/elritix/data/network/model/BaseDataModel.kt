/*
 * A generic wrapper that unwraps the payload under the data key; unlike the other models, data has
 * no default value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class BaseDataModel<T>(
    @Json(name = "data") val data: T,
)
