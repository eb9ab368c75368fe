/*
 * Drives the bind-email and password-reset screens: each public method starts one repository call
 * and publishes its outcome on a subject that the view observes. Successes go to per-operation
 * BehaviorSubjects, which replay the latest value to a new subscriber. Failures are turned into
 * ApiError and pushed to the shared errorSubject, a PublishSubject that delivers only to current
 * subscribers. All subscriptions live in one CompositeDisposable that onCleared disposes, and
 * stateLiveData starts at INPUT_EMAIL.
 */
package app.framework.common.ui.settings.email.bindemail

import androidx.activity.toResolvedErrorException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState

import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository

import app.model.ApiError
import app.model.UserInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

@Suppress("TooManyFunctions")
class BindEmailViewModel(
    val userRepository: UserDataRepository,
    val authRepository: AuthDataRepository
) : ViewModel() {
    /**
     * Holds every request started here so they can be cancelled together when the ViewModel is
     * cleared.
     */
    private val disposables = CompositeDisposable()

    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val sendCodeResultSubject = BehaviorSubject.create<ApiError>()
    val errorSubject = PublishSubject.create<ApiError>()
    val verifyResultSubject = BehaviorSubject.create<Any>()
    val boundEmailSubject = BehaviorSubject.create<String>()
    val stateLiveData = MutableLiveData<EmailState>()

    /**
     * Copies each user emitted by the repository into userInfoSubject for as long as the ViewModel
     * lives.
     */
    init {
        disposables.add(
            userRepository.observeUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
        stateLiveData.value = EmailState.INPUT_EMAIL
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so no subject receives a result after the ViewModel
        // is gone.
        disposables.dispose()
    }

    /**
     * Passes email and type to registerAccount and publishes the response on
     * sendCodeResultSubject.
     */
    fun sendBindEmailCode(email: String, type: String) {
        disposables.add(
            authRepository.registerAccount(email, type)
                .doOnSuccess { sendCodeResultSubject.onNext(it) }
                .doOnError {
                    errorSubject.onNext(
                        ApiError(it.toResolvedErrorException().code, it.toResolvedErrorException().desc)
                    )
                }
                .ignoreElement()
                // Errors are already reported through errorSubject
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Checks the code with loginByPassword, then fetches user info and publishes that on
     * verifyResultSubject. Only a login failure reaches errorSubject, because doOnError sits
     * before flatMap; a getUserInfo failure is swallowed by onErrorComplete.
     */
    fun verifyEmailCode(email: String, code: String) {
        disposables.add(
            authRepository.loginByPassword(email, code)
                .doOnError {
                    errorSubject.onNext(
                        ApiError(it.toResolvedErrorException().code, it.toResolvedErrorException().desc)
                    )
                }
                .flatMap { userRepository.getUserInfo() }
                .doOnSuccess { verifyResultSubject.onNext(it) }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * On success publishes the email argument itself, not the response, on boundEmailSubject.
     */
    fun setEmailPass(email: String, pwd: String, code: String, bindType: String) {
        disposables.add(
            authRepository.changePassword(email, pwd, code, bindType)
                .doOnSuccess { boundEmailSubject.onNext(email) }
                .doOnError {
                    errorSubject.onNext(
                        ApiError(it.toResolvedErrorException().code, it.toResolvedErrorException().desc)
                    )
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Unlike verifyEmailCode, this publishes the login response on verifyResultSubject before
     * fetching user info, and the fetched user info is then discarded.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            authRepository.loginByPassword(email, code)
                .doOnSuccess { verifyResultSubject.onNext(it) }
                .doOnError {
                    errorSubject.onNext(
                        ApiError(it.toResolvedErrorException().code, it.toResolvedErrorException().desc)
                    )
                }
                .flatMap { userRepository.getUserInfo() }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * Builds the ViewModel with repositories from RepositoryProvider; a request for any other
     * class throws IllegalArgumentException.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                BindEmailViewModel(
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createAuthRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
    }
}
