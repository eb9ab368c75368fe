/*
 * Exposes the reading-preference endpoints as a Retrofit interface created from the network
 * client. Each endpoint is a POST with its model as the body, and each returns a Single that sends
 * the request only when subscribed.
 */
package remote

import com.elritix.common.network.NetworkClient
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import com.elritix.data.preference.network.model.UploadPrefersModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The reading-preference side of the server.
 */
class PreferenceRemote(client: NetworkClient) {

    /**
     * Built once in the constructor, so the client must be ready when this object is created.
     */
    val api: Api = client.create(Api::class.java)

    interface Api {

        @POST("v1/prefer.reading_list")
        fun fetchReadingPrefers(@Body sections: SectionsModel): Single<ReadingPrefersModel>

        @POST("v1/prefer.save")
        fun savePrefers(@Body prefers: PrefersModel): Single<MessageModel>

        @POST("v1/prefer.reading_save")
        fun saveReadingPrefers(@Body prefers: ReadPrefersModel): Single<MessageModel>

        @POST("v1/prefer.upload")
        fun uploadPreferences(@Body prefers: UploadPrefersModel): Single<MessageModel>
    }
}
