/*
 * Runs a book reader screen: construction loads the book, the user's subscribed and reserved
 * chapter ids, opens the starting chapter, and wires many repository streams into subjects the UI
 * observes. Each chapter request goes through getChapterAndBatchSub, which first emits a
 * placeholder page, keeps chapters in a five-entry LRU keyed by chapter id, and pairs the fetched
 * chapter with a batch-unlock price list. preloadChapter turns that pair into a page item on
 * chapterLoadSubject. The catalog stream fills pendingChapterIds, which supplies neighbour ids.
 * Flags such as autoSubscribe, allSubscribed, subscribedChapterIds and mCurrentChapter are shared
 * by these pipelines, and reload and onCleared tear them down.
 */
package app.framework.common.ui.reader_group

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.TextFontType
import chapterstate.ChapterAction
import chapterstate.ContentChapter
import chapterstate.CoverChapter
import chapterstate.LoadingChapter
import chapterstate.LockedChapter
import chapterstate.ReaderChapter
import com.welvano.app.model.BookCoverItem
import com.welvano.app.model.ChapterErrorItem
import com.welvano.app.model.ChapterModel
import com.welvano.app.model.PlaceholderChapterModel
import com.welvano.app.model.RestrictedChapterItem
import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.domain.model.ChapterDetail
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.BookEndRelation
import models.BookPromotion
import models.BookWithReadLog
import app.model.Bookmark
import app.model.Chapter
import app.model.CommentReportResult
import app.model.ChapterDownloadItem
import models.CommentPage
import app.model.DownloadList
import app.model.FreeTimeInfo
import app.model.ReadLog
import models.ReaderConfig
import app.model.ReserveChapter
import app.model.VipInfo
import readerpage.ReaderChapterEvent
import readerpage.ReaderPageItem
import readerstate.ReaderState
import resource.Resource
import resource.ResourceState
import util.dpToPx

/**
 * Built through Factory; a positive chapterId names the chapter to open, while zero or less lets
 * the stored read log decide (see prepare).
 */
