/*
 * Keeps wallet-screen state in Rx subjects fed by a user repository. The constructor subscribes
 * three streams: the user stream is mirrored into userInfo, positive values pushed into
 * balanceAction start a throttled getUserInfo call whose result and errors are both discarded, and
 * the history stream is mirrored into historyList. All subscriptions share one CompositeDisposable
 * that is released in onCleared. The nested factory builds the model with a repository from
 * RepositoryProvider.
 */
package app.framework.common.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import app.model.UserInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class WalletViewModel(val repository: UserDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * BehaviorSubject replays the latest user to late subscribers, so a screen that subscribes
     * after the first emission still gets a value.
     */
    val userInfo = BehaviorSubject.create<UserInfo>()

    /**
     * Zero and negative values are filtered out below and never reach the repository.
     */
    val balanceAction = PublishSubject.create<Int>()

    val historyList = BehaviorSubject.create<List<UserInfo>>()

    init {
        disposables.add(
            repository.rxUser()
                .doOnNext { userInfo.onNext(it) }
                .subscribe()
        )

        // Repeated balance actions within 300 ms are dropped.
        disposables.add(
            balanceAction
                .filter { it > 0 }
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { action ->
                    repository.getUserInfo().ignoreElement().onErrorComplete()
                }
                .subscribe()
        )

        disposables.add(
            repository.listUserHistory()
                .doOnNext { historyList.onNext(it) }
                .subscribe()
        )
    }

    /**
     * A user id of zero or less counts as logged out.
     */
    fun isLogin(): Boolean = repository.getUserId() > 0

    override fun onCleared() {
        disposables.dispose()
    }

    class WalletViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class falls through to the exception.
            if (modelClass.isAssignableFrom(WalletViewModel::class.java)) {
                return WalletViewModel(RepositoryProvider.createUserRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
