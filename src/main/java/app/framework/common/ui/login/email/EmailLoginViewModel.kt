package app.framework.common.ui.login.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2
import app.model.ApiError
import api.AccountApi

class EmailLoginViewModel constructor(
    authRepository: AuthDataRepository
) : ViewModel() {

    private val repository: AccountApi = authRepository

    private val disposables: CompositeDisposable = CompositeDisposable()

    val loginResult = a_2<ApiError>()

    /**
     * A PublishSubject does not replay, so errors emitted while nothing is subscribed are lost.
     */
    val errorResult: PublishSubject<ApiError> = PublishSubject.create<ApiError>()

    val skipSubject = a_2<Boolean>()
    override fun onCleared() {
        // Cancels any request still in flight once the ViewModel is cleared.
        disposables.dispose()
    }

    fun sendLoginEmailCode(
        email: String,
    ) {
        val disposable = repository.registerAccount(email, "login")
            .doOnSuccess {
                loginResult.onNext(it)
            }
            .doOnError {
                errorResult.onNext(it.asApiError())
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    class EmailLoginViewModelFactory() : ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only EmailLoginViewModel is supported; any other class throws.
            if (modelClass.isAssignableFrom(EmailLoginViewModel::class.java)) {
                return EmailLoginViewModel(
                    authRepository = RepositoryProvider.createAuthRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
