/*
 * Backs a chapter download screen for one book. On creation it loads the book, the chapter list
 * and the download list together. If the newest download entry does not end at the last known
 * chapter, it reloads the chapter list with refresh before marking entries and starting the user,
 * refresh, book-info and download-list observers. The chapter id lists filled here are read by
 * isChaptersDownloaded, downloadChapters and subscribeChapters, so those give meaningful results
 * only after loading has finished. Every subscription goes into one composite that is disposed in
 * onCleared.
 */
package app.framework.common.ui.download

import androidx.activity.toResolvedErrorException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.DownloadBook
import app.model.DownloadList
import app.model.UserInfo

class DownloadViewModel(val bookId: Int, private val chapterId: Int) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val userRepository = RepositoryProvider.createUserRepository()
    val bookRepository = RepositoryProvider.createBookRepository()

    internal val chaptersErrorSubject = PublishSubject.create<Pair<Int, String>>()
    val booleanSubject = PublishSubject.create<Boolean>()
    val refreshSubject = PublishSubject.create<Int>()
    val userInfoObservable = BehaviorSubject.create<UserInfo>()
    val downloadListSubject = PublishSubject.create<DownloadList>()
    val downloadListErrorSubject = PublishSubject.create<Pair<Int, String>>()
    /**
     * Replays the latest chapter id list to late subscribers.
     */
    private val chapterIdsSubject = BehaviorSubject.create<List<Int>>()
    private val bookInfoSubject = PublishSubject.create<DownloadBook>()
    private val downloadBookListSubject = PublishSubject.create<List<DownloadBook>>()

    /**
     * Chapter ids in list order; positions in this list define the chapter ranges used below.
     */
    val chapterIds = ArrayList<Int>()
    private val downloadedChapterIds = ArrayList<Int>()
    /**
     * Books whose status is not 0, refreshed by observerDownloadBookList and read by
     * downloadChapters.
     */
    private val downloadingBooks = ArrayList<DownloadBook>()

    var book: Book? = null
    var downloadBookInfo: DownloadBook? = null

    init {
        prepare()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun prepare() {
        disposables.add(Single.zip(
                bookRepository.getBook(bookId, false).doOnSuccess { book = it },
                getChapterIds(false),
                getDownloadList()
        ) { _, ids, downList ->
            if (downloadedChapterIds.isNotEmpty()) downloadedChapterIds.clear()
            // Read synchronously inside the zip, after clearing, so a repeated load replaces the
            // ids rather than appending to them.
            downloadedChapterIds.addAll(bookRepository.getDownloadedChapterIds(bookId))
            // The flag tells whether the chapter id list is up to date with the download list
            Pair(downList, downList.data[0].chapterId == ids.last())
        }.doOnSuccess { (downloadList, latest) ->
            if (!latest) {
                // Fetches the chapter list again with refresh and passes the download list along,
                // so entries are marked against the new ids and the observers start only after
                // they arrive.
                disposables.add(getChapterIds(true, downloadList).subscribe())
            } else {
                // The list was already emitted unmarked by getDownloadList; this second emission
                // carries the selected flags.
                downloadList.data.forEach { it.selected = isChaptersDownloaded(it.chapterNum, it.chapterId) }
                downloadListSubject.onNext(downloadList)
                // These four starts happen in exactly one branch, so each load path subscribes
                // them once.
                requestUserInfo()
                observerRefreshAction()
                observerDownloadBookInfo()
                observerDownloadBookList()
            }
        }.subscribe())
    }

    private fun getChapterIds(refresh: Boolean, downloadList: DownloadList? = null) =
            bookRepository.getChapterList(bookId, refresh).map { it.map { it.id } }.doOnSuccess {
                if (chapterIds.isNotEmpty()) chapterIds.clear()
                chapterIds.addAll(it)
                chapterIdsSubject.onNext(it)
                // Only the refresh path marks entries and starts observers; prepare handles the
                // non-refresh case itself.
                if (refresh) {
                    downloadList?.data?.forEach { it.selected = isChaptersDownloaded(it.chapterNum, it.chapterId) }
                    downloadList?.let { downloadListSubject.onNext(it) }
                    requestUserInfo()
                    observerRefreshAction()
                    observerDownloadBookInfo()
                    observerDownloadBookList()
                }
            }

    /**
     * Also reused by the refresh action, so every reload pushes to the same list and error
     * subjects.
     */
    private fun getDownloadList() = bookRepository.getChapterDownloadList(bookId, chapterId)
            .doOnSuccess { downloadListSubject.onNext(it) }
            .doOnError { downloadListErrorSubject.onNext(it.toResolvedErrorException().code to it.toResolvedErrorException().desc) }

    private fun observerDownloadBookInfo() {
        disposables.add(bookRepository.rxDownloadBookInfo(bookId).doOnNext {
                    downloadBookInfo = it
                    bookInfoSubject.onNext(it)
                }
                .subscribe())
    }

    /**
     * Checks that count chapters ending at endChapterId are all downloaded. With ids
     * [10,11,12,13], chapterNum 2 and end 12, endIndex is 3 and [11,12] is checked. If the end id
     * is unknown, the first count ids, here [10,11], are checked.
     */
    fun isChaptersDownloaded(chapterNum: Int, endChapterId: Int): Boolean {
        val count = if (chapterNum < 0) chapterIds.size else chapterNum
        val endIndex = if (chapterIds.contains(endChapterId)) {
            chapterIds.indexOfFirst { it == endChapterId } + 1
        } else {
            count
        }
        chapterIds.subList(endIndex - count, endIndex).forEach { if (it !in downloadedChapterIds) return false }
        return true
    }

    private fun observerDownloadBookList() {
        disposables.add(bookRepository.rxDownloadList()
                .doOnNext {
                    // Every emission replaces the previous list, so only books still in progress
                    // are kept.
                    downloadingBooks.clear()
                    // Status 0 is left out, matching downloadChapters treating 0 as no active
                    // download.
                    downloadingBooks.addAll(it.filter { it.status != 0 })
                    downloadBookListSubject.onNext(it)
                }
                .subscribe())
    }

    private fun requestUserInfo() {
        disposables.add(userRepository.observeUser()
                .doOnNext { userInfoObservable.onNext(it) }
                .subscribe())
    }

    private fun observerRefreshAction() {
        // Taps within 300 ms of an accepted one are dropped. A failed list load completes empty,
        // so user info is reloaded only after a successful one, and swallowed errors keep this
        // stream alive.
        disposables.add(refreshSubject.throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMapMaybe { getDownloadList().toMaybe().onErrorComplete() }
                .flatMapCompletable { userRepository.getUserInfo().ignoreElement().onErrorComplete() }
                .subscribe())
    }

    /**
     * 0: this book already has a download task; 1: the download starts now; 2: it waits behind
     * another book. The download record is written in the background.
     */
    fun downloadChapters(endChapterId: Int, count: Int): Int {
        // A missing record counts as status 0; any other status returns 0 without starting work.
        if ((downloadBookInfo?.status ?: 0) != 0) return 0
        // Returns 2 when any book other than this one is still in progress.
        val result = if (downloadingBooks.any { it.bookId != bookId }) 2 else 1
        val book = book
        // A new task is added only when no record exists and the book has loaded; every other case
        // refreshes.
        val task = if (downloadBookInfo == null && book != null) AddDownloadTask(this, book, endChapterId, count) else RefreshDownloadTask(this, count)
        // Runs on the IO scheduler, so the result is returned before the record is written.
        disposables.add(Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe())
        return result
    }

    /**
     * Unlocks count chapters from chapterId on (all of them when count is negative); the result
     * arrives on booleanSubject or chaptersErrorSubject.
     */
    fun subscribeChapters(count: Int, chapterId: Int) {
        // With ids [10,11,12,13], chapterId 11 and count 2, this yields [11,12]. An unknown
        // chapterId gives index -1, which is raised to 0, so the range starts at the first
        // chapter.
        val ids = chapterIds.drop(chapterIds.indexOf(chapterId).coerceAtLeast(0)).let { if (count < 0) it else it.take(count) }
        disposables.add(bookRepository.subscribeChapters(bookId, ids.toIntArray())
                .subscribe({ booleanSubject.onNext(true) }, ChaptersErrorHandler(this)::invoke))
    }

    /**
     * Supplies the book and chapter ids to the constructor and rejects any class that
     * DownloadViewModel is not assignable to.
     */
    class Factory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DownloadViewModel::class.java)) {
                return DownloadViewModel(bookId, chapterId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
