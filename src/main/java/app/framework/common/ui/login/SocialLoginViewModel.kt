package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.ApiError
import app.model.UserInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource

class SocialLoginViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    val loginResults = PublishSubject.create<Resource<Pair<Boolean, String>>>()
    /**
     * A behavior subject, so a late subscriber still receives the most recent stored user list.
     */
    val historyUsers = BehaviorSubject.create<List<UserInfo>?>()
    val loginErrors = PublishSubject.create<ApiError>()
    val emailLoginResults = BehaviorSubject.create<Boolean>()

    private val repository by lazy { RepositoryProvider.provideAccountApi() }
    private val userRepository by lazy { RepositoryProvider.provideUserApi() }

    /**
     * Relays every stored-user list into historyUsers; the subscription lasts until onCleared
     * disposes it.
     */
    init {
        disposables.add(
            userRepository
                .observeDownloads()
                .doOnNext { historyUsers.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
