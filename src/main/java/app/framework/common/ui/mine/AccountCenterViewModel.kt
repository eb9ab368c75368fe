/*
 * Holds the account center screen's state in Rx subjects that the UI subscribes to, and fills them
 * from four repositories. Construction starts the user info, act operation and system warning
 * loads; the other loads run only when the UI calls the public request methods. When the user info
 * stream reports a different user id, act operations are fetched again, so they follow the
 * logged-in user. Every subscription goes into one CompositeDisposable, which onCleared empties.
 */
package app.framework.common.ui.mine

import androidx.activity.Conversions
import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ActOperation
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.UserInfo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceState

class AccountCenterViewModel(
    userRepository: UserDataRepository,
    orderRepository: BenefitsDataRepository,
    rewardRepository: SystemDataRepository,
    profileRepository: ProfileDataRepository
) : ViewModel() {

    private val userRepository: UserDataRepository = userRepository
    private val orderRepository: BenefitsDataRepository = orderRepository
    private val rewardRepository: SystemDataRepository = rewardRepository
    private val profileRepository: ProfileDataRepository = profileRepository

    /**
     * Owns every subscription started here, so clearing it in onCleared stops all pending
     * repository callbacks.
     */
    private val disposables = CompositeDisposable()

    var userInfoObserver: ConsumerSingleObserver<*>? = null

    /**
     * BehaviorSubjects replay their latest value to a new subscriber, so a screen that subscribes
     * late still gets the last user info. The PublishSubjects only pass values that are emitted
     * after subscription.
     */
    val userInfoSubject = BehaviorSubject.create<UserInfo>()
    val balanceSubject = PublishSubject.create<Int>()
    val actOperationSubject = BehaviorSubject.create<ActOperationList>()
    val systemWarnSubject = BehaviorSubject.create<Resource<ActOperation>>()
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()
    /**
     * Last user id seen, starting from the provider. Each emitted user is compared with it to
     * detect a switch of account.
     */
    private var currentUserId = RepositoryProvider.getUserId()
    val userCenterMenuSubject = BehaviorSubject.create<List<MotionMenu>>()

    override fun onCleared() {
        disposables.clear()
    }

    fun getUserId() = RepositoryProvider.getUserId()

    /**
     * Only the emission matters, not the id it carries: requestUserInfo turns each one into a
     * throttled user info refresh.
     */
    fun getAccountInfo() = balanceSubject.onNext(getUserId())

    init {
        requestUserInfo()
        requestActOperation()
        requestSystemWarn()
    }

    private fun requestUserInfo() {
        disposables.add(
            userRepository.rxUser()
                .doOnNext {
                    userInfoSubject.onNext(it)
                    // Example: starting with id 5, an emitted user with id 8 sets currentUserId to
                    // 8 and fetches act operations again. Later emissions with id 8 trigger
                    // nothing.
                    if (it.id != currentUserId) {
                        currentUserId = it.id
                        requestActOperation()
                    }
                }
                .subscribe()
        )

        // Refreshes the user info on balance actions while logged in, at most once per 300 ms.
        val disposable = balanceSubject
            .filter { RepositoryProvider.getUserId() > 0 }
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .flatMapCompletable { userRepository.getUserInfo().ignoreElement().onErrorComplete() }
            .subscribe()
        // Each refresh swallows its own error, so a failed request does not end the balance
        // stream. With throttleFirst, calls at 0, 100 and 350 ms cause refreshes at 0 and 350 ms
        // only.
        disposables.add(disposable)
    }

    /**
     * Each call adds a new subscription, and its result replaces the last value in
     * actOperationSubject. Errors are only printed.
     */
    fun requestActOperation() {
        disposables.add(
            orderRepository
                .requestActOperation(19)
                .subscribe({ actOperationSubject.onNext(it) }) { e -> e.printStackTrace() }
        )
    }

    /**
     * Not started in init, so userCenterMenuSubject has no value until the UI calls this. Errors
     * are only printed.
     */
    fun getUserCenterMotionMenu() {
        disposables.add(
            userRepository.getUserCenterMotionMenu()
                .subscribe({ userCenterMenuSubject.onNext(it) }) { e -> e.printStackTrace() }
        )
    }

    /**
     * Shares the app itself (share type 2, no target), as the rewards page does.
     */
    fun getShareInfo() {
        // Loading is emitted before the request starts, so a subscriber sees Loading and then
        // Success or Error. Because this is a PublishSubject, the subscription must exist before
        // the call.
        shareInfoSubject.onNext(Resource(ResourceState.Loading, null))
        disposables.add(
            profileRepository.getShareInfo(2, 0)
                .subscribe({ shareInfoSubject.onNext(Resource(ResourceState.Success, it)) }) { e ->
                    shareInfoSubject.onNext(Resource(ResourceState.Error(FailureCodes.codeOf(e, "it", e), HashesAndErrorTexts.errorDesc(e, "desc")), null))
                }
        )
    }

    fun requestSystemWarn() {
        // The warning is fetched only when the repository allows it and Conversions.isToday rejects the last
        // warn time. Otherwise systemWarnSubject emits nothing.
        if (rewardRepository.shouldShowSystemWarn() && !Conversions.isToday(rewardRepository.lastSyncTime())) {
            disposables.add(
                rewardRepository.loadConfig()
                    .doOnSuccess {
                        systemWarnSubject.onNext(
                            Resource(ResourceState.Success, it)
                        )
                    }
                    .doOnError {
                        systemWarnSubject.onNext(
                            Resource(
                                ResourceState.Error(FailureCodes.codeOf(it, "it", it), HashesAndErrorTexts.errorDesc(it, "desc")),
                                null
                            )
                        )
                    }
                    .subscribe()
            )
        }
    }

    /**
     * Builds the ViewModel with repositories taken from RepositoryProvider. Any other requested
     * class throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(AccountCenterViewModel::class.java)) {
                AccountCenterViewModel(
                    userRepository = RepositoryProvider.createUserRepository(),
                    orderRepository = RepositoryProvider.createBenefitsRepository(),
                    rewardRepository = RepositoryProvider.createSystemRepository(),
                    profileRepository = RepositoryProvider.createProfileRepository()
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
