/*
 * Holds the state and requests of the change-email flow. Init mirrors the repository's user stream
 * into userInfoSubject and starts at INPUT_EMAIL. The two request methods publish results to
 * bindEmailResultSubject or verifyResultSubject and failures to errorSubject, then end quietly
 * through onErrorComplete so no error reaches subscribe. stateLiveData carries the current step
 * for the activity and fragment.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import androidx.activity.Conversions
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailState
import com.elritix.data.AuthDataRepository
import com.elritix.data.UserDataRepository
import app.model.ApiError
import app.model.UserInfo
import api.AccountApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ChangeEmailViewModel(
    userDataRepository: UserDataRepository,
    authDataRepository: AuthDataRepository
) : ViewModel() {

    val userRepository: UserDataRepository = userDataRepository
    /**
     * The auth repository is stored typed as AccountApi, so only AccountApi methods are reachable
     * through it.
     */
    private val authRepository: AccountApi = authDataRepository

    private val disposables = CompositeDisposable()
    private var userDisposable: Disposable? = null
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val bindEmailResultSubject = BehaviorSubject.create<ApiError?>()
    /**
     * Unlike the BehaviorSubjects around it, this drops errors emitted while nobody subscribes and
     * replays none to a new subscriber.
     */
    val errorSubject = PublishSubject.create<ApiError>()
    val verifyResultSubject = BehaviorSubject.create<ApiError>()
    val stateLiveData = MutableLiveData<EmailState>()

    init {
        disposables.add(
            userDataRepository.observeUser().doOnNext {
                userInfoSubject.onNext(it)
            }.subscribe().also { userDisposable = it })
        // Every instance starts at the email step, which the activity's back handling treats as
        // the exit point.
        stateLiveData.value = EmailState.INPUT_EMAIL
    }

    @SuppressLint("CheckResult")
    fun sendBindEmailCode(email: String, type: String) {
        // On failure, doOnError maps the throwable through Conversions.resolveError into an
        // ApiError and reports it, and then onErrorComplete ends the chain without an error.
        disposables.add(authRepository.registerAccount(email, type)
            .doOnSuccess(bindEmailResultSubject::onNext)
            .doOnError { e ->
                errorSubject.onNext(ApiError(Conversions.resolveError(e).code, Conversions.resolveError(e).desc))
            }.ignoreElement()
            .onErrorComplete()
            .subscribe())
    }

    /**
     * After a successful check, flatMap reloads the user info. Only a login failure reaches
     * doOnError, because it sits before flatMap. A getUserInfo failure is just swallowed by
     * onErrorComplete.
     */
    fun verifyEmailCodeFromChangEmail(email: String, code: String) {
        disposables.add(
            authRepository.loginByPassword(email, code)
                .doOnSuccess(VerifyEmailCodeResultConsumer(this)::invoke)
                .doOnError(VerifyEmailCodeErrorConsumer(this)::invoke)
                .flatMap(VerifyEmailCodeMapper(this)::invoke)
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        )
    }

    override fun onCleared() {
        // Only the user stream ends here: a pending request still completes, so a change the
        // server accepted reaches the stored user after the screen has closed.
        userDisposable?.dispose()
        super.onCleared()
    }

    class ChangeEmailViewModelFactory() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The test passes for ChangeEmailViewModel or any supertype of it, and each call
            // builds new repositories.
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java)) {
                return ChangeEmailViewModel(
                    RepositoryProvider.createUserRepository(),
                    RepositoryProvider.createAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