class BookReaderViewModel(
    bookId: Int,
    chapterId: Int
) : ViewModel() {
    val bookId = bookId
    /**
     * A positive value also lets getChapterAndBatchSub reuse a cached chapter that has detail,
     * instead of fetching it again.
     */
    private var initialChapterId = chapterId
    private val logTag = "---dev--Model："
    private var lastRequestedChapterId = -100
    private val similarBookSubject = BehaviorSubject.create<BookEndRelation>()
    private val userRepository = RepositoryProvider.createUserRepository()
    private val shelfRepository = RepositoryProvider.createFeedRepository()
    val bookRepository = RepositoryProvider.createBookRepository()
    val bookmarkRepository = BookmarkDataRepository(RepositoryProvider.store)
    private val commentRepository = RepositoryProvider.createCommentRepository()
    private val settingsRepository = RepositoryProvider.createSystemRepository()
    private val reportRepository = RepositoryProvider.createBookReportRepository()
    val bookSubject = BehaviorSubject.create<BookWithReadLog>()
    val chapterListSubject = BehaviorSubject.create<Resource<List<Chapter>>>()
    val keySetSubject = BehaviorSubject.create<Set<String>>()
    val paragraphCommentSubject = BehaviorSubject.create<Pair<Int, Map<String, Int>>>()
    val recommendSubject = BehaviorSubject.create<Resource<CommentPage>>()
    /**
     * Emits only ids that were not seen before, not the full list.
     */
    val shieldedIdsSubject = PublishSubject.create<List<Int>>()
    val autoSubscribeSubject = PublishSubject.create<Boolean>()
    val reportSubject = PublishSubject.create<Resource<CommentReportResult>>()

    // Emits a refresh flag that triggers reloading the catalog
    private val subscribeRefreshSubject = PublishSubject.create<Boolean>()
    /**
     * Each action becomes a requestChapter call that uses the autoSubscribe value current at that
     * moment; flatMapSingle lets several requests run at once.
     */
    private val chapterActionSubject = PublishSubject.create<ChapterAction>()
    private val subscribeIdsUpdatedSubject = PublishSubject.create<Unit>()
    /**
     * Only ever grows: requestSubscribeIds, observeSubscribeIds and subscribeChapters add ids, and
     * nothing in this class removes them.
     */
    val subscribedChapterIds = LinkedHashSet<Int>()
    /**
     * Seconds, compared against currentTimeMillis / 1000 in isVipActive; the initial 0 keeps VIP
     * inactive until requestSubscribeIds fills it.
     */
    private var vipExpireTime: Long = 0
    var allSubscribed = false
    var autoSubscribe = false
    var isAutoBuyEnabled = false
    /**
     * Holds at most five chapters; an entry may be a LoadingChapter placeholder, which
     * requestChapter removes again when the fetch fails.
     */
    private val chapterCache = LruCache<Int, ReaderChapter>(5)
    /**
     * Per chapter, maps a paragraph index (as a string) to its comment count;
     * increaseParagraphCommentCount edits these maps in place.
     */
    val paragraphCommentCache = LruCache<Int, MutableMap<String, Int>>(5)
    /**
     * Keyed by the chapter id as a string, not by the Int.
     */
    private val downloadCache = LruCache<String, DownloadList>(5)
    private val pendingChapterIds = LinkedHashSet<Int>()
    /**
     * Must be set by a request before reportChapter, subscribeChapters, isFirstVipChapter or
     * isLastFreeChapter run, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentChapter: ReaderChapter
    var chapterDetail: ChapterDetail? = null
    private val bookFreeInfoSubject = BehaviorSubject.create<BookPromotion>()
    private val readerStateSubject = BehaviorSubject.create<ReaderState>()
    val chapterLoadSubject = BehaviorSubject.create<ReaderChapterEvent>()
    private val stateSubject = BehaviorSubject.create<ResourceState>()
    val freeInfoSubject = BehaviorSubject.create<FreeTimeInfo>()
    private val subscribeResultSubject = PublishSubject.create<Resource<Boolean>>()
    val canUseSubject = PublishSubject.create<Boolean>()
    val bookmarkSubject = BehaviorSubject.create<Resource<List<Bookmark>>>()
    val downloadCountSubject = BehaviorSubject.create<Resource<Int>>()
    val disposables = CompositeDisposable()
    /**
     * Keyed by chapter id; an empty server page leaves the previous contents in place.
     */
    private val reserveChapters = LinkedHashMap<Int, ReserveChapter>()
    var isHistoryLoaded = false
    var hasBookExtension = false
    val hasExtensionSubject = BehaviorSubject.create<Boolean>()
    private val unlockSubject = BehaviorSubject.create<VipInfo>()
    var bookInHistory = false
    var chapterCount = 0
    private val shieldedIds = LinkedHashSet<Int>()
    val pendingDownloadIds = LinkedHashSet<Int>()
    private val extensionStateSubject = BehaviorSubject.create<ReaderConfig>()
    private val paidChapterSubject = PublishSubject.create<ContentChapter>()
    var isNightMode = false
    var isLoaded = false
    val bookshelfStateSubject = PublishSubject.create<Pair<Int, Boolean>>()
    private val nameSubject = PublishSubject.create<Pair<Int, String>>()
    private val readRangeSubject = PublishSubject.create<IntArray>()
    /**
     * Set to the id of the catalog's last chapter, or null when the catalog is empty.
     */
    private var currentCatalogIndex: Int? = null
    var isReserved = false
    /**
     * Kept out of disposables so observeSubscribeIds can swap it; reload and onCleared dispose it
     * explicitly.
     */
    private var subscribeIdsDisposable: Disposable? = null

    /**
     * The subject-backed observers are subscribed before prepare because the PublishSubjects drop
     * emissions that arrive with no subscriber, e.g. the catalog refresh prepare sends through
     * clearChapterState.
     */
    init {
        stateSubject.onNext(ResourceState.Loading)
        chapterAction()
        observeSubscribeIds()
        observeAutoSubscribe()
        observeCatalog()
        observeCachedChapterIds()
        prepare()
        observeBookExtension()
        requestBookmark()
        startOneMinTimer()
        requestBookFreeInfo()
        observeBookInHistory()
        getAllComments()
        requestSimilarRecommendBook()
        observeShieldList()
    }

    private fun chapterAction() {
        disposables.add(
            chapterActionSubject.flatMapSingle { action ->
                requestChapter(action.chapterId, autoSubscribe, action.position, action.direction)
            }.subscribe()
        )
    }

    /**
     * onErrorReturnItem sits after doOnNext, so on failure the empty set only ends the stream and
     * is never pushed to keySetSubject.
     */
    private fun observeCachedChapterIds() {
        disposables.add(
            bookRepository.observeCachedChapterIds(bookId)
                .doOnNext { keySetSubject.onNext(it) }
                .onErrorReturnItem(emptySet())
                .subscribe()
        )
    }

    /**
     * Flips isLoaded after 60 seconds; reload clears disposables, which cancels a pending timer,
     * and does not start a new one.
     */
    private fun startOneMinTimer() {
        val timer = Observable.timer(60L, TimeUnit.SECONDS)
        disposables.add(timer.doOnNext { isLoaded = true }.subscribe())
    }

    /**
     * The cover (-1) is answered locally; any other id goes through getChapterAndBatchSub and then
     * preloadChapter, which is what emits the reader page. offset is not read here.
     */
    fun requestChapter(
        chapterId: Int,
        autoSubscribe: Boolean,
        position: Int,
        direction: Int,
        updateCurrent: Boolean = true,
        isPreload: Boolean = false,
        offset: Int = 0
    ): Single<ReaderChapter> {
        return if (chapterId == -1) {
            val cover = CoverChapter(chapterId, bookId.toString(), getReadChapterId())
            // Set at call time, before anyone subscribes, so the cover becomes current even if the
            // returned Single is never subscribed.
            mCurrentChapter = cover
            Single.just<ReaderChapter>(cover).map { chapter ->
                chapterCache.put(chapterId, chapter)
                // The cover page is only emitted once bookSubject has a book; before that the
                // chapter is cached but nothing reaches the reader.
                val book = bookSubject.value?.book
                if (book != null) {
                    val downloadCount = downloadCountSubject.value?.data ?: 0
                    chapterLoadSubject.onNext(
                        ReaderChapterEvent(
                            chapterId, position, direction, false,
                            BookCoverItem(book, chapterId, chapter.prevId, chapter.nextId, downloadCount)
                        )
                    )
                }
                chapter
            }
        } else {
            // On failure the cache entry, possibly a LoadingChapter placeholder, is dropped so a
            // later request fetches again instead of finding it.
            getChapterAndBatchSub(chapterId, direction, autoSubscribe, isPreload)
                .observeOn(Schedulers.io())
                .doOnSuccess { pair ->
                    if (updateCurrent) {
                        // Preloads of neighbours pass updateCurrent = false so they do not replace
                        // the chapter being read.
                        mCurrentChapter = pair.first
                    }
                    lastRequestedChapterId = chapterId
                    // The fetched chapter goes to the reader as its page (text, or the locked/error page).
                    if (!isPreload) preloadChapter(chapterId, direction)
                }
                .doOnError { chapterCache.remove(chapterId) }
                .map { it.first }
        }
    }

    /**
     * Only for signed-in users; the filter drops the cloud log when it points at the chapter just
     * opened, so nameSubject only hears of a different chapter.
     */
    private fun requestReadLogFromCloud(chapterId: Int) {
        if (RepositoryProvider.getUserId() > 0) {
            val disposable = bookRepository.getCloudReadLog(bookId)
                .filter { it.chapterId != chapterId }
                .doOnSuccess { nameSubject.onNext(Pair(it.chapterId, it.chapterName)) }
                .subscribe()
            disposables.add(disposable)
        }
    }

    /**
     * Reports Pair(bookId, true) on success and Pair(bookId, false) on error through
     * bookshelfStateSubject.
     */
    fun addToBookshelf() {
        val id = bookId
        val disposable = shelfRepository.addToDefaultLibrary(id)
            .subscribeOn(Schedulers.io())
            .doOnError { bookshelfStateSubject.onNext(Pair(id, false)) }
            .doOnComplete { bookshelfStateSubject.onNext(Pair(id, true)) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Turns a fetched chapter into a page item: text for ContentChapter, unlock or error pages for
     * LockedChapter; other chapter types emit nothing here.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        if (chapterId == -1) {
            val currentChapter = CoverChapter(chapterId, bookId.toString(), getReadChapterId())
            disposables.add(
                Single.just(currentChapter).map {
                    chapterCache.put(chapterId, it)
                    val book = bookSubject.value?.book
                    if (book != null) {
                        val downloadCount = downloadCountSubject.value?.data ?: 0
                        val item = BookCoverItem(book, chapterId, currentChapter.prevId, currentChapter.nextId, downloadCount)
                        chapterLoadSubject.onNext(ReaderChapterEvent(chapterId, 0, direction, false, item))
                    }
                    it
                }.subscribe()
            )
            return
        }
        val disposable = getChapterAndBatchSub(chapterId, direction, autoSubscribe, false)
            .observeOn(Schedulers.io())
            .doOnSuccess { pair ->
                val first = pair.first
                if (first is ContentChapter) {
                    // Sorted positions of this user's bookmarks in the chapter are passed to the
                    // page; the query runs on the io thread chosen above.
                    val bookmarkPositions = bookmarkRepository
                        .getChapterBookmarks(chapterId, bookId, RepositoryProvider.getUserId())
                        .map { it.position }
                        .sorted()
                        .toMutableList()
                    val detail = first.chapterDetail
                    val id = detail.id
                    detail.prevChapter
                    // Night mode adds 60 dp of top padding, converted to pixels; otherwise the
                    // padding is 0.
                    val topPadding = (if (isNightMode) 60.0f else 0.0f).dpToPx()
                    val item = ChapterModel(
                        id, detail.name, detail.content, first.progress, first.nextId,
                        bookmarkPositions, chapterCount, 0.0f, topPadding
                    )
                    // Pages built here carry position -1, while the cover path uses 0.
                    chapterLoadSubject.onNext(ReaderChapterEvent(id, -1, direction, false, item))
                    // Paragraph comment counts are fetched only for readable chapters, after their
                    // page is emitted.
                    loadParagraphComments(detail.id)
                } else if (first is LockedChapter) {
                    val detail = first.chapterDetail
                    val id = detail.id
                    val content = detail.content
                    // The preview uses the lock message when content is blank, swaps non-breaking
                    // spaces for spaces and cuts at 200 characters, so 250 characters become 200
                    // plus "...".
                    var text = (if (content.isBlank()) first.message else content).replace("\u00a0", " ")
                    if (text.length > 200) {
                        text = text.substring(0, 200) + "..."
                    }
                    val hint = first.unlockHint
                    val code = first.code
                    // The page depends on code: 5002 gives a restricted page, 9006 or 9008 give
                    // purchase pages, and any other code gives ChapterErrorItem.
                    val event = if (code != 5002) {
                        if (code != 9006 && code != 9008) {
                            ReaderChapterEvent(
                                id, -1, direction, false,
                                ChapterErrorItem(id, first.prevId, first.nextId, detail.name, text, chapterCount)
                            )
                        } else {
                            val item: ReaderPageItem? = if (hint != null) {
                                val balance = first.balance
                                // Missing balance fields count as 0.
                                val coins = (balance?.premium ?: 0) + (balance?.coin ?: 0)
                                // E.g. premium 30 plus coin 50 is 80, plus dedicatedPremium 20
                                // gives 100; a realPrice of 100 shows batch options, 101 shows the
                                // single locked page.
                                if (hint.dedicatedPremium + coins >= hint.realPrice) {
                                    val items = ArrayList<ChapterDownloadItem>()
                                    var remainingItem: ChapterDownloadItem? = null
                                    // Options with count -1 are held back and may come back as one
                                    // option sized to the real number of chapters left.
                                    for (downloadItem in pair.second.items) {
                                        // -1 stands for "all remaining chapters"
                                        if (downloadItem.count == -1) {
                                            val size = chapterListSubject.value?.data?.size
                                                ?: bookSubject.value?.book?.chapterCount
                                                ?: 0
                                            var index = chapterListSubject.value?.data
                                                ?.indexOfFirst { it.id == detail.id }
                                                ?: -1
                                            if (index < 0) {
                                                index = detail.chapterCode - 1
                                            }
                                            // E.g. a 50-chapter catalog with this chapter at index
                                            // 10 gives 40 remaining; outside the catalog,
                                            // chapterCode 11 gives index 10. With no catalog, the
                                            // book's chapterCount is the size.
                                            val remaining = size - index
                                            // The sized copy is skipped when an option with that
                                            // exact count already exists; with several -1 options,
                                            // only the last one's copy survives.
                                            if (pair.second.items.firstOrNull { it.count == remaining } == null) {
                                                val copied = downloadItem.copy(count = remaining)
                                                copied.type = hint.type
                                                remainingItem = copied
                                            }
                                            continue
                                        }
                                        items.add(downloadItem)
                                    }
                                    if (remainingItem != null) {
                                        items.add(remainingItem)
                                    }
                                    // A one-chapter option at the current price is put first when
                                    // no option already has count 1, unless hint.type is 4; its
                                    // flag is 0 when original and real price match, else 1.
                                    if (items.firstOrNull { it.count == 1 } == null && hint.type != 4) {
                                        items.add(
                                            0,
                                            ChapterDownloadItem(
                                                1, detail.name, detail.name, 1, hint.discount, hint.discountText,
                                                if (hint.originalPrice == hint.realPrice) 0 else 1,
                                                hint.originalPrice, hint.realPrice, hint.discountText, detail.id
                                            )
                                        )
                                    }
                                    // The rebuilt option list replaces the list in a copy of the
                                    // fetched DownloadList.
                                    BatchUnlockChapterItem(
                                        id, first.prevId, first.nextId, first.balance, hint,
                                        pair.second.copy(data = items), detail.name, text, chapterCount
                                    )
                                } else {
                                    LockedChapterItem(
                                        id, first.prevId, first.nextId, first.balance, hint,
                                        detail.name, text, chapterCount
                                    )
                                }
                            } else {
                                // Without an unlock hint the event is still sent, carrying a null
                                // item.
                                null
                            }
                            ReaderChapterEvent(id, -1, direction, false, item)
                        }
                    } else {
                        val item = if (hint != null) {
                            RestrictedChapterItem(id, first.prevId, first.nextId, detail.name, text, chapterCount)
                        } else {
                            null
                        }
                        ReaderChapterEvent(id, -1, direction, false, item)
                    }
                    chapterLoadSubject.onNext(event)
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Each successful load is pushed to bookSubject, which the cover pages and getReadChapterId
     * read.
     */
    private fun getBook(): Single<BookWithReadLog> {
        return bookRepository.getBook(bookId).doOnSuccess { bookSubject.onNext(it) }
    }

    /**
     * The zip waits for all three loads; the id and reserve loads turn errors into true, so only a
     * failed book load reaches doOnError and sets the error state.
     */
    fun prepare() {
        val prepare = Single.zip(
            getBook(),
            requestSubscribeIds(),
            getReserveChapter(),
            Function3 { book: BookWithReadLog, _: Boolean, _: Boolean ->
                val info = book.book
                // The combiner runs after requestSubscribeIds has set vipExpireTime, so
                // isVipActive sees fresh data; canUse is true only for a non-free book without
                // active VIP.
                val canUse = !info.isFree && !isVipActive()
                canUseSubject.onNext(canUse)
                chapterCount = info.chapterCount
                isReserved = info.isFree
                // A book with no read log starts from a default ReadLog.
                book.readLog ?: ReadLog()
            }
        )
            .flatMap { readLog ->
                val initial = initialChapterId
                // E.g. initial 12 opens 12 at position 0; initial 0 with a log at chapter 7,
                // position 350 opens 7 at 350; if both are 0, the 0 becomes -1, the cover.
                val chapterId = if (initial > 0 || readLog.chapterId <= 0) initial else readLog.chapterId
                val position = if (initial <= 0) readLog.position else 0
                requestChapter(if (chapterId == 0) -1 else chapterId, readLog.autoSubscribe, position, 0)
            }
            .doOnError {
                val code = ExceptionTransform.toResolvedError(it).code
                val desc = ExceptionTransform.toResolvedError(it).desc
                stateSubject.onNext(ResourceState.Error(code, desc))
            }
            .doOnSuccess { chapter ->
                clearChapterState(false)
                // The cover and other chapter types skip the cloud read log check.
                if (chapter is ContentChapter) {
                    requestReadLogFromCloud(chapter.chapterDetail.id)
                } else if (chapter is LockedChapter) {
                    requestReadLogFromCloud(chapter.chapterDetail.id)
                }
            }
            .flatMapCompletable {
                // VIP info is only observed after the first chapter opened, in the same step that
                // records read history.
                subscribeVipInfo()
                bookRepository.addReadHistory(bookId).subscribeOn(Schedulers.io())
            }
            .subscribe()
        disposables.add(prepare)
    }

    private fun subscribeVipInfo() {
        val disposable = userRepository.getUserVIPDetailInfo().map { it as VipInfo }
            .doOnNext { unlockSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Drops every subscription and all three caches, then wires the streams again like init,
     * except that observeCachedChapterIds and the one-minute timer are not restarted.
     */
    fun reload() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        paragraphCommentCache.evictAll()
        downloadCache.evictAll()
        stateSubject.onNext(ResourceState.Loading)
        chapterAction()
        prepare()
        observeBookExtension()
        observeSubscribeIds()
        observeAutoSubscribe()
        observeCatalog()
        requestBookmark()
        requestBookFreeInfo()
        observeBookInHistory()
        getAllComments()
        requestSimilarRecommendBook()
        observeShieldList()
    }

    /**
     * Clears the chapter and download caches but keeps paragraph comment counts, reloads the book,
     * ids and reserve list, then after a 20 ms delay opens the chapter at position 0.
     */
    fun refreshChapter(chapterId: Int, autoSubscribe: Boolean) {
        chapterCache.evictAll()
        downloadCache.evictAll()
        val disposable = Single.zip(
            getBook(),
            requestSubscribeIds(),
            getReserveChapter(),
            Function3 { book: BookWithReadLog, _: Boolean, _: Boolean ->
                chapterCount = book.book.chapterCount
                isReserved = book.book.isFree
                book
            }
        )
            .delay(20L, TimeUnit.MILLISECONDS)
            .flatMap { requestChapter(chapterId, autoSubscribe, 0, 0) }
            .doOnError {
                val code = ExceptionTransform.toResolvedError(it).code
                val desc = ExceptionTransform.toResolvedError(it).desc
                stateSubject.onNext(ResourceState.Error(code, desc))
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun requestBookFreeInfo() {
        disposables.add(
            bookRepository.getBookFreeInfo(bookId)
                .doOnSuccess { freeInfoSubject.onNext(it) }
                .subscribe()
        )
    }

    /**
     * The user id is read once here, so the stream keeps following that user until it is set up
     * again.
     */
    fun requestBookmark() {
        val userId = RepositoryProvider.getUserId()
        val disposable = bookmarkRepository.observeBookmarks(bookId, userId)
            .subscribeOn(Schedulers.io())
            .doOnNext { bookmarks ->
                if (bookmarks.isEmpty()) {
                    bookmarkSubject.onNext(Resource(ResourceState.Empty, null))
                } else {
                    bookmarkSubject.onNext(Resource(ResourceState.Success, bookmarks))
                }
            }
            .doOnError { error ->
                val code = ExceptionTransform.toResolvedError(error).code
                val desc = ExceptionTransform.toResolvedError(error).desc
                bookmarkSubject.onNext(Resource(ResourceState.Error(code, desc), null))
            }
            .subscribe()
        disposables.add(disposable)
    }

    /** Bookmarks a spot (start to end) in a chapter, with the chapter's title and a line of its text. */
    fun addBookmark(chapterId: Int, start: Int, end: Int, chapterTitle: String, markDesc: String) {
        disposables.add(Completable.fromAction(InsertNoteRunnable(this, chapterId, start, end, chapterTitle, markDesc)).subscribeOn(Schedulers.io()).subscribe())
    }

    fun deleteBookmark(bookmarkId: Int) {
        disposables.add(Completable.fromAction(ModelActionRunnable(this, bookmarkId)).subscribeOn(Schedulers.io()).subscribe())
    }

    /** Reports the chapter shown for a reason; 0 is the report dialog closed without one, which reports nothing. */
    fun reportChapter(reason: Int) {
        // Negative reasons return here as well.
        if (reason <= 0) return
        disposables.add(
            reportRepository.reportChapter(bookId, mCurrentChapter.chapterId, reason)
                .map(BookReaderViewModelReportChapterReportChapter1)
                .onErrorReturn { Resource(ResourceState.Error(ExceptionTransform.toResolvedError(it).code, ExceptionTransform.toResolvedError(it).desc), null) }
                .subscribe(BookReaderViewModelReportChapterReportChapter3(this))
        )
    }

    /**
     * The catalog is marked Loading before the refresh request, so observers see Loading until
     * observeCatalog emits the result.
     */
    fun clearChapterState(clear: Boolean) {
        chapterListSubject.onNext(Resource(ResourceState.Loading, null))
        subscribeRefreshSubject.onNext(clear || isAutoBuyEnabled)
    }

    fun requestSimilarRecommendBook() {
        disposables.add(
            bookRepository.getSimilarBooks(bookId, 9)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { similarBookSubject.onNext(it) }
                .subscribe()
        )
    }

    /**
     * Guests get true at once; for signed-in users errors also become true, so callers zipping
     * this Single never fail because of it. allSubscribed is overwritten here, so it can go back
     * to false.
     */
    fun requestSubscribeIds(): Single<Boolean> {
        if (RepositoryProvider.getUserId() <= 0) {
            return Single.just(true)
        }
        return bookRepository.getSubscriptionChapterIds(bookId)
            .doOnSuccess {
                subscribedChapterIds.addAll(it.ids.toList())
                subscribeIdsUpdatedSubject.onNext(Unit)
                vipExpireTime = it.expireTime
                allSubscribed = it.permanent
            }
            .map { true }
            .onErrorReturnItem(true)
    }

    /**
     * Success is always reported; errors are reported only when the call was not automatic.
     */
    fun subscribeBook(isAuto: Boolean) {
        val disposable = bookRepository.subscribeChapters(bookId, intArrayOf(1))
            .compose(CompletableErrorResolver())
            .doOnComplete { subscribeResultSubject.onNext(Resource(ResourceState.Success, true)) }
            .doOnError {
                if (!isAuto) {
                    val code = ExceptionTransform.toResolvedError(it).code
                    val desc = ExceptionTransform.toResolvedError(it).desc
                    subscribeResultSubject.onNext(Resource(ResourceState.Error(code, desc), false))
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * E.g. cached {"3": 2} and paragraph 3 becomes {"3": 3} before saving; with no cached map,
     * {"3": 1} is saved but nothing is cached, so completion emits nothing.
     */
    fun increaseParagraphCommentCount(chapterId: Int, paragraph: Int) {
        val counts: Map<String, Int>
        val cached = paragraphCommentCache.get(chapterId)
        if (cached != null) {
            val count = cached[paragraph.toString()]
            if (count == null) {
                cached[paragraph.toString()] = 1
            } else {
                cached[paragraph.toString()] = count + 1
            }
            counts = cached
        } else {
            counts = mapOf(paragraph.toString() to 1)
        }
        val disposable = bookRepository.saveParagraphCommentCount(bookId, chapterId, counts)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                paragraphCommentCache.get(chapterId)?.let {
                    paragraphCommentSubject.onNext(Pair(chapterId, it))
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /** Unlocks [count] locked chapters from the open one on with the balance, then opens it again. */
    fun subscribeChapters(count: Int) {
        val current = mCurrentChapter.chapterId
        // E.g. count 3 from chapter 10 with 11 already subscribed picks 10, 12, 13; no match, an
        // empty catalog or a chapter not in it fall back to the current id alone.
        val ids = chapterListSubject.value?.data.orEmpty().dropWhile { it.id != current }
            .filter { it.vip == 1 && !subscribedChapterIds.contains(it.id) }.take(count).map { it.id }
            .ifEmpty { listOf(current) }.toIntArray()
        val disposable = bookRepository.subscribeChapters(bookId, ids)
            .compose(CompletableErrorResolver())
            .doOnComplete {
                // Ids are added locally before the refresh so getChapterAndBatchSub treats them as
                // subscribed right away.
                subscribedChapterIds.addAll(ids.toList())
                refreshChapter(current, false)
            }
            .doOnError {
                val error = ExceptionTransform.toResolvedError(it)
                // The error is reported, then onErrorComplete ends the stream quietly.
                subscribeResultSubject.onNext(Resource(ResourceState.Error(error.code, error.desc), false))
            }
            .onErrorComplete()
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        downloadCache.evictAll()
        paragraphCommentCache.evictAll()
    }

    /**
     * Each value is stored in autoSubscribe, which chapter requests and the batch-offer check
     * read, and is saved for the book on the io thread.
     */
    fun observeAutoSubscribe() {
        val disposable = autoSubscribeSubject
            .observeOn(Schedulers.io())
            .doOnNext {
                autoSubscribe = it
                bookRepository.saveAutoSubscribe(bookId, it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Errors become Resource errors inside flatMapSingle, so a failed load does not end the
     * catalog stream.
     */
    fun observeCatalog() {
        val disposable = subscribeRefreshSubject
            .flatMapSingle { refresh ->
                bookRepository.getChapterList(bookId, refresh)
                    .map { Resource(if (it.isEmpty()) ResourceState.Empty else ResourceState.Success, it) }
                    .onErrorReturn {
                        val code = ExceptionTransform.toResolvedError(it).code
                        val desc = ExceptionTransform.toResolvedError(it).desc
                        Resource(ResourceState.Error(code, desc), null)
                    }
            }
            .doOnNext { resource ->
                val chapters = resource.data
                if (chapters != null) {
                    currentCatalogIndex = chapters.lastOrNull()?.id
                    synchronized(this) {
                        pendingChapterIds.clear()
                        // Filled before chapterListSubject emits, so observers of the catalog
                        // already get neighbour ids from getPrevAndNextChapterIds.
                        chapters.mapTo(pendingChapterIds) { it.id }
                    }
                }
                chapterListSubject.onNext(resource)
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun getBookInfo(): Book? = bookSubject.value?.book

    fun relationBook(): BookEndRelation? = similarBookSubject.value

    /**
     * First catalog chapter id when the catalog is loaded, else the read log's firstChapterId,
     * else 0.
     */
    fun getReadChapterId(): Int {
        if (pendingChapterIds.isNotEmpty()) {
            return pendingChapterIds.first()
        }
        return bookSubject.value?.readLog?.firstChapterId ?: 0
    }

    fun getAllComments() {
        disposables.add(
            commentRepository.getNewComments(bookId, 0, 1, 1, null, null)
                .doOnSuccess { recommendSubject.onNext(Resource(ResourceState.Success, it as CommentPage)) }
                .subscribe()
        )
    }

    fun getReaderConfig(): ReaderConfig? = extensionStateSubject.value

    /**
     * Returns the chapter with its batch-unlock options; before any fetch it may push a
     * PlaceholderChapterModel page so the reader has something to show.
     */
    fun getChapterAndBatchSub(
        chapterId: Int,
        direction: Int,
        forceSubscribe: Boolean,
        isPreload: Boolean
    ): Single<Pair<ReaderChapter, DownloadList>> {
        val cachedChapter = chapterCache.get(chapterId)
        // A chapter not in the catalog has null vip and is treated as paid when deciding on batch
        // offers.
        val vip = chapterListSubject.value?.data?.firstOrNull { it.id == chapterId }?.vip
        // Batch unlock options are only offered for unsubscribed, paid chapters
        val showBatch = RepositoryProvider.isBatchSubscribeEnabled() &&
            !subscribedChapterIds.contains(chapterId) &&
            (vip == null || vip == 1) &&
            chapterId != 0 &&
            !autoSubscribe
        val cachedDownloadList = downloadCache.get(chapterId.toString())
        val detail = cachedChapter?.detail
        // A cached chapter with content only gets a placeholder when batch options still have to
        // be loaded.
        if (detail != null && !detail.content.isBlank()) {
            if (showBatch && cachedDownloadList == null) {
                chapterLoadSubject.onNext(
                    ReaderChapterEvent(
                        chapterId, -1, direction, isPreload,
                        PlaceholderChapterModel(chapterId, cachedChapter.prevId, cachedChapter.nextId)
                    )
                )
            }
        } else {
            var prevId = cachedChapter?.prevId
            var nextId = cachedChapter?.nextId
            // Each missing neighbour id is looked up in the catalog separately.
            if (cachedChapter?.prevId == null) {
                prevId = getPrevAndNextChapterIds(chapterId).first
            }
            if (cachedChapter?.nextId == null) {
                nextId = getPrevAndNextChapterIds(chapterId).second
            }
            val loadingChapter = LoadingChapter(chapterId, prevId, bookId.toString(), nextId)
            // Only direction 0 makes the placeholder current; neighbour loads leave the current
            // chapter alone.
            if (direction == 0) {
                mCurrentChapter = loadingChapter
            }
            chapterCache.put(chapterId, loadingChapter)
            chapterLoadSubject.onNext(
                ReaderChapterEvent(chapterId, -1, direction, isPreload, PlaceholderChapterModel(chapterId, prevId, nextId))
            )
        }
        val chapter = chapterCache.get(chapterId)
        // A fetched chapter overwrites the placeholder in the cache; the fourth argument is true
        // unless the book is fully subscribed or this id is known to be.
        val chapterSingle: Single<ReaderChapter> = if (chapter?.detail != null && initialChapterId > 0) {
            Single.just(chapter)
        } else {
            bookRepository.getChapter(
                bookId,
                chapterId,
                forceSubscribe || autoSubscribe,
                !(allSubscribed || subscribedChapterIds.contains(chapterId)),
                false,
                true
            ).map {
                chapterCache.put(chapterId, it)
                it
            }
        }
        // With batch offers off the list is empty; a failed fetch also falls back to an empty
        // list, so only a failed chapter fetch fails the zip.
        val downloadSingle: Single<DownloadList> = if (!showBatch) {
            Single.just(DownloadList(emptyList(), 0, 0, 0))
        } else if (cachedDownloadList != null) {
            Single.just(cachedDownloadList)
        } else {
            bookRepository.getChapterDownloadList(bookId, chapterId)
                .doOnSuccess { downloadCache.put(chapterId.toString(), it) }
                .onErrorReturnItem(DownloadList(emptyList(), 0, 0, 0))
        }
        return Single.zip(
            chapterSingle,
            downloadSingle,
            BiFunction { chapterResult: ReaderChapter, downloadList: DownloadList -> Pair(chapterResult, downloadList) }
        )
    }

    /**
     * The Long position is narrowed to Int.
     */
    fun loadChapter(position: Long, chapterId: Int, autoSubscribe: Boolean) {
        disposables.add(requestChapter(chapterId, autoSubscribe, position.toInt(), 0).subscribe())
    }

    /**
     * Like requestSubscribeIds, guests and errors both yield true.
     */
    fun getReserveChapter(): Single<Boolean> {
        if (RepositoryProvider.getUserId() <= 0) {
            return Single.just(true)
        }
        return bookRepository.getReserveChapters(bookId)
            .doOnSuccess { page ->
                if (page.data.isNotEmpty()) {
                    reserveChapters.clear()
                    for (reserveChapter in page.data) {
                        reserveChapters[reserveChapter.chapterId] = reserveChapter
                    }
                }
            }
            .map { true }
            .onErrorReturnItem(true)
    }

    fun getTextFontType(): TextFontType {
        // 1 maps to LATO, 2 to LIBRE; the default 0 and any other value give SYSTEM.
        val fontType = settingsRepository.store.cache.getInt(0, "reader_text_font_type")
        return when (fontType) {
            1 -> TextFontType.LATO
            2 -> TextFontType.LIBRE
            else -> TextFontType.SYSTEM
        }
    }

    /**
     * Any expire time at or below the current second, including the initial 0, counts as inactive.
     */
    fun isVipActive() = vipExpireTime > System.currentTimeMillis() / 1000

    /**
     * True when the current chapter is paid and has no previous chapter or a free previous one;
     * false while detail is null.
     */
    fun isFirstVipChapter(): Boolean {
        if (mCurrentChapter.detail?.vip == 1) {
            if (mCurrentChapter.detail?.prevChapter == null) {
                return true
            }
            if (mCurrentChapter.detail?.prevChapter?.vip == 0) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the catalog: for vip flags [0, 0, 1, 1], the chapter at index 2 is first locked and
     * index 3 is not; false without a catalog or for an absent id.
     */
    fun isFirstLocked(chapterId: Int): Boolean {
        val chapters = chapterListSubject.value?.data ?: return false
        val chapterIndex = chapters.indexOfFirst { it.id == chapterId }
        return chapterIndex >= 0 &&
            chapters[chapterIndex].vip == 1 &&
            (chapterIndex == 0 || chapters[chapterIndex - 1].vip == 0)
    }

    /**
     * True only when the current chapter is free and its next chapter is paid.
     */
    fun isLastFreeChapter(): Boolean {
        if (mCurrentChapter.detail?.vip == 0) {
            if (mCurrentChapter.detail?.nextChapter?.vip == 1) {
                return true
            }
        }
        return false
    }

    /**
     * A mutable copy is cached so increaseParagraphCommentCount can edit it, while the repository
     * map itself is emitted.
     */
    fun loadParagraphComments(chapterId: Int) {
        disposables.add(
            bookRepository.getChapterIndexMap(bookId, chapterId)
                .doOnSuccess {
                    paragraphCommentCache.put(chapterId, it.toMutableMap())
                    paragraphCommentSubject.onNext(Pair(chapterId, it))
                }
                .subscribe()
        )
    }

    /**
     * E.g. known {1, 2} and an emitted list [2, 3] adds 3 and emits [3]; a list with nothing new
     * emits nothing.
     */
    fun observeShieldList() {
        val disposable = userRepository.rxBookShieldList(bookId).map { @Suppress("UNCHECKED_CAST") (it as List<Int>) }
            .doOnNext { ids ->
                if (ids != null) {
                    val newIds = ids.filter { !shieldedIds.contains(it) }
                    if (newIds.isNotEmpty()) {
                        shieldedIds.addAll(newIds)
                        shieldedIdsSubject.onNext(newIds)
                    }
                }
            }
            .subscribe()
        disposables.addAll(disposable)
    }

    /**
     * Disposes the previous stream first so repeated calls keep one subscription; permanent only
     * ever sets allSubscribed to true here.
     */
    fun observeSubscribeIds() {
        subscribeIdsDisposable?.dispose()
        subscribeIdsDisposable = bookRepository.observeSubscribeIds(bookId)
            .doOnNext {
                subscribedChapterIds.addAll(it.ids.toList())
                if (it.permanent) {
                    allSubscribed = true
                }
                subscribeIdsUpdatedSubject.onNext(Unit)
            }
            .subscribe()
    }

    /**
     * Emits whether the book has any extensions and keeps the same flag in hasBookExtension.
     */
    fun observeBookExtension() {
        disposables.add(
            shelfRepository.observeBookExtensions(bookId)
                .doOnNext {
                    hasExtensionSubject.onNext(it.isNotEmpty())
                    hasBookExtension = it.isNotEmpty()
                }
                .subscribe()
        )
    }

    /**
     * Any emission marks the book as in history; the flag is never reset here.
     */
    fun observeBookInHistory() {
        disposables.add(
            bookRepository.observeHistoryBook(bookId)
                .doOnNext { bookInHistory = true }
                .subscribe()
        )
    }

    @Synchronized
    fun getPrevAndNextChapterIds(chapterId: Int): Pair<Int?, Int?> {
        var prevId: Int? = null
        var nextId: Int? = null
        if (pendingChapterIds.isNotEmpty()) {
            if (chapterId == -1) {
                return Pair(null, pendingChapterIds.first())
            }
            val index = pendingChapterIds.indexOf(if (chapterId == 0) pendingChapterIds.first() else chapterId)
            if (index >= 0) {
                // The first chapter's previous id is -1, which requestChapter treats as the cover.
                prevId = if (index == 0) -1 else pendingChapterIds.elementAt(index - 1)
                if (index < pendingChapterIds.size - 1) {
                    nextId = pendingChapterIds.elementAt(index + 1)
                }
            }
        }
        return Pair(prevId, nextId)
    }

    /**
     * Lets the ViewModel provider build the reader with its book and starting chapter ids.
     */
    class Factory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BookReaderViewModel(bookId, chapterId) as T
        }
    }
}
