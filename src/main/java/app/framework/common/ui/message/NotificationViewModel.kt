/*
 * Loads and updates the paged message list for one userId through UserDataRepository and publishes
 * each outcome on Rx subjects for the screen to observe. The first page loads on construction.
 * Read, read-all and delete calls adjust a private unread count. Its delegate emits on
 * unReadToggle only when the count crosses zero. All subscriptions are collected in one
 * CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package app.framework.common.ui.message

import androidx.activity.Conversions
import androidx.activity.HashesAndErrorTexts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ApiError
import app.model.DLMessageData
import resource.Resource
import resource.ResourceState

class NotificationViewModel(private val repository: UserDataRepository, private val userId: Int) :
    ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes after a load still
     * receives its result.
     */
    val listState = BehaviorSubject.create<Resource<DLMessageData>>()
    val moreState = BehaviorSubject.create<Resource<DLMessageData>>()
    val deleteResult = BehaviorSubject.create<ApiError>()
    val deletedIds = BehaviorSubject.create<IntArray>()
    /**
     * A PublishSubject, so a subscriber only sees read events that happen after it subscribes.
     */
    val readPosition = PublishSubject.create<Int>()
    val unReadToggle = BehaviorSubject.create<Int>()
    /**
     * Assigning this runs UnReadCountDelegate.afterChange; every setUnReadCount call goes through
     * it.
     */
    private var unReadCount: Int by UnReadCountDelegate(0, this)

    /**
     * Runs at construction, so listState already holds a loading state before any observer
     * subscribes.
     */
    init {
        requestMessageList()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun markAllRead(userId: Int) {
        disposables.add(
            repository.allReadDLMessageList(userId)
                .doOnSuccess {
                    // Zero is emitted as the read position to signal that every message is now
                    // read.
                    readPosition.onNext(0)
                    setUnReadCount(0)
                }
                .subscribe())
    }

    fun markMessagesRead(ids: IntArray) {
        disposables.add(
            repository.batchReadDLMessageList(ids)
                .doOnSuccess {
                    // ids must be non-empty, since ids[0] is read here. The count drops by one
                    // however many ids were passed.
                    readPosition.onNext(ids[0])
                    setUnReadCount(getUnReadCount2() - 1)
                }
                .subscribe())
    }

    fun deleteMessages(readState: Int, ids: IntArray) {
        disposables.add(repository.batchDeleteDLMessageList(ids)
            .doOnSuccess {
                // Only deleting an unread message, readState 0, lowers the unread count.
                if (readState == 0) {
                    setUnReadCount(getUnReadCount2() - 1)
                }
                deleteResult.onNext(it)
                // Emitted only on success; a failure reports through deleteResult alone.
                deletedIds.onNext(ids)
            }.doOnError { e ->
                val ex = Conversions.resolveError(e)
                deleteResult.onNext(
                    ApiError(
                        code = ex.code,
                        desc = ex.desc
                    )
                )
            }
            .subscribe()
        )
    }

    fun getUnReadCount2() = unReadCount

    fun requestMessageList(showLoading: Boolean = true) {
        if (showLoading)
            listState.onNext(Resource.loading())
        disposables.add(repository.dlMessageList(0, userId)
            .map {
                // The unread count is taken from the first typeList entry whose type equals
                // userId. With no match it becomes 0.
                val typeList = it.typeList.let { m -> m.firstOrNull { n -> n.type == userId } }
                setUnReadCount(typeList?.unreadNum ?: 0)
                // onErrorReturn turns failures into Resource.error, so doOnSuccess always pushes
                // the outcome to listState.
                Resource.success(it)
            }
            .onErrorReturn { e -> Resource.error(Conversions.resolveError(e)) }
            .doOnSuccess { listState.onNext(it) }
            .subscribe())
    }

    fun requestMoreMessage(page: Int) {
        disposables.add(repository.dlMessageList(page, userId)
            .doOnSuccess {
                // A null or empty page emits Empty and leaves the unread count unchanged.
                if (it.list.isNullOrEmpty()) {
                    moreState.onNext(Resource(ResourceState.Empty, null))
                } else {
                    val typeList = it.typeList.let { m -> m.firstOrNull { n -> n.type == userId } }
                    setUnReadCount(typeList?.unreadNum ?: 0)
                    moreState.onNext(Resource.success(it))
                }
            }
            .doOnError { e ->
                val ex = Conversions.resolveError(e)
                moreState.onNext(
                    Resource.error(
                        ex.code,
                        HashesAndErrorTexts.errorDesc(e, "desc")
                    )
                )
            }
            .subscribe()
        )
    }

    /**
     * Renamed on the JVM so its signature differs from the accessor generated for the delegated
     * unReadCount property.
     */
    @JvmName("updateUnReadCount")
    fun setUnReadCount(count: Int) {
        this.unReadCount = count
    }

    class NotificationViewModelFactory(private val userId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other ViewModel class throws, so this factory builds only NotificationViewModel.
            return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
                NotificationViewModel(RepositoryProvider.createUserRepository(), userId) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
