/*
 * Drives batch chapter subscription for one book. On creation it fetches the user's subscription
 * and the chapter list together, then caches the subscribable ids in availableIds. Each count
 * pushed to selectionCount fetches batch subscribe info for that many ids into observerCount.
 * subscribeChapters subscribes them and reports the ids to subscribedIds. Failures go to
 * errorEvents as code and message pairs.
 */
package app.framework.common.ui.reader

import androidx.activity.Conversions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.BatchSubscribeInfo
import io.reactivex.Single as ApiCall

/** 订阅章节的 ViewModel */
class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val subscribeType: Int, //为1时当前章节也计入可批量订阅的章节
    val repository: BookDataRepository
) : ViewModel() {

    /**
     * Builds the view model with a book repository from RepositoryProvider; the caller supplies
     * book, chapter and subscribeType.
     */
    class Factory(
        val bookId: Int,
        val chapterId: Int,
        val subscribeType: Int
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscribeViewModel(
                bookId,
                chapterId,
                subscribeType,
                RepositoryProvider.createBookRepository()
            ) as T
        }
    }

    //可批量订阅的章节id
    val availableIds = BehaviorSubject.create<List<Int>>()
    //批量订阅信息流
    val observerCount = BehaviorSubject.create<BatchSubscribeInfo>()
    //点击某个批量订阅条目的事件流
    val selectionCount: PublishSubject<Int> = PublishSubject.create()
    //订阅失败事件 错误码, 错误信息
    val errorEvents = PublishSubject.create<Pair<Int, String>>()
    //订阅成功的章节id
    val subscribedIds = PublishSubject.create<IntArray>()

    val disposables = CompositeDisposable()

    /**
     * A failure in either fetch yields an empty list, so lookups simply find nothing. Until a
     * value arrives, availableIds.value is null and orEmpty turns selections into empty arrays.
     */
    init {
        //先计算可批量订阅的章节
        disposables.add(
            ApiCall.zip(
                repository.getSubscriptionChapterIds(bookId),
                repository.getChapterList(bookId, false),
                AvailableIdsFunction(this)
            ).onErrorReturnItem(emptyList())
                .doOnSuccess { ids: List<Int> -> availableIds.onNext(ids) }
                .subscribe()
        )

        //监听用户选择的批订阅数量
        disposables.add(
            selectionCount.flatMapCompletable { count: Int ->
                    availableIds.value.orEmpty().take(count).toIntArray()
                        .let {
                            // Each selection takes the first count ids, for example the first 10
                            // of 25. Errors are reported and then swallowed by onErrorComplete, so
                            // one failed request does not end the selection stream. Newer
                            // selections do not cancel earlier requests.
                            repository.getBatchSubscribeInfo(bookId, it)
                                .doOnSuccess { info: BatchSubscribeInfo ->
                                    observerCount.onNext(info)   //请求成功更新数据流
                                }
                                .doOnError { e: Throwable ->
                                    errorEvents.onNext(Conversions.resolveError(e).code to Conversions.resolveError(e).desc)  //请求失败发送错误事件
                                }
                                .ignoreElement().onErrorComplete()
                        }
                }.subscribe()
        )
    }

    fun selectUnlockCount(count: Int) = selectionCount.onNext(count)

    /**
     * Subscribes the first count available chapters; success publishes their ids to subscribedIds.
     */
    fun subscribeChapters(count: Int) {
        // Uses the ids available at call time; the same array is sent to the repository and, on
        // success, published.
        val subList = availableIds.value.orEmpty().take(count).toIntArray()
        disposables.add(
            repository.subscribeChapters(bookId, subList)
                .subscribe(EmitSubListRunnable(this, subList), SubscribeErrorHandler(this)::invoke)
        )
    }

}
