package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.IndexedAction

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.HistoryDataRepository
import com.elritix.data.RewardDataRepository

import app.model.ActOperationList
import app.model.ExtendBookShelf
import app.model.Recommend

import api.BenefitsRepository
import api.BookRepository
import api.HistoryRepository
import api.RewardRepository

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.internal.Lambda

import java.util.concurrent.TimeUnit

import ld.w_2

class LibraryViewModel(
    bookDataRepository: BookDataRepository,
    historyDataRepository: HistoryDataRepository,
    rewardDataRepository: RewardDataRepository,
    benefitsDataRepository: BenefitsDataRepository
) : ViewModel() {
    val bookRepository: BookRepository = bookDataRepository
    val historyRepository: HistoryRepository = historyDataRepository
    val rewardRepository: RewardRepository = rewardDataRepository
    val benefitsRepository: BenefitsRepository = benefitsDataRepository
    val disposables = io.reactivex.disposables.a_2()
    val bookshelf = io.reactivex.subjects.a_2<List<ExtendBookShelf>>()
    val idSet = io.reactivex.subjects.a_2<Set<String>>()
    val editModeChanged = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val selectAllChanged = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val recommendDialogBooks = io.reactivex.subjects.a_2<Recommend>()
    val recommendListBooks = io.reactivex.subjects.a_2<Recommend>()
    val actOperation = io.reactivex.subjects.a_2<ActOperationList>()

    var dialogRecommend: Recommend? = null
    val bookShelfRepository = RepositoryProvider.createFeedRepository()

    init {
        // A subject that is created but never kept
        io.reactivex.subjects.a_2<Any>()
    }

    val selectedIds = HashSet<String>()
    val groupedBooks = HashMap<String, List<ExtendBookShelf>>()

    val clickMenuItemAction: PublishSubject<Boolean> =
        io.reactivex.subjects.PublishSubject.create<Boolean>()

    val clickMenuItem = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val shelfFull = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val downloadedBookIds = io.reactivex.subjects.a_2<List<Int>>()
    /**
     * Only 1 applies the time filter in requestBookshelf; every other value shows all matching
     * books.
     */
    var filterMode: Int = 0
    /**
     * 10 falls through to the unsorted branch of the sort in requestBookshelf.
     */
    var sortType = 10
    val loadingState = io.reactivex.subjects.a_2<Boolean>()

    init {
        requestActOperation()
        observeClickMenuItemAction()
        val download = io.reactivex.internal.operators.flowable.f_2(bookDataRepository.rxDownloadList(),
            { list -> downloadedBookIds.onNext(list.filter { it.downloadCount > 0 }.map { it.bookId }) },
            Functions.d,
            Functions.c).f()
        disposables.b(download)
    }

    /**
     * Holds the same list that was last emitted on bookshelf.
     */
    val shownBooks = ArrayList<ExtendBookShelf>()

    public override fun onCleared() {
        // Every subscription added to disposables in this class ends here, when the ViewModel is
        // cleared.
        disposables.e()
    }

    private object RecommendDialogBooksSecond : Lambda<Boolean>(1),
        Function1<Recommend, Boolean> {
        /**
         * Recommendations with no books are dropped before their ids are queried.
         */
        override fun invoke(it: Recommend): Boolean = it.books.isNotEmpty()
    }

    private object RecommendDialogBooksThird : Lambda<List<Int>>(1),
        Function1<Recommend, List<Int>> {
        override fun invoke(it: Recommend): List<Int> = it.books.map { bi -> bi.id }
    }

    private class RecommendDialogBooksFourth(private val that: LibraryViewModel) :
        Lambda<w_2<out List<Int>>>(1), Function1<List<Int>, w_2<out List<Int>>> {
        override fun invoke(p1: List<Int>): w_2<out List<Int>> {
            return that.bookRepository.queryBookIds(p1.toIntArray(), true)
        }
    }

    private class RecommendDialogBooksFifth(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<List<Int>, Unit> {
        override fun invoke(p1: List<Int>) {
            // This emits the stored dialogRecommend rather than the queried ids, and emits nothing
            // while it is null.
            that.dialogRecommend?.let {
                that.recommendDialogBooks.onNext(it)
            }
        }
    }

    private class RecommendListBooks(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<Recommend, Unit> {
        override fun invoke(p1: Recommend) {
            that.recommendListBooks.onNext(p1)
        }
    }

    private class RecommendDialogBooksFirst(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<Recommend, Unit> {
        override fun invoke(p1: Recommend) {
            // Stored so RecommendDialogBooksFifth can emit it once the id query finishes.
            that.dialogRecommend = p1
        }
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that is not assignable from LibraryViewModel falls through to the
            // exception below.
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LibraryViewModel(
                    RepositoryProvider.createBookRepository(),
                    RepositoryProvider.createHistoryRepository(),
                    RepositoryProvider.createRewardRepository(),
                    RepositoryProvider.createBenefitsRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun deleteBooks(delete: Set<Int>, deleteEbook: Boolean) {
        val disposable =
            io.reactivex.internal.operators.completable.g_2(
                io.reactivex.internal.operators.completable.d_2(LibraryBookRemover(this, delete, deleteEbook))
                    .g(td.a_2.c),
                Functions.d,
                IndexedAction(this, 1)
            ).e()

        disposables.b(disposable)
    }

    fun observeClickMenuItemAction() {
        val disposable = io.reactivex.internal.operators.observable.e_2(
            io.reactivex.internal.operators.observable.c_2(clickMenuItem, TimeUnit.MILLISECONDS, td.a_2.b),
            { clickMenuItemAction.onNext(it) },
            Functions.d,
            Functions.c
        ).e()

        disposables.b(disposable)
    }

    fun requestActOperation() {

        val disposable = benefitsRepository.requestActOperation(18)
            .g({
                actOperation.onNext(it)
                // The bookshelf is requested on both success and failure, so the shelf still loads
                // when the operation request fails.
                requestBookshelf()
            }, {
                requestBookshelf()
                it.printStackTrace()
            }, FlowableInternalHelper.RequestMax.INSTANCE)

        disposables.b(disposable)
    }

    fun requestBookshelf() {
        val disposable = io.reactivex.internal.operators.flowable.f_2(bookShelfRepository.observeBookShelf(),
            { list ->
                groupedBooks.clear()
                shownBooks.clear()
                selectedIds.clear()

                // True only when more than 100 books have a status above zero, so exactly 100
                // still reports false.
                val hasUnread = list.filter { it.book.status > 0 }.size > 100

                shelfFull.onNext(hasUnread)

                // Only books with a status above zero and an empty label are shown, so the list
                // can be empty even when the shelf is not.
                val unreadBooks = list
                    .filter { it.book.status > 0 && it.book.label.isEmpty() }
                    .let { l ->
                        if (filterMode == 1) {
                            // The update time is multiplied by 1000, which turns seconds into
                            // milliseconds, e.g. 1700000000 becomes 1700000000000.
                            l.filter { androidx.activity.t_2.F(it.book.updateTime * 1000L) }
                        } else {
                            l
                        }
                    }
                    .let {
                        // Values other than 11 and 12, including the default 10, keep the
                        // repository's order.
                        when (sortType) {
                            11 -> it.sortedByDescending { b -> b.readTime }
                            12 -> it.sortedByDescending { b -> b.book.updateTime }
                            else -> it
                        }
                    }

                shownBooks.addAll(unreadBooks)
                bookshelf.onNext(unreadBooks)
            },
            Functions.d,
            Functions.c).f()

        disposables.b(disposable)
    }

}
