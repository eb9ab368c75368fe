/*
 * Runs the e-mail login requests for the screen. Each call subscribes to an AccountApi request,
 * pushes its outcome into public PublishSubjects that the screen observes, and adds the
 * subscription to one CompositeDisposable that onCleared disposes. PublishSubjects keep nothing,
 * so a result emitted while no observer is subscribed is lost.
 */
package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.ApiError
import api.AccountApi

class EmailLoginViewModel constructor(
    authRepository: AuthDataRepository
) : ViewModel() {

    private val repository: AccountApi = authRepository

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Emits the value returned when the code request succeeds. The fragment treats any emission as
     * the code having been sent.
     */
    val loginResult = PublishSubject.create<ApiError>()

    val errorResult: PublishSubject<ApiError> = PublishSubject.create<ApiError>()

    val skipSubject = PublishSubject.create<Boolean>()

    val loginSuccess = PublishSubject.create<Boolean>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun sendLoginEmailCode(
        email: String,
    ) {
        // doOnSuccess and doOnError run before ignoreElement drops the value. onErrorComplete
        // turns a failure into completion, so the bare subscribe() never gets an unhandled error.
        val disposable = repository.registerAccount(email, "login")
            .doOnSuccess {
                loginResult.onNext(it)
            }
            .doOnError {
                SendLoginEmailCodeDisposable2(this)(it)
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    fun emailCodeLogin(email: String, code: String) {
        disposables.add(
            repository.verifyCode(email, code)
                .subscribe(EmailCodeLoginDisposable1(this), EmailCodeLoginDisposable2(this))
        )
    }

    fun getUserInfo() = RepositoryProvider.getStoreConfig()

    class EmailLoginViewModelFactory() : ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class is built, each time with a new repository from RepositoryProvider.
            // Any other requested class throws.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                return EmailLoginViewModel(
                    authRepository = RepositoryProvider.createAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
