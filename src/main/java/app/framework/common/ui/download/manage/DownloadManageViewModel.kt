package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.DownloadBook
import app.model.Recommend
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import schedulers.RxSchedulers
import util.lastIndexOfFirst

class DownloadManageViewModel(
    val bookId: Int
) : ViewModel() {

    class DownloadManageViewModelFactory(
        val bookId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Only this view model can be built. Any other class requested throws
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

    val disposables = io.reactivex.disposables.a_2()

    val bookRepository: BookDataRepository = RepositoryProvider.createBookRepository()
    val refreshSubject = PublishSubject.create<Boolean>()

    val downloadsSubject = io.reactivex.subjects.a_2<List<DownloadBook>>()
    val recommendSubject = io.reactivex.subjects.a_2<Recommend>()
    val scrollSubject = PublishSubject.create<Int>()

    /**
     * Scrolling to the requested book happens at most once, on the first list that is actually
     * published.
     */
    var firstLoad = true

    init {
        val recommendRepository: RecommendDataRepository =
            RepositoryProvider.createHistoryRepository()
        loadDownloads()
        io.reactivex.internal.operators.flowable.f_2(
            recommendRepository.getRecommendWithCache(
                "download_chapter_list",
                null,
                null
            ),
            { data: Recommend -> recommendSubject.onNext(data) },
            Functions.d,
            Functions.c,
        )
            .f()
            .run {
                disposables.b(this)
            }

    }

    /**
     * Both the recommendation and download subscriptions live in disposables and end here.
     */
    override fun onCleared() {
        disposables.e()
    }

    fun deleteDownloads(bookIds: Set<Int>) {
        // The deletion work runs on RxSchedulers.background.
        val subscribeOn = io.reactivex.internal.operators.completable.d_2(ClearDownloadedBooksTask(bookIds, this))
            .g(RxSchedulers.background)
        io.reactivex.internal.operators.completable.g_2(subscribeOn, Functions.d, NotifyDownloadStateTask(this))
            .e()
            .run { disposables.b(this) }
    }

    fun loadDownloads() {
        // Unfinished entries keep their order, finished ones from the first finished entry on are reversed.
        val sortDownloads = { list: List<DownloadBook> ->
            var result = list
            if (list.isNotEmpty()) {
                // With five entries [a,b,c,d,e] and index 2, the result is [a,b,e,d,c].
                val firstDownloadIndex = list.toList().lastIndexOfFirst { download -> download.status == 0 }
                // A negative index leaves the list unchanged.
                if (firstDownloadIndex >= 0) {
                    val newList = arrayListOf<DownloadBook>()
                    newList.addAll(list.subList(0, firstDownloadIndex))
                    newList.addAll(list.subList(firstDownloadIndex, list.size).asReversed())
                    result = newList
                }
            }
            result
        }
        val download = io.reactivex.internal.operators.flowable.q_2(bookRepository.rxDownloadList(), sortDownloads)
        io.reactivex.internal.operators.flowable.f_2(
            download,
            { data: List<DownloadBook> ->
                // Finished entries without any downloaded chapter are removed.
                val deletedBooks = data.filter {
                    it.status == 0 && it.downloadedCount == 0
                }
                // While such entries exist, this emission is not published and only the deletion
                // runs.
                if (deletedBooks.isNotEmpty()) {
                    deleteDownloads(deletedBooks.map { it.bookId }.toSet())
                } else {
                    // A bookId of 0 (NO_BOOK) never triggers a scroll.
                    if (firstLoad && bookId != 0) {
                        val index = data.lastIndexOfFirst { it.bookId == bookId }
                        // Index 0 is already at the top, so only positive indexes are sent.
                        if (index > 0) {
                            scrollSubject.onNext(index)
                        }
                        // firstLoad is cleared even when the book is not in the list, so later
                        // emissions never scroll.
                        firstLoad = false
                    }
                    downloadsSubject.onNext(data)
                }
            },
            Functions.d,
            Functions.c,
        )
            .f()
            .run {
                disposables.b(this)
            }
    }
}
