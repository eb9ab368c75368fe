/*
 * Holds the main screen's shared state as Rx subjects and LiveData, loading discover channels, the
 * bookshelf update count, the user badge and app update info from repositories. Each load
 * subscribes once and pushes its result into a subject that screens observe. The subscriptions are
 * kept in two disposable sets, and onCleared clears both. The init block wires a debounced badge
 * reload and reloads the update count whenever the signed-in user id changes.
 */
package app.framework.common.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.MatrixApplication
import app.framework.common.SdkManager
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.DiscoverChannel
import app.model.UpdateInfo
import app.model.UserNotification
import api.DownloadApi
import api.SessionState
import resource.Resource

class MainViewModel(
    val repository: com.elritix.data.SystemDataRepository,
    userRepository: com.elritix.data.UserDataRepository,
) : ViewModel() {

    /**
     * Builds MainViewModel from RepositoryProvider's system and user repositories; any other
     * requested class throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) return MainViewModel(
                RepositoryProvider.createSystemRepository(), RepositoryProvider.createUserRepository()
            ) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


    /**
     * Always emits a list starting with Ranking then Featured. On success the server channels
     * follow, so three server channels give five entries; on error only the two fixed ones are
     * emitted.
     */
    fun fetchDiscoverChannel() {
        disposables.add(storeRepository.getDiscoverChannels(false).doOnSuccess {
            val list = ArrayList<DiscoverChannel>()
            list.add(DiscoverChannel("rank", "Ranking"))
            list.add(DiscoverChannel("home", "Featured"))
            list.addAll(it.channels)
            discoverChannels.onNext(list)
        }.doOnError {
            discoverChannels.onNext(
                listOf(
                    DiscoverChannel("rank", "Ranking"),
                    DiscoverChannel("home", "Featured"),
                )
            )
        }.subscribe())
    }

    /**
     * Only one count subscription lives at a time: clearing updateDisposables disposes the
     * previous user's stream before the new one is kept.
     */
    fun getBookSelfUpdateStateCount() {
        val disposable = selfUpdateRepository.getBookShelfUpdateCount(userId)
            .doOnNext {
                selfUpdateCount.onNext(it)
            }
            .subscribe()
        updateDisposables.clear()
        updateDisposables.add(disposable)
    }

    /**
     * The same system repository, used through its SessionState side to resume the session and
     * read the current channel id.
     */
    private val config: SessionState = repository
    private val storeRepository = RepositoryProvider.createStoreRepository()
    var isRefreshing: Boolean = false
    var isLoading: Boolean = false
    internal val updateResults = BehaviorSubject.create<Resource<UpdateInfo>>()
    private val disposables: CompositeDisposable = CompositeDisposable()
    internal val badgeSubject: BehaviorSubject<UserNotification> =
        BehaviorSubject.create()
    internal val refreshTrigger: PublishSubject<Unit> = PublishSubject.create()

    internal val channelPositions: PublishSubject<Int> = PublishSubject.create()

    private val userRepository: DownloadApi = userRepository
    private val selfUpdateRepository = RepositoryProvider.createFeedRepository()
    var pendingCount = 0
    internal val stateFlow = MutableStateFlow<Any>(1)
    /**
     * Disposing both sets stops every stream this view model started, including the user watcher
     * from init.
     */
    override fun onCleared() {
        disposables.clear()
        updateDisposables.clear()
    }

    internal val _flowSubject: PublishSubject<Boolean> = PublishSubject.create()
    internal val _flow = _flowSubject.hide()
    internal val discoverChannels = BehaviorSubject.create<List<DiscoverChannel>>()
    internal val selfUpdateCount = BehaviorSubject.create<Int>()
    /**
     * Tracks the user whose update count is subscribed; the user watcher in init compares against
     * it.
     */
    private var userId: Int = RepositoryProvider.getUserId()

    private val updateDisposables = CompositeDisposable()

    /**
     * Runs after the fields above are set, since Kotlin initializes in declaration order; moving
     * it earlier would use an unset updateDisposables or userId.
     */
    init {
        // Reloads the user badge once triggers have been quiet for the debounce window.
        disposables.add(refreshTrigger
            .debounce(1, TimeUnit.SECONDS)
            .flatMapCompletable {
                // onErrorComplete drops a failed request, so one error doesn't end the trigger
                // stream and later triggers still reload.
                userRepository.getUserNotification()
                        .doOnSuccess { badgeSubject.onNext(it) }
                        .ignoreElement()
                        .onErrorComplete()
            }
            .subscribe()
        )

        getBookSelfUpdateStateCount()

        // Reloads the update count whenever the signed-in user changes.
        disposables.add(
            userRepository.observeUser()
                .doOnNext {
                    // Repeated emissions for the same user are skipped, so the count stream is
                    // only rebuilt on a real change.
                    if (it.id != userId) {
                        userId = it.id
                        getBookSelfUpdateStateCount()
                    }
                }
                .subscribe()
        )
    }

    /**
     * Index into the home tabs (bookshelf, recommend, user) shown by MainFragment.
     */
    val selectedTab = MutableLiveData<Int>()

    /** A ranking for RankingFragment to select when it next loads its tabs; it resets both. */
    var jumpToRank = false
    var jumpRankId = 0

    internal val resumeSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Agreeing ends the first-open state and starts the SDKs; SdkManager.initialized then tells
     * the splash to open the home page.
     */
    fun setPrivacyAgreement(context: Context, agreed: Boolean) {
        if (agreed) {
            config.resumeSession()
            // The application context must be a MatrixApplication, or this cast throws.
            SdkManager.initSdk(context.applicationContext as MatrixApplication)
        }
    }

    /**
     * Language id of the current configuration, set by MainActivity when the locale changes.
     */
    internal val languageState = MutableLiveData<Int>()

    /**
     * Asks the server for the latest version; the result goes to updateResults. A forced update
     * becomes update type 1 (the dialog that can't be dismissed).
     */
    fun requestUpdate() {
        // Errors are only printed, so updateResults receives nothing when the request fails.
        disposables.add(
            repository.exportState()
                .map { UpdateInfo(it.versionCode, 0, if (it.forceUpdate) 1 else 0) }
                .map(RequestUpdateMapper()::invoke)
                .subscribe(RequestUpdateConsumer(this)::invoke) { it.printStackTrace() }
        )
    }

    fun positionObservable(): Observable<Int> = channelPositions.hide()
    /**
     * Returns the index of the channel matching the session id; with [rank, home, X] and id X that
     * is 2. It is 0 while no list has been emitted and -1 when no channel matches.
     */
    fun getRealDiscoverChannelPosition(): Int {
        return discoverChannels.value?.let {
            it.indexOfFirst { channel -> channel.channelId == config.sessionId() }

        } ?: 0
    }
}
