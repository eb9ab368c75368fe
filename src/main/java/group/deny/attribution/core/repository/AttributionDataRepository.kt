package group.deny.attribution.core.repository

import androidx.recyclerview.widget.ErrorResolvingCalls
import model.NdlResponse
import attributionapi.AttributionApi
import com.tencent.mmkv.MMKV
import group.deny.attribution.core.network.request.NdlDataReqModel
import io.reactivex.Single

/**
 * Wraps the attribution API; the NDL request goes through it while the ndp id is read from and
 * cleared in the default MMKV store.
 */
class AttributionDataRepository(private val api: AttributionApi) {

    fun getNdlData(
        deviceId: Int,
        channel: Int,
        userId: String,
        androidId: String,
        countryCode: String
    ): Single<NdlResponse> {
        val model = NdlDataReqModel(userId, "Android", deviceId, channel, androidId, countryCode)
        // Each response is flattened to its id, type and value, so any other fields in the payload
        // are dropped.
        return ErrorResolvingCalls.resolveErrors(api.getNdlData(model))
            .map {
                val data = it.data
                NdlResponse(data.id, data.type, data.value)
            }
    }

    fun getNdpId(): String? {
        // Returns null when no ndp id has been stored.
        return MMKV.defaultMMKV().decodeString("ndpId", null)
    }

    fun clearNdpId() {
        MMKV.defaultMMKV().remove("ndpId")
    }

    fun update(ndpIdJson: String) {
        MMKV.defaultMMKV().encode("ndpId", ndpIdJson)
    }
}
