package group.deny.attribution.core.network.request

import com.squareup.moshi.Json

/**
 * What the install tells the self-attribution lookup: its stored ndp id and its device traits.
 */
data class NdlDataReqModel(
    @Json(name = "ndpid") val ndpId: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int,
    @Json(name = "lang") val lang: String,
    @Json(name = "model") val model: String,
)
