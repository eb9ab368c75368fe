/*
 * Implements AccountApi by calling endpoints on sources.network.api and reshaping their replies.
 * Calls that return a message convert it to ApiError and go through RxSchedulers.applySingle.
 * Login-style calls insert a user entity into sources.database in doOnSuccess, tagged with a fixed
 * integer per path, and only then compose SingleErrorResolver. The Google, Facebook and LINE
 * logins share an optional migration step that sets the network token, fetches user info and
 * caches the user id. Logout wipes cache and database but keeps selected cache values, and the
 * private mapper and saver types repeat the inline logic as named function objects.
 */
package com.elritix.data

import api.AccountApi
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.EmailCheckModel
import mapper.ActOperationMapper
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import message.MessageTransformer
import app.model.ApiError
import model.EmailCheckResult
import app.model.UserInfo
import rx.RxSchedulers

class AuthDataRepository(val sources: CoreStore) : AccountApi {

    /**
     * Sends email and code to the change-email verification endpoint and converts the server
     * message into an ApiError. No user entity is stored on this path.
     */
    override fun loginByPassword(email: String, code: String): Single<ApiError> {
        val single =
            sources.network.api.verifyChangeEmailCode(email, code).map { MessageTransformer.toApiError(it) }
        return RxSchedulers.applySingle(single)
    }

    override fun setRememberMe(code: String, needMigration: Boolean): Single<Boolean> {
        // linkedMapOf keeps insertion order, so the request fields stay in the order written.
        val map = linkedMapOf<String, String>(
            "sns_platform" to "google",
            "code" to code
        )
        val login = sources.network.api.loginWithSns(map).flatMap { authModel ->
            if (needMigration && sources.cache.isUserMigrated(authModel.user.id)) {
                sources.network.setToken(authModel.token)
                sources.network.api.getUserInfo()
                    .doOnSuccess { sources.cache.setUserId(authModel.user.id) }
                    .map { authModel }
            } else {
                Single.just(authModel)
            }
        }.doOnSuccess {
            sources.database.insert(ViewModelUtils.toUserEntity(it, 3))
        }
        // Composed after the insert, so network, migration and insert errors all pass through
        // SingleErrorResolver.
        val resolved = login.compose(SingleErrorResolver())
        // Emits true when the server marks the user as newly created.
        return resolved.map { it.user.isNew }
    }

    /**
     * Logs in with a uuid model built from userId and authToken, stores the result with tag 0 and
     * maps the returned user to UserInfo through ActOperationMapper.
     */
    override fun bindAccount(userId: Long, authToken: String): Single<UserInfo> {
        val model = AuthUuidModel("", userId, authToken)
        val login = sources.network.api.loginWithUuid(model).doOnSuccess {
            sources.database.insert(ViewModelUtils.toUserEntity(it, 0))
        }
        val resolved = login.compose(SingleErrorResolver())
        return resolved.map { ActOperationMapper.toUserInfo(it.user) }
    }

    /**
     * Requests a code for an email that is not logged in; the server message becomes an ApiError.
     */
    override fun registerAccount(email: String, type: String): Single<ApiError> {
        val single =
            sources.network.api.sendNoLoginCode(email, type).map { MessageTransformer.toApiError(it) }
        return RxSchedulers.applySingle(single)
    }

    override fun changePassword(
        email: String,
        password: String,
        code: String,
        token: String
    ): Single<Boolean> {
        // The endpoint takes code before password, so these arguments are reordered from the
        // method signature.
        val request = sources.network.api.changePasswordRequest(email, code, password, token).doOnSuccess {
            sources.database.insert(ViewModelUtils.toUserEntity(it, 6))
        }
        val resolved = request.compose(SingleErrorResolver())
        // Emits true on any success; failures arrive only as errors from SingleErrorResolver.
        return resolved.map { true }
    }

