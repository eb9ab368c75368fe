/*
 * Holds the account-settings data as Rx subjects: user mirrors the repository's user stream, and
 * refresh loads the linked accounts into bindAccountList. Binding and unbinding each emit a
 * Loading2 resource first. They then run the repository call on the io scheduler and report
 * success or a resolved error on their own PublishSubject. A successful bind chains into
 * refresh(true), so the updated list arrives as the bind result instead of on bindAccounts.
 * bindAccountList is the shared copy that refresh replaces and unbind filters, and every
 * subscription is held in one CompositeDisposable.
 */
package app.framework.common.ui.settings.account

import androidx.activity.toResolvedErrorException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.AccountList
import app.model.User
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

class AccountSettingViewModel(private val repository: UserDataRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest list to a new subscriber, while the PublishSubjects
     * below reach only subscribers already attached when they emit.
     */
    val bindAccounts = BehaviorSubject.create<List<AccountList>>()
    val bindAccountResult = PublishSubject.create<Resource<List<AccountList>>>()
    val unbindResult = PublishSubject.create<Resource<String>>()
    val user = BehaviorSubject.create<User>()
    var bindAccountList: List<AccountList> = emptyList()

    init {
        // Each user the repository emits is copied field by field into a new User and pushed to
        // user.
        disposables.add(
            repository.observeUser()
                .map { User(it.id, it.nickname, it.avatar, it.coin, it.gems, it.voucher, it.userType, it.earnRewardsEnabled, it.email, it.hasEmailBound) }
                .subscribe(user::onNext) { it.printStackTrace() }
        )
        // The first load runs with afterBind false, so its list goes to bindAccounts.
        refresh(false)
    }

    /**
     * Fetches the linked accounts; after a bind the list arrives as the bind result, otherwise on
     * bindAccounts.
     */
    fun refresh(afterBind: Boolean) {
        disposables.add(
            repository.bindAccount().subscribeOn(Schedulers.io()).subscribe({
                bindAccountList = it.accounts
                if (afterBind) {
                    bindAccountResult.onNext(Resource.success(bindAccountList))
                } else {
                    bindAccounts.onNext(bindAccountList)
                }
            }, {
                // A failed load is reported only after a bind; a plain refresh that fails emits
                // nothing.
                if (afterBind) bindAccountResult.onNext(error(it))
            })
        )
    }

    fun loadData(afterBind: Boolean) = refresh(afterBind)

    fun bindAccount(token: String, platform: String) {
        bindAccountResult.onNext(Resource(ResourceState.Loading2, null))
        disposables.add(
            repository.buildUrl(token, platform).subscribeOn(Schedulers.io())
                .subscribe({ refresh(true) }, { bindAccountResult.onNext(error(it)) })
        )
    }

    /**
     * The platform is dropped from the current list once the server accepts the unbind.
     */
    fun unbindPlatform(platform: String) {
        unbindResult.onNext(Resource(ResourceState.Loading2, null))
        disposables.add(
            repository.resolveUrl(platform).subscribeOn(Schedulers.io()).subscribe({
                // Example: with sites a and b, unbinding platform a leaves only b.
                bindAccountList = bindAccountList.filter { it.site != platform }
                unbindResult.onNext(Resource.success(platform))
            }, { unbindResult.onNext(error(it)) })
        )
    }

    private fun <T> error(e: Throwable): Resource<T> =
        e.toResolvedErrorException().let { Resource.error(it.code, it.desc) }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * isAssignableFrom also accepts supertypes, so asking for ViewModel itself yields an
     * AccountSettingViewModel; any other class throws.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                return AccountSettingViewModel(RepositoryProvider.createUserRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
