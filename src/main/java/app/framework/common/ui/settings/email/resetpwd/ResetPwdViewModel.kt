/*
 * Runs the reset-password network steps with RxJava and exposes their results through subjects for
 * the UI to observe. Each public action subscribes one chain: success goes to that action's own
 * subject and failure to the shared errorSubject as an ApiError. The error is then swallowed, so
 * subscribe() never receives it. Every subscription is kept in one CompositeDisposable, and
 * emailState starts at INPUT_EMAIL.
 */
package app.framework.common.ui.settings.email.resetpwd

import androidx.activity.Conversions
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ApiError
import app.model.UserInfo

class ResetPwdViewModel(
    val userRepository: UserDataRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * BehaviorSubject, so a subscriber that arrives late still gets the latest user from
     * observeUser.
     */
    val userInfoSubject = BehaviorSubject.create<UserInfo>()

    /**
     * Replays the last registerAccount result to new subscribers.
     */
    val sendCodeResultSubject = BehaviorSubject.create<ApiError>()

    /**
     * PublishSubject: errors reach only subscribers present when they are emitted, and none are
     * replayed.
     */
    val errorSubject = PublishSubject.create<ApiError>()

    /**
     * Fed by both verifyEmailCode and verifyEmailCodeFromChangEmail, so a subscriber cannot tell
     * which call produced a value.
     */
    val verifyResultSubject = BehaviorSubject.create<ApiError>()

    /**
     * Holds the Boolean result of changePassword from setEmailPass.
     */
    val emailPassSubject = BehaviorSubject.create<Boolean>()

    val emailState = MutableLiveData<EmailState>()


    /**
     * The observeUser subscription lives as long as the disposables container, forwarding each
     * user into userInfoSubject.
     */
    init {
        val disposable = userRepository.observeUser()
            .doOnNext { userInfoSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)

        // setValue needs the main thread, which holds because the factory runs from the activity's
        // onCreate.
        emailState.value = EmailState.INPUT_EMAIL
    }

    /**
     * 发送邮箱绑定验证码
     */
    fun sendBindEmailCode(email: String, type: String) {
        // onErrorComplete after doOnError keeps the error from reaching subscribe(), which has no
        // error handler.
        val disposable = authRepository.registerAccount(email, type)
            .doOnSuccess { sendCodeResultSubject.onNext(it) }
            .doOnError {
                // Failures go to errorSubject as an ApiError built from the code and desc of
                // Conversions.resolveError.
                errorSubject.onNext(ApiError(Conversions.resolveError(it).code, Conversions.resolveError(it).desc))
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * After resetPassword succeeds, flatMap fetches getUserInfo, but ignoreElement drops that
     * user. A getUserInfo failure skips errorSubject, because doOnError sits before flatMap, and
     * onErrorComplete swallows it.
     */
    fun verifyEmailCode(email: String, type: String, code: String) {
        disposables.add(
            authRepository.resetPassword(email, type, code)
                .doOnSuccess(VerifyEmailCodeResultConsumer(this)::invoke)
                .doOnError(VerifyEmailCodeErrorConsumer(this)::invoke)
                .flatMap(VerifyEmailCodeSingleSource(this)::invoke)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Same shape as verifyEmailCode, but calls loginByPassword with only email and code.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            authRepository.loginByPassword(email, code)
                .doOnSuccess(VerifyEmailCodeFromChangeResultConsumer(this)::invoke)
                .doOnError(VerifyEmailCodeFromChangeErrorConsumer(this)::invoke)
                .flatMap(VerifyEmailCodeFromChangeSingleSource(this)::invoke)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * changePassword receives pwd before code, an order unlike this method's parameters.
     */
    fun setEmailPass(email: String, code: String, pwd: String, type: String) {
        disposables.add(
            authRepository.changePassword(email, pwd, code, type)
                .doOnSuccess(SetEmailPassResultConsumer(this)::invoke)
                .doOnError(SetEmailPassErrorConsumer(this)::invoke)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    class ResetPwdViewModelFactory() : ViewModelProvider.Factory {
        /**
         * The unchecked cast is guarded by the isAssignableFrom test above it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java)) {
                return ResetPwdViewModel(
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createAuthRepository()
                ) as T
            }
            // Any other ViewModel class requested from this factory is rejected.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