    /**
     * Facebook login follows the Google flow but sends access_token, and it stores the entity with
     * tag 4.
     */
    override fun setAgreement(accessToken: String, needMigration: Boolean): Single<Boolean> {
        val map = linkedMapOf<String, String>(
            "sns_platform" to "facebook",
            "access_token" to accessToken
        )
        val login = sources.network.api.loginWithSns(map).flatMap { authModel ->
            if (needMigration && sources.cache.isUserMigrated(authModel.user.id)) {
                sources.network.setToken(authModel.token)
                sources.network.api.getUserInfo()
                    .doOnSuccess { sources.cache.setUserId(authModel.user.id) }
                    .map { authModel }
            } else {
                Single.just(authModel)
            }
        }.doOnSuccess {
            sources.database.insert(ViewModelUtils.toUserEntity(it, 4))
        }
        val resolved = login.compose(SingleErrorResolver())
        return resolved.map { it.user.isNew }
    }

    override fun updateAvatar(
        accessToken: String,
        autoRegister: Int,
        needMigration: Boolean
    ): Single<Boolean> {
        // autoRegister is sent as its decimal string, so 1 becomes "1".
        val map = linkedMapOf<String, String>(
            "sns_platform" to "line",
            "access_token" to accessToken,
            "auto_register" to autoRegister.toString()
        )
        val login = sources.network.api.loginWithSns(map).flatMap { authModel ->
            if (needMigration && sources.cache.isUserMigrated(authModel.user.id)) {
                sources.network.setToken(authModel.token)
                sources.network.api.getUserInfo()
                    .doOnSuccess { sources.cache.setUserId(authModel.user.id) }
                    .map { authModel }
            } else {
                Single.just(authModel)
            }
        }.doOnSuccess {
            // Tag 2 marks the LINE path.
            sources.database.insert(ViewModelUtils.toUserEntity(it, 2))
        }
        val resolved = login.compose(SingleErrorResolver())
        return resolved.map { it.user.isNew }
    }

    /**
     * Checks a no-login code for the given email and type and converts the reply into an ApiError.
     */
    override fun resetPassword(email: String, type: String, code: String): Single<ApiError> {
        val single =
            sources.network.api.verifyNoLoginCode(email, type, code).map { MessageTransformer.toApiError(it) }
        return RxSchedulers.applySingle(single)
    }

    /**
     * Verifies an email code; the returned AuthModel is stored with tag 6 and the result is the
     * isNew flag.
     */
    override fun verifyCode(email: String, code: String): Single<Boolean> {
        val login = sources.network.api.verifyEmailCode(email, code).doOnSuccess {
            sources.database.insert(ViewModelUtils.toUserEntity(it, 6))
        }
        val resolved = login.compose(SingleErrorResolver())
        return resolved.map { it.user.isNew }
    }

