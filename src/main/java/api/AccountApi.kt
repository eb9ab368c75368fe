package api

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.i_2
import ld.s_2
import app.model.ApiError

interface AccountApi {
    /**
     * Operations returning ApiError report failure as a value; the others return Singles.
     */
    fun registerAccount(
        username: String,
        password: String
    ): s_2<ApiError>

    fun bindAccount(
        userId: Long,
        email: String
    ): i_2<*>

    fun setRememberMe(
        username: String,
        remember: Boolean
    ): i_2<*>

    fun setAgreement(username: String, agreeTerms: Boolean): i_2<*>

    fun bindThirdParty(provider: String, accessToken: String, appId: String): s_2<ApiError>

    fun loginByPassword(username: String, password: String): s_2<ApiError>
    fun resetPassword(token: String, password: String, newPassword: String): s_2<ApiError>

    fun verifyCode(email: String, code: String): i_2<*>

    /**
     * Takes both a current and an old password along with a confirmation of the new one.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
        oldPassword: String
    ): i_2<*>

    /**
     * The image is passed as a String along with its format code.
     */
    fun updateAvatar(imageData: String, format: Int, quality: Boolean): i_2<*>
    /**
     * Completes with no value once the logout work ends.
     */
    fun logout(): CompletableSubscribeOn
}
