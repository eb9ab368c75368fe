/*
 * Loads pages of BatchSubscribeDetail for one book and batch from ChapterApi and publishes each
 * request's progress and outcome on resultSubject. The first page, at offset 0, is requested on
 * construction, and later calls pass an offset. Every request's subscription is kept in
 * disposables, which are disposed in onCleared.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import app.model.BatchSubscribeDetail

import api.ChapterApi

import resource.Resource
import resource.ResourceState

class BatchSubscribeLogViewModel(
    private val bookId: Int,
    private val batchId: Int,
    private val repository: ChapterApi
) : ViewModel() {
    val disposables = CompositeDisposable()
    val resultSubject: BehaviorSubject<Resource<List<BatchSubscribeDetail>>> =
        BehaviorSubject.create()

    init {
        listBatchSubscribeDetail(0)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun listBatchSubscribeDetail(offset: Int) {
        // Loading is published before every request, for load-more as well as refresh. Results of
        // overlapping requests arrive in the order they complete.
        resultSubject.onNext(Resource(ResourceState.Loading, null))
        repository.fetchRecentBooks(bookId, batchId, offset)
            .map<Resource<List<BatchSubscribeDetail>>> {
                Resource(ResourceState.Success, it)
            }
            .onErrorReturn { Resource.error(it) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
            .addTo(disposables)
    }

    class Factory(private val bookId: Int, val batchId: Int) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BatchSubscribeLogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BatchSubscribeLogViewModel(
                    bookId, batchId, RepositoryProvider.createCacheRepository()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
