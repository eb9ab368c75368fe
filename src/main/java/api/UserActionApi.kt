/*
 * Retrofit GET declarations for user action dialog and pop data, each a single-shot RxJava Single.
 */
package api

import com.elritix.data.useraction.network.model.UserActionDialogModel
import com.elritix.data.useraction.network.model.UserActionModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface UserActionApi {

    @GET("v1/user_action.dialog")
    fun getDialogData(): Single<UserActionDialogModel>

    /**
     * Answers with a map of models keyed by string for the given pop_position.
     */
    @GET("v1/user_action.pop")
    fun getPopData(@Query("pop_position") popPosition: String): Single<Map<String, UserActionModel>>
}
