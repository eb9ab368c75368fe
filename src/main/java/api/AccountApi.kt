/*
 * Declares account calls on RxJava types: most return a Single that delivers one ApiError, Boolean
 * or UserInfo, or fails, while logout returns a Completable that only reports completion or
 * failure.
 */
package api

import app.model.ApiError
import app.model.UserInfo
import io.reactivex.Completable
import io.reactivex.Single

interface AccountApi {
    fun loginByPassword(email: String, code: String): Single<ApiError>
    fun setRememberMe(code: String, needMigration: Boolean): Single<Boolean>
    fun bindAccount(userId: Long, authToken: String): Single<UserInfo>
    fun registerAccount(email: String, type: String): Single<ApiError>
    fun changePassword(email: String, password: String, code: String, token: String): Single<Boolean>
    fun setAgreement(accessToken: String, needMigration: Boolean): Single<Boolean>
    fun updateAvatar(accessToken: String, autoRegister: Int, needMigration: Boolean): Single<Boolean>
    fun resetPassword(email: String, type: String, code: String): Single<ApiError>
    fun verifyCode(email: String, code: String): Single<Boolean>
    /**
     * Takes no arguments and carries no result value, so callers learn only whether it finished.
     */
    fun logout(): Completable
    fun bindThirdParty(email: String, code: String, token: String): Single<ApiError>
}
