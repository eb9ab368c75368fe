/*
 * Holds the download management screen's state and exposes it through subjects. On creation it
 * starts loading the repository's download list and fetches the cached recommendation for the
 * download chapter list. Each list it receives is reordered. It then either triggers deletion of
 * finished books with no downloaded chapters or is published on downloadsSubject. The first
 * publish can also ask the screen to scroll to the book it was opened with. All subscriptions go
 * into one CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.DownloadBook
import app.model.Recommend
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class DownloadManageViewModel(
    val bookId: Int
) : ViewModel() {

    class DownloadManageViewModelFactory(
        val bookId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Only this view model class can be created. Any other requested class throws
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DownloadManageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DownloadManageViewModel(bookId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    val disposables = CompositeDisposable()

    val bookRepository: BookDataRepository = RepositoryProvider.createBookRepository()
    val refreshSubject = PublishSubject.create<Boolean>()

    /**
     * BehaviorSubjects replay their last value, so a screen that subscribes late still gets the
     * current list and recommendation. scrollSubject, a PublishSubject, only reaches subscribers
     * present at emission.
     */
    val downloadsSubject = BehaviorSubject.create<List<DownloadBook>>()
    val recommendSubject = BehaviorSubject.create<Recommend>()
    val scrollSubject = PublishSubject.create<Int>()

    /**
     * Stays true until a list is published for a nonzero bookId, so the scroll request fires at
     * most once.
     */
    var firstLoad = true

    init {
        val recommendRepository: RecommendDataRepository =
            RepositoryProvider.createRecommendDataRepository()
        loadDownloads()
        // Errors go to RxJava's global error handler, not to a local handler.
        recommendRepository.getRecommendWithCache(
                "download_chapter_list",
                null,
                null
            ).subscribe(
            { data: Recommend -> recommendSubject.onNext(data) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
        )
            .run {
                disposables.add(this)
            }

    }

    override fun onCleared() {
        disposables.clear()
    }

    fun deleteDownloads(bookIds: Set<Int>) {
        val subscribeOn = Completable.fromAction(ClearDownloadedBooksTask(bookIds, this))
            .subscribeOn(Schedulers.io())
        // NotifyDownloadStateTask runs once ClearDownloadedBooksTask completes on the io
        // scheduler. Failures go to RxJava's global handler.
        subscribeOn.subscribe(NotifyDownloadStateTask(this), Functions.ON_ERROR_MISSING)
            .run { disposables.add(this) }
    }

    fun loadDownloads() {
        // Unfinished entries keep their order, finished ones from the first finished entry on are reversed.
        val sortDownloads = { list: List<DownloadBook> ->
            var result = list
            if (list.isNotEmpty()) {
                // Example: entries A(status 1), B(0), C(2), D(0) give an index of 1. A stays
                // first, and B, C, D become D, C, B.
                val firstDownloadIndex = list.toList().indexOfFirst { download -> download.status == 0 }
                if (firstDownloadIndex >= 0) {
                    val newList = arrayListOf<DownloadBook>()
                    newList.addAll(list.subList(0, firstDownloadIndex))
                    newList.addAll(list.subList(firstDownloadIndex, list.size).asReversed())
                    result = newList
                }
            }
            result
        }
        val download = bookRepository.rxDownloadList().map(sortDownloads)
        download.subscribe(
            { data: List<DownloadBook> ->
                // Finished entries without any downloaded chapter are removed.
                val deletedBooks = data.filter {
                    // When any such entry exists, this list is not published and no scroll is
                    // requested; only the deletion runs.
                    it.status == 0 && it.downloadedCount == 0
                }
                if (deletedBooks.isNotEmpty()) {
                    deleteDownloads(deletedBooks.map { it.bookId }.toSet())
                } else {
                    if (firstLoad && bookId != 0) {
                        val index = data.indexOfFirst { it.bookId == bookId }
                        // Index 0 is already at the top and -1 means the book is absent, so only a
                        // positive index triggers a scroll.
                        if (index > 0) {
                            scrollSubject.onNext(index)
                        }
                        firstLoad = false
                    }
                    downloadsSubject.onNext(data)
                }
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION,
        )
            .run {
                disposables.add(this)
            }
    }

    /**
     * Resets the book's download progress in the background.
     */
    fun deleteAllChapter(bookId: Int) {
        disposables.add(Completable.fromAction(DeleteChapterTask(this, bookId)).subscribeOn(Schedulers.io()).subscribe())
    }
}
