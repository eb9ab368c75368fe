/*
 * Fetches the purchased-chapter records of one book and publishes each request's progress as a
 * Resource on chapterSubject. The first page is requested as soon as the ViewModel is constructed.
 * Each request emits Loading, then either Success with the fetched list or Error built from the
 * throwable. Request subscriptions live in disposables, which the refresh listener clears before
 * asking again and onCleared clears when the ViewModel is destroyed.
 */
package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ChapterApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.DataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.CostDetail
import resource.Resource
import resource.ResourceState

class ChapterSubscribeViewModel(private val bookId: Int,repository: DataRepository):ViewModel() {

    /**
     * The DataRepository is held only through its ChapterApi type.
     */
    private val repository: ChapterApi = repository

    /** CompositeDisposable [Rx 异步事件销毁器] */
    val disposables = CompositeDisposable()

    /** Subject `onNext` */
    val chapterSubject = BehaviorSubject.create<Resource<List<CostDetail>>>()

    init {
        requestChapterSubscribeData(0)
    }

    override fun onCleared() {
        //清空
        disposables.clear()
    }

    /**
     * 分页
     */
    fun requestChapterSubscribeData(page:Int){
        // Loading is pushed synchronously before the request starts.
        chapterSubject.onNext(Resource(ResourceState.Loading, null))
        disposables.add(
            repository.fetchBookPage(bookId, page)
                .map { Resource(ResourceState.Success,it) }
                .onErrorReturn { Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null) }
                .doOnSuccess {
                    chapterSubject.onNext(it)
                }.subscribe()
        )
    }

    class Factory(private val bookId: Int):ViewModelProvider.Factory{
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested ViewModel class is rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(ChapterSubscribeViewModel::class.java)){
                @Suppress("UNCHECKED_CAST")
                return ChapterSubscribeViewModel(bookId, RepositoryProvider.createCacheRepository()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
