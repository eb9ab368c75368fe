/*
 * Runs Google, Facebook and Line sign-in through the auth repository and reports all three on one
 * shared stream. Each call first publishes Loading, then the repository result is mapped to
 * Success or, through onErrorReturn, to Error. Every resource is paired with the new-user flag and
 * the method name. Saved history users are loaded once at creation, and all subscriptions are
 * disposed when the model is cleared.
 */
package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import androidx.activity.Conversions
import app.framework.common.injection.RepositoryProvider
import app.model.ApiError
import app.model.UserInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

class SocialLoginViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * As a PublishSubject, it shows observers only the results emitted after they subscribe.
     */
    val loginResults = PublishSubject.create<Resource<Pair<Boolean, String>>>()
    /**
     * As a BehaviorSubject, it replays the latest history list to observers that subscribe late.
     */
    val historyUsers = BehaviorSubject.create<List<UserInfo>>()
    val loginErrors = PublishSubject.create<ApiError>()
    val emailLoginResults = BehaviorSubject.create<Boolean>()

    private val repository by lazy { RepositoryProvider.createAuthRepository() }
    private val userRepository by lazy { RepositoryProvider.createUserRepository() }

    init {
        disposables.add(
            userRepository
                .listUserHistory()
                .doOnNext { historyUsers.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun doGoogleLogin(code: String) {
        // Loading is sent before the request so observers can show progress; its new-user flag is
        // false.
        loginResults.onNext(Resource(ResourceState.Loading, Pair(false, "google")))
        disposables.add(
            repository.setRememberMe(code, true)
                .map(GoogleLoginMapper())
                .onErrorReturn { loginError(it, "google") }
                .subscribe(GoogleLoginConsumer(this))
        )
    }

    fun doFacebookLogin(accessToken: String) {
        loginResults.onNext(Resource(ResourceState.Loading, Pair(false, "facebook")))
        disposables.add(
            repository.setAgreement(accessToken, true)
                .map(FacebookLoginMapper())
                .onErrorReturn { loginError(it, "facebook") }
                .subscribe(FacebookLoginConsumer(this))
        )
    }

    fun doLineLogin(accessToken: String) {
        loginResults.onNext(Resource(ResourceState.Loading, Pair(false, "line")))
        disposables.add(
            repository.updateAvatar(accessToken, 1, true)
                .map(LineLoginMapper())
                .onErrorReturn { loginError(it, "line") }
                .subscribe(LineLoginConsumer(this))
        )
    }

    /**
     * Converts a failure into an Error resource so the chain ends with a value instead of an
     * error. For example, a failed Line call yields Error(code, desc) with Pair(false, "line").
     */
    private fun loginError(error: Throwable, method: String): Resource<Pair<Boolean, String>> {
        val resolved = Conversions.resolveError(error)
        return Resource(ResourceState.Error(resolved.code, resolved.desc), Pair(false, method))
    }
}
