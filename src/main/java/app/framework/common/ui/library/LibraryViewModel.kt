/*
 * Backs the library bookshelf screen by loading shelf rows off the main thread, merging them with
 * reading history and pushing the results to the UI through Rx subjects. Construction starts three
 * streams: the act-operation request, the throttled menu-click relay and the download-list watch.
 * The act-operation request then triggers the first shelf load whether it succeeds or fails. Each
 * shelf refresh rebuilds the folder maps and the shown list from scratch and reapplies `filter`
 * and `sort`. Recommendation, delete, rename, reorder and mark-clearing work run on the io
 * scheduler and report through their own subjects. Every subscription goes into `disposables`,
 * which `onCleared` disposes.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.ActDataRepository

import app.model.ActOperationList
import app.model.BookExtension
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.Recommend

import api.ActionApi
import api.BookApi
import api.ShelfApi

import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.internal.Lambda

import java.util.concurrent.TimeUnit

import io.reactivex.Single

/**
 * Two `BookDataRepository` parameters are taken, and `Factory` passes a separately created
 * instance for each of them.
 */
class LibraryViewModel(
    bookDataRepository: BookDataRepository,
    historyDataRepository: BookDataRepository,
    rewardDataRepository: ActDataRepository,
    benefitsDataRepository: BenefitsDataRepository
) : ViewModel() {
    /**
     * Each repository is kept only through its API interface, so only the calls those interfaces
     * declare are used here.
     */
    val bookRepository: BookApi = bookDataRepository
    val historyRepository: BookApi = historyDataRepository
    val rewardRepository: ActionApi = rewardDataRepository
    val benefitsRepository: ShelfApi = benefitsDataRepository
    /**
     * This holds every subscription made in this class, so none of them outlives the ViewModel.
     */
    val disposables = CompositeDisposable()
    /**
     * This is a BehaviorSubject, so a screen that subscribes after a refresh still receives the
     * last shelf list at once.
     */
    val bookshelf = BehaviorSubject.create<List<ExtendBookShelf>>()
    val idSet = BehaviorSubject.create<Set<String>>()
    val editModeChanged = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val selectAllChanged = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val recommendDialog = BehaviorSubject.create<Recommend>()
    val recommendList = BehaviorSubject.create<Recommend>()
    val actOperation = BehaviorSubject.create<ActOperationList>()

    /**
     * This is set by `doOnSuccess` before the empty-books filter runs, so it holds the last dialog
     * response even when that response has no books. It is emitted only once the batch shelf call
     * has succeeded.
     */
    var dialogRecommend: Recommend? = null
    val bookShelfRepository = RepositoryProvider.createFeedRepository()

    init {
        // A subject that is created but never kept
        BehaviorSubject.create<Any>()
    }

    /**
     * Both collections are cleared and refilled on every shelf refresh. Neither is synchronized,
     * and they are written from the io thread.
     */
    val folderNamesSet = HashSet<String>()
    val folderBooks = HashMap<String, List<ExtendBookShelf>>()

    /**
     * This receives the throttled copy of each `clickMenuItem` event.
     */
    val clickMenuItemAction: PublishSubject<Boolean> =
        io.reactivex.subjects.PublishSubject.create<Boolean>()

    val clickMenuItem = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /**
     * This is true when more than 100 real books (bookId above zero) have a status above zero.
     */
    val warning = BehaviorSubject.create<Boolean>()
    /**
     * This carries the ids of books with at least one downloaded item.
     */
    val download = BehaviorSubject.create<List<Int>>()
    /**
     * Only 1 keeps the books with an update mark in refreshBookshelf; every other value shows all
     * matching books.
     */
    var filter: Int = 0
    /**
     * 10 falls through to the unsorted branch of the sort in refreshBookshelf.
     */
    var sort = 10
    val loading = BehaviorSubject.create<Boolean>()
    val deleteResult = PublishSubject.create<Boolean>()
    val renameResult = PublishSubject.create<Boolean>()
    val removeUpdateMark = PublishSubject.create<Boolean>()
    val folderNames = BehaviorSubject.create<List<String>>()
    val preferences = RepositoryProvider.createSystemRepository()

    /**
     * This mirrors the list last pushed to `bookshelf`.
     */
    val shownBooks = ArrayList<ExtendBookShelf>()

    /**
     * This block runs after the property initializers above it, so the subjects and repositories
     * it uses already exist. Moving it above them would leave those fields null when it runs.
     */
    init {
        refreshActOperations()
        observeClickMenuItemAction()
        // Books with a `downloadedCount` of zero are dropped before the remaining books are mapped
        // to their ids.
        val downloads = bookDataRepository.rxDownloadList().subscribe(
            { list -> download.onNext(list.filter { it.downloadedCount > 0 }.map { it.bookId }) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION)
        disposables.add(downloads)
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A response with an empty books list fails this predicate, so the Maybe completes empty and
     * no dialog is emitted.
     */
    private object RecommendDialogBooksSecond : Lambda<Boolean>(1),
        Function1<Recommend, Boolean> {
        override fun invoke(it: Recommend): Boolean = it.books.isNotEmpty()
    }

    private object RecommendDialogBooksThird : Lambda<List<Int>>(1),
        Function1<Recommend, List<Int>> {
        override fun invoke(it: Recommend): List<Int> = it.books.map { bi -> bi.id }
    }

    /**
     * This fetches the shelf entries for the recommended ids in one batch call. The surrounding
     * chain does not use the list it returns.
     */
    private class RecommendDialogBooksFourth(private val that: LibraryViewModel) :
        Lambda<Single<List<Int>>>(1), Function1<List<Int>, Single<List<Int>>> {
        override fun invoke(p1: List<Int>): Single<List<Int>> {
            return that.bookRepository.getBookBatchShelf(p1.toIntArray(), true)
        }
    }

    /**
     * This pushes the stored `dialogRecommend`, not the id list. If that field is null, nothing is
     * emitted.
     */
    private class RecommendDialogBooksFifth(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<List<Int>, Unit> {
        override fun invoke(p1: List<Int>) {
            that.dialogRecommend?.let {
                that.recommendDialog.onNext(it)
            }
        }
    }

    private class RecommendListBooks(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<Recommend, Unit> {
        override fun invoke(p1: Recommend) {
            that.recommendList.onNext(p1)
        }
    }

    private class RecommendDialogBooksFirst(private val that: LibraryViewModel) :
        Lambda<Unit>(1), Function1<Recommend, Unit> {
        override fun invoke(p1: Recommend) {
            that.dialogRecommend = p1
        }
    }

    /**
     * Any class assignable from `LibraryViewModel` gets a new instance built from fresh
     * repositories. Every other class throws.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LibraryViewModel(
                    RepositoryProvider.createBookRepository(),
                    RepositoryProvider.createBookRepository(),
                    RepositoryProvider.createRewardRepository(),
                    RepositoryProvider.createBenefitsRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * `deleteResult` emits true only when the removal completes. A failure goes to the Rx error
     * hook, so no false is emitted.
     */
    fun deleteBooks(delete: Set<Int>, deleteEbook: Boolean) {
        val disposable =
            io.reactivex.Completable.fromAction(LibraryBookRemover(this, delete, deleteEbook))
                .subscribeOn(Schedulers.io())
                .subscribe({ deleteResult.onNext(true) }, Functions.ON_ERROR_MISSING)

        disposables.add(disposable)
    }

    /**
     * `throttleFirst` lets the first click through and drops the others for 500 ms. For example,
     * clicks at 0, 200 and 600 ms pass the ones at 0 and 600.
     */
    fun observeClickMenuItemAction() {
        val disposable = clickMenuItem.throttleFirst(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(
            { clickMenuItemAction.onNext(it) },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )

        disposables.add(disposable)
    }

    /**
     * Both the success and error paths call `refreshBookshelf`, so the shelf loads even when the
     * act request fails.
     */
    fun refreshActOperations() {

        val disposable = benefitsRepository.requestActOperation(18)
            .subscribe({
                actOperation.onNext(it)
                refreshBookshelf()
            }, {
                refreshBookshelf()
                it.printStackTrace()
            })

        disposables.add(disposable)
    }

    /**
     * There is no `observeOn`, so the subscriber runs on the io thread. The history lookup in
     * `toExtendBookShelves` blocks on that thread as well.
     */
    fun refreshBookshelf() {
        val disposable = bookShelfRepository.getBookShelfAll().subscribeOn(Schedulers.io()).map { toExtendBookShelves(it) }.subscribe(
            { list ->
                folderBooks.clear()
                shownBooks.clear()
                folderNamesSet.clear()

                // For example, 101 books with a positive status make this true, and exactly 100
                // keep it false.
                val hasUnread = list.filter { it.bookShelf.bookId > 0 && it.bookShelf.status > 0 }.size > 100

                warning.onNext(hasUnread)

                // Only folders and books with a status above zero are shown, so the list can be
                // empty even when the shelf is not.
                val unreadBooks = list
                    .filter { it.bookShelf.bookId == 0 || it.bookShelf.status > 0 }
                    .let { l ->
                        if (filter == 1) {
                            l.filter { it.bookShelf.hasUpdate }
                        } else {
                            l
                        }
                    }
                    .let {
                        // 11 orders by most recent read time and 12 puts rows with updates first.
                        // Any other value keeps the stored order. Both sorts are stable, so ties
                        // keep their stored order.
                        when (sort) {
                            11 -> it.sortedByDescending { b -> b.readTime }
                            12 -> it.sortedByDescending { b -> b.bookShelf.hasUpdate }
                            else -> it
                        }
                    }

                // Folder names are de-duplicated by the set. If two folder rows share a name, the
                // later row's book list replaces the earlier one.
                list.filter { it.bookShelf.bookId == 0 }.forEach {
                    folderNamesSet.add(it.bookShelf.folderName)
                    folderBooks[it.bookShelf.folderName] = it.list
                }
                // Folder names are emitted before the shelf list, so subscribers reacting to
                // `bookshelf` already have the current folder names.
                folderNames.onNext(folderNamesSet.toList())
                shownBooks.addAll(unreadBooks)
                bookshelf.onNext(unreadBooks)
            },
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION)

        disposables.add(disposable)
    }

    /**
     * The shelf's top level in stored order: books outside folders, and one row per folder with
     * its books in list. Chapter title and read time come from the book's reading history row.
     */
    private fun toExtendBookShelves(all: List<BookShelf>): List<ExtendBookShelf> {
        // `blockingFirst` waits for the first history emission, and each entry is keyed by bookId.
        // A later entry with the same bookId replaces an earlier one.
        @Suppress("UNCHECKED_CAST")
        val read = (bookRepository.getBookHistorys().blockingFirst() as List<BookExtension>).associateBy { it.bookId }
        // A book with no history row gets a null chapter title and a read time of 0, which places
        // it last under sort 11.
        fun extend(shelf: BookShelf, books: List<ExtendBookShelf> = ArrayList()) =
            ExtendBookShelf(shelf, shelf.chapterId, shelf.chapterPosition, shelf.progress, read[shelf.bookId]?.chapterTitle, read[shelf.bookId]?.readTime ?: 0L, true, false, 0L, books)
        // Books with a non-empty folder name are kept only as nested children. For example,
        // [folder A, book 5 in A, book 7 with no folder] becomes [A containing book 5, book 7].
        return all.filter { it.bookId == 0 || it.folderName.isEmpty() }.map { row ->
            if (row.bookId == 0) {
                extend(row, all.filter { it.bookId > 0 && it.folderName == row.folderName }.map { extend(it) })
            } else {
                extend(row)
            }
        }
    }

    fun refreshRecommends() {
        val disposable = RepositoryProvider.createRecommendDataRepository().getRecommend("bookshelf", null, null)
            .subscribeOn(Schedulers.io())
            .subscribe({ RecommendListBooks(this).invoke(it) }, Functions.ON_ERROR_MISSING)
        disposables.add(disposable)
    }

    fun requestRecommendDialogBooks() {
        val disposable = RepositoryProvider.createRecommendDataRepository().getRecommend("bookshelf_dialog", null, null)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { RecommendDialogBooksFirst(this).invoke(it) }
            .filter { RecommendDialogBooksSecond.invoke(it) }
            .map { RecommendDialogBooksThird.invoke(it) }
            .flatMapSingleElement { RecommendDialogBooksFourth(this).invoke(it) }
            .subscribe({ RecommendDialogBooksFifth(this).invoke(it) }, Functions.ON_ERROR_MISSING)
        disposables.add(disposable)
    }

    /**
     * `removeUpdateMark` emits true only when clearing completes. The shelf is not reloaded here.
     */
    fun removeUpdateMarks() {
        val disposable = io.reactivex.Completable.fromAction { bookShelfRepository.clearUpdateMarks() }
            .subscribeOn(Schedulers.io())
            .subscribe({ removeUpdateMark.onNext(true) }, Functions.ON_ERROR_MISSING)
        disposables.add(disposable)
    }

    /**
     * `renameResult` emits false on any error, unlike delete, which emits only on success.
     */
    fun changeFolderName(folderName: String, originFolderName: String) {
        val disposable = io.reactivex.Completable.fromAction(LibraryFolderRenamer(this, folderName, originFolderName))
            .subscribeOn(Schedulers.io())
            .subscribe({ renameResult.onNext(true) }, { renameResult.onNext(false) })
        disposables.add(disposable)
    }

    /**
     * No result subject is fed here. Only errors reach the Rx error hook.
     */
    fun updateBookOrder(folderName: String, from: Int, to: Int) {
        val disposable = io.reactivex.Completable.fromAction(ReadPositionRunnable(this, folderName, from, to))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Functions.ON_ERROR_MISSING)
        disposables.add(disposable)
    }

}
