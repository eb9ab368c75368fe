/*
 * Loads ranking tabs and pages of ranked books from RankDataRepository and publishes each outcome
 * as a Resource on two Rx subjects. tabsSubject is a BehaviorSubject, so a late subscriber still
 * gets the latest tab state. rankingListSubject is a PublishSubject and reaches only the
 * subscribers present at the time. requestRankingTabList fills sectionId, which requestRankingList
 * then passes to the repository. Book pages pass through
 * RankingViewModelRequestRankingListSubscribe1, which adds them to books, and
 * RankingViewModelRequestRankingListSubscribe3, which emits them. Every subscription is kept in
 * disposables and disposed in onCleared.
 */
package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.model.RankBook

import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import resource.Resource
import resource.ResourceState

class RankingViewModel(repository: RankDataRepository) : ViewModel() {


    class Factory : ViewModelProvider.Factory {


        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                // The repository is built over RepositoryProvider.store.
                return RankingViewModel(RankDataRepository(RepositoryProvider.store)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    val repository: RankDataRepository = repository
    var sectionId: Int? = null
    val books = ArrayList<RankBook>()
    val disposables = CompositeDisposable()
    val tabsSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<RankingTab>>>()
    var page = 1
    val rankingListSubject = PublishSubject.create<Resource<List<RankBook>>>()


    override fun onCleared() {
        disposables.dispose()
    }

    fun requestRankingTabList(section: String) {
        // A blank section falls back to the cached section. A non-numeric string makes toInt throw
        // NumberFormatException.
        sectionId = if (!section.isBlank()) {
            section.toInt()
        } else {
            RepositoryProvider.store.cache.getSection()
        }
        // Loading2 is pushed before the request starts, so observers see a loading state at once.
        val loadingResource = Resource<List<RankingTab>>(ResourceState.Loading2, null)
        tabsSubject.onNext(loadingResource)
        val disposable = repository.listRankingTabWithCache(sectionId).map<Resource<List<RankingTab>>> {
            // A null or empty tab list maps to Loading, not to Success with no items.
            if (it.list.isNullOrEmpty()) {
                Resource(ResourceState.Loading, null)
            } else {
                Resource(ResourceState.Success, it.list)
            }
        }
                .onErrorReturn {
                    val code = androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it)
                    val desc = androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                    Resource(ResourceState.Error(code, desc), null)
                }
                .doOnNext {
                    tabsSubject.onNext(it)
                }
                .subscribe()

        disposables.add(disposable)
    }

    /**
     * Requests one page of the ranking rankId under rank type tabId; page 1 starts the list over.
     * The whole list loaded so far goes to rankingListSubject.
     */
    fun requestRankingList(rankId: Int, tabId: Int, page: Int) {
        this.page = page
        // Page 1 empties books, so a refresh replaces the list instead of appending to it.
        if (page == 1) {
            books.clear()
        }
        disposables.add(
            repository.listRankingBook(rankId.toString(), page, PAGE_SIZE, tabId, sectionId)
                .map(RankingViewModelRequestRankingListSubscribe1(this))
                .onErrorReturn { Resource(ResourceState.Error(it), null) }
                .subscribe(RankingViewModelRequestRankingListSubscribe3(this, PAGE_SIZE))
        )
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