    override fun logout(): Completable {
        // fromAction defers every step until subscription, and subscribeOn puts the work on the io
        // scheduler.
        return Completable.fromAction {
            // Token, FCM token and user id are read before the wipe and written back after it, so
            // the session identity survives logout.
            val token = sources.cache.getToken()
            val fcmToken = sources.cache.getFCMToken()
            val userId = sources.cache.getUserId()

            // Comment info, reading preferences and night mode are read before cache.clear() runs
            // and written back after it. This order matters: the setters put the values back into
            // the cache after the wipe, so these three keys survive the logout. A null value is
            // skipped and not written.
            val commentInfo = sources.cache.getCommentInfo()
            val preferReadConfig = sources.cache.getPreferReadConfig()
            val nightMode = sources.cache.getNightMode()

            // The cache is cleared before the database. An exception from either clear errors the
            // Completable and skips all the restore steps below.
            sources.cache.clear()
            sources.database.clear()

            commentInfo?.let(sources.cache::setCommentInfo)
            preferReadConfig?.let(sources.cache::setPreferReadConfig)
            nightMode?.let(sources.cache::setNightMode)

            sources.cache.setFCMToken(fcmToken)
            sources.cache.setToken(token)
            // A user id of 0 is treated as absent and is not written back.
            if (userId != 0L) {
                sources.cache.setUserId(userId)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sends email, code and token to the set-email-code endpoint and converts the reply into an
     * ApiError.
     */
    override fun bindThirdParty(email: String, code: String, token: String): Single<ApiError> {
        val single = sources.network.api.setEmailCode(email, code, token).map { MessageTransformer.toApiError(it) }
        return RxSchedulers.applySingle(single)
    }

    /**
     * Wraps only the isDuplicate flag of the reply into an EmailCheckResult.
     */
    private object CheckEmailMapper : (EmailCheckModel) -> EmailCheckResult {
        override fun invoke(it: EmailCheckModel): EmailCheckResult {
            return EmailCheckResult(it.isDuplicate)
        }
    }

    /**
     * Converts a server message into an ApiError, the same conversion used inline by the
     * message-returning methods.
     */
    private object CheckEmailCodeLoginMapper : (MessageModel) -> ApiError {
        override fun invoke(it: MessageModel): ApiError {
            return MessageTransformer.toApiError(it)
        }
    }

    /**
     * Like the other AuthModel-to-Boolean mappers below, returns the user's isNew flag.
     */
    private object EmailLoginMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object PassCodeMapper : (MessageModel) -> ApiError {
        override fun invoke(it: MessageModel): ApiError {
            return MessageTransformer.toApiError(it)
        }
    }

    private object SendLoginCodeMapper : (MessageModel) -> ApiError {
        override fun invoke(it: MessageModel): ApiError {
            return MessageTransformer.toApiError(it)
        }
    }

    private object MobileLoginMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object QqLoginMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object TwitterLoginMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object WechatLoginMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object RegisterEmailMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    private object RegisterMobileMapper : (AuthModel) -> Boolean {
        override fun invoke(it: AuthModel): Boolean {
            return it.user.isNew
        }
    }

    /**
     * Each saver keeps the repository to reach sources.database and inserts the model with a fixed
     * tag; this one uses 0.
     */
    private class RegisterMobileSaver(private val repository: AuthDataRepository) :
        (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 0))
        }
    }

    /**
     * Uses tag 6, the same tag as verifyCode.
     */
    private class RegisterEmailSaver(private val repository: AuthDataRepository) :
        (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 6))
        }
    }

    /**
     * Tag 5 appears on no inline login path in this class.
     */
    private class WechatLoginSaver(private val repository: AuthDataRepository) :
        (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 5))
        }
    }

    /**
     * Packages the migration step used inline by the SNS logins as a reusable function.
     * needMigration is fixed when the object is constructed, and the cache lookup runs on each
     * invoke.
     */
    private class WechatLoginMigration(
        private val needMigration: Boolean,
        private val repository: AuthDataRepository
    ) : (AuthModel) -> Single<AuthModel> {
        override fun invoke(authModel: AuthModel): Single<AuthModel> {
            return if (needMigration && repository.sources.cache.isUserMigrated(authModel.user.id)) {
                repository.sources.network.setToken(authModel.token)
                repository.sources.network.api.getUserInfo()
                    .doOnSuccess { repository.sources.cache.setUserId(authModel.user.id) }
                    .map { authModel }
            } else {
                Single.just(authModel)
            }
        }
    }

    /**
     * Tag 1 appears on no inline login path in this class.
     */
    private class TwitterLoginSaver(private val repository: AuthDataRepository) :
        (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 1))
        }
    }

    /**
     * Uses tag 0, the same as the uuid login.
     */
    private class QqLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 0))
        }
    }

    private class MobileLoginSaver(private val repository: AuthDataRepository) :
        (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 0))
        }
    }

    /**
     * Uses tag 6, matching the entity tag used for email-code login.
     */
    private class EmailLoginSaver(private val repository: AuthDataRepository) : (AuthModel) -> Unit {
        override fun invoke(model: AuthModel) {
            repository.sources.database.insert(ViewModelUtils.toUserEntity(model, 6))
        }
    }
}
