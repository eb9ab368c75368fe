/*
 * A Retrofit service that posts an NdlDataReqModel to v1/attribution.ndl and emits the decoded
 * NdlDataModel once; fields absent from the reply fall back to 0 or an empty string.
 */
package attributionapi

import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AttributionApi {
    @POST("v1/attribution.ndl")
    fun getNdlData(@Body model: NdlDataReqModel): Single<NdlDataModel>
}

data class NdlDataModel(val data: NdlData = NdlData())

data class NdlData(val id: Int = 0, val type: Int = 0, val value: String = "")
