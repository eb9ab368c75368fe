package app.framework.common.ui.reader

import androidx.activity.t_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ConsumerAdapter
import com.elritix.data.BookDataRepository
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.subjects.PublishSubject
import app.model.BatchSubscribeInfo
import reactive.ApiCall

/** 订阅章节的 ViewModel */
class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val subscribeType: Int, //为1时当前章节也计入可批量订阅的章节
    val repository: BookDataRepository
) : ViewModel() {

    /**
     * Passes book, chapter and subscribe type through; the repository is built here, so callers
     * never supply one.
     */
    class Factory(
        val bookId: Int,
        val chapterId: Int,
        val subscribeType: Int
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create always returns a SubscribeViewModel, whatever
         * modelClass asks for.
         */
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
    val availableIds = io.reactivex.subjects.a_2<List<Int>>()
    //批量订阅信息流
    val observerCount = io.reactivex.subjects.a_2<BatchSubscribeInfo>()
    //点击某个批量订阅条目的事件流
    val selectionCount: PublishSubject<Int> = PublishSubject.create()
    //订阅失败事件 错误码, 错误信息
    val errorEvents = PublishSubject.create<Pair<Int, String>>()
    //订阅成功的章节id
    val subscribedIds = PublishSubject.create<IntArray>()

    val disposables = io.reactivex.disposables.a_2()

    /**
     * If either request fails, the result falls back to an empty list, so availableIds still gets
     * a value and no batch is offered.
     */
    init {
        //先计算可批量订阅的章节
        disposables.b(
            io.reactivex.internal.operators.single.d_2(
                ApiCall.zip(
                    repository.getSubscription(bookId),
                    repository.getChapterList(bookId, false),
                    AvailableIdsFunction(this)
                ).onErrorReturnItem(emptyList()),
                FunctionConsumer({ ids: List<Int> -> availableIds.onNext(ids) }, 1)
            ).subscribe()
        )

        //监听用户选择的批订阅数量
        disposables.b(
            ObservableFlatMapCompletableCompletable(
                selectionCount,
                ConsumerAdapter(5) { count: Int ->
                    availableIds.k().orEmpty().subList(0, count).toIntArray()
                        .let {
                            // A selection of count takes the first count ids of availableIds in
                            // chapter order, so a tap for 10 subscribes the first ten. Success
                            // updates observerCount; failure sends a code and description pair to
                            // errorEvents.
                            io.reactivex.internal.operators.completable.f_2(
                                io.reactivex.internal.operators.completable.e_2(
                                    io.reactivex.internal.operators.single.c_2(
                                        io.reactivex.internal.operators.single.d_2(
                                            repository.fetchChaptersByIds(bookId, it),
                                            SubscribeSuccessConsumer(0) { info: BatchSubscribeInfo ->
                                                observerCount.onNext(info)   //请求成功更新数据流
                                            }
                                        ),
                                        SubscribeErrorConsumer(0) { e: Throwable ->
                                            errorEvents.onNext(t_2.J(e).code to t_2.J(e).desc)  //请求失败发送错误事件
                                        }
                                    )
                                )
                            )
                        }
                }
            ).subscribe()
        )
    }

}
