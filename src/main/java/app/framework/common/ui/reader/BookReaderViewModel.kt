/*
 * Drives a book reader screen: it loads book data, subscription state, shielded chapter ids and
 * chapter content through RxJava chains, and pushes the results into subjects that the UI
 * observes. Construction first starts long-lived subscriptions (subscribed ids, the auto-subscribe
 * toggle, catalog requests, bookmarks, shield list) and then runs prepare. prepare zips book,
 * subscription and shield data, picks a start chapter and calls requestChapter. requestChapter
 * turns each ChapterResult into a ChapterLoadResult on readerStatePublisher and updates
 * mCurrentChapter, lockedChapter and the load state. getChapter reads the shared sets and flags
 * (allSubscribeIds, isSubscribeAll, shieldIds, autoSubscribe) on every fetch, and the collected
 * disposables let refresh and onCleared tear everything down.
 */
package app.framework.common.ui.reader

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider

import chapter.ChapterError
import chapter.ChapterResult
import chapter.ChapterSuccess

import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.BookshelfDataRepository
import com.elritix.data.SettingsDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.ChapterDetail

import group.deny.app.reader.ChapterLoadResult
import group.deny.app.reader.ChapterSelection
import group.deny.app.reader.ChapterUnlockInfo
import group.deny.goodbook.common.config.resolveError

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import model.BookEntity
import model.BookExtra
import model.BookFreeInfo
import app.model.Bookmark
import model.CatalogChapter
import app.model.ReadLog
import model.ReportResult

import repository.BookRepository
import repository.SettingsRepository

import state.LoadState
import resource.Resource

import subscription.SubscribeInfoState

/**
 * Holds reader state for one book; currentChapterId is mutable because every loaded or locked
 * chapter overwrites it, so a later prepare or refreshChapter starts from the last chapter shown
 * rather than the one passed in.
 */
class BookReaderViewModel(
    val bookId: Int,
    var currentChapterId: Int,
    bookRepository: BookDataRepository,
    settingsRepository: SettingsDataRepository
) : ViewModel() {

    /**
     * The constructor takes the concrete data repositories but stores them under the
     * BookRepository and SettingsRepository types, so the rest of the class only calls members of
     * those types.
     */
    val bookRepository: BookRepository = bookRepository
    val settingsRepository: SettingsRepository = settingsRepository

    /**
     * lateinit, so isFirstLocked and hasLockedNextChapter throw
     * UninitializedPropertyAccessException if they run before requestChapter has produced a
     * success or a 5002, 9006 or 9008 error.
     */
    lateinit var mCurrentChapter: ChapterDetail
    //之前成功加载过的章节
    var loadedChapter: ChapterDetail? = null
    //空内容
    var contentEmpty: Boolean = false
    //锁定章节
    var lockedChapter: ChapterDetail? = null
    //是否有关联的附加书籍
    var hasBookExtension: Boolean = false
    //订阅id
    val allSubscribeIds = LinkedHashSet<Int>()
    /**
     * Kept outside disposables so observeSubscribeIds can dispose and replace only this
     * subscription without touching the others.
     */
    var subscribeIdsDisposable: Disposable? = null

    /**
     * Set by requestSubscribeIds from the fetched flag and set to true by observeSubscribeIds;
     * when true, getChapter treats every chapter as already subscribed.
     */
    var isSubscribeAll: Boolean = false
    /**
     * Compared in seconds against System.currentTimeMillis() / 1000 in prepare and refreshChapter,
     * so the value is treated as epoch seconds.
     */
    var expireTime: Long = 0

    //是否自动订阅
    var autoSubscribe: Boolean = false
    //book price changed
    var bookPriceChanged: Boolean = false

    /**
     * Copied from the book info in prepare and passed as HelpInfo in every ChapterSelection built
     * here.
     */
    var chapterPosition = 0

    /**
     * These repositories come from RepositoryProvider rather than the constructor, so the factory
     * cannot swap them.
     */
    val reportRepository: BookReportDataRepository = RepositoryProvider.provideBookReportRepository()

    val chapterCacheRepository: BookmarkDataRepository = BookmarkDataRepository(RepositoryProvider.store)

    val extensionRepository: BookshelfDataRepository = RepositoryProvider.provideBookshelfRepository()

    val userRepository: UserDataRepository = RepositoryProvider.provideUserRepository()

    // book entity
    val bookEntityPublisher = BehaviorSubject.create<BookEntity>()

    // catalog
    val catalogPublisher = BehaviorSubject.create<Resource<List<CatalogChapter>>>()
    // 已缓存到本地的章节集合
    val cachedChapterPublisher = BehaviorSubject.create<Set<String>>()
    /**
     * Each value pushed here is saved as autoSubscribe and persisted by autoSubscribeAction; the
     * 9006 branch of requestChapter pushes false into it.
     */
    val loadingPublisher = PublishSubject.create<Boolean>()
    // 目录请求
    val catalogRequestPublisher = PublishSubject.create<Boolean>()
    // report result
    val reportResultPublisher = BehaviorSubject.create<Resource<ReportResult>>()
    // 已屏蔽的章节 Ids
    val shieldIdsPublisher = PublishSubject.create<List<Int>>()
    /**
     * Carries no data; it only signals that allSubscribeIds or isSubscribeAll may have changed,
     * and observers read those fields themselves.
     */
    val subscribeIdsPublisher = PublishSubject.create<Unit>()

    // 章节缓存
    val chapterCache = LruCache<String, ChapterSuccess>(5)
    // 评论缓存
    val commentCache = LruCache<Int, MutableMap<String, Int>>(5)

    /**
     * The BehaviorSubjects below replay their latest value to a new subscriber, so a UI that
     * subscribes late still gets the current state; the PublishSubjects deliver only to
     * subscribers present at emission time.
     */
    val readLogPublisher = BehaviorSubject.create<ReadLog>()
    val subscribeInfoPublisher = BehaviorSubject.create<SubscribeInfoState>()
    val readerStatePublisher = BehaviorSubject.create<ChapterLoadResult>()
    val commentsPublisher = BehaviorSubject.create<Pair<Int, Map<String, Int>>>()
    val loadStatePublisher = BehaviorSubject.create<LoadState>()
    // 书籍免费信息
    val bookFreeInfoPublisher = BehaviorSubject.create<BookFreeInfo>()
    val canPreviewPublisher = PublishSubject.create<Resource<Boolean>>()
    val autoPlayPublisher = PublishSubject.create<Boolean>()
    //Bookmark
    val bookmarkPublisher = BehaviorSubject.create<Resource<List<Bookmark>>>()

    /**
     * Both subscriptions started here and those restarted by refresh go into this container;
     * clear() disposes them but leaves the container usable, which refresh relies on.
     */
    val disposables = CompositeDisposable()
    val shieldPublisher = PublishSubject.create<Boolean>()
    /**
     * Stays -1 until the first catalog load succeeds, after which it holds the number of catalog
     * chapters with vip == 1.
     */
    var vipChapterCount = -1

    val bookExtensionPublisher: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    /**
     * Only grows; requestChapter adds the id of each chapter that loaded successfully.
     */
    val loadedChapterIds = LinkedHashSet<Int>()

    /**
     * Filled both by requestShieldList and by observeShieldList; getChapter, preloadChapter and
     * requestChapter use membership here to mark a chapter shielded and blank its content.
     */
    val shieldIds = LinkedHashSet<Int>()

    val purchasedChapterPublisher = PublishSubject.create<ChapterSuccess>()

    /**
     * Builds the view model with the book and settings repositories from RepositoryProvider; the
     * unchecked cast assumes the requested modelClass is BookReaderViewModel.
     */
    class ViewModelFactory(
        val bookId: Int,
        val chapterId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val bookRepository = RepositoryProvider.provideBookRepository()
            val settingsRepository = RepositoryProvider.provideSettingsRepository()

            return BookReaderViewModel(bookId, chapterId, bookRepository, settingsRepository) as T
        }
    }

    /**
     * Pushes LoadingStatus first so observers start in the loading state before any request
     * finishes.
     */
    init {
        loadStatePublisher.onNext(LoadState.LoadingStatus)

        // These subscribe to loadingPublisher and catalogRequestPublisher before prepare runs,
        // because a PublishSubject drops values sent while it has no subscriber, and prepare's
        // chain later emits into catalogRequestPublisher.
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()

        // 书籍已缓存的章节
        val dis = bookRepository.observeCachedChapterIds(bookId)
            .doOnNext { cachedChapterPublisher.onNext(it) }
            .onErrorReturnItem(emptySet())
            .subscribe()
        // onErrorReturnItem ends the stream with an empty set on failure, so a storage error
        // reaches cachedChapterPublisher as no cached chapters instead of an unhandled error.
        disposables.add(dis)

        prepare()
        requestBookFreeInfo()

        val timer = Observable.timer(60L, TimeUnit.SECONDS)
            .doOnNext { }
            .subscribe()
        disposables.add(timer)

        observerBookExtension()
        requestBookmark()
        observeShieldList()

    }

    /**
     * Completion emits true on shieldPublisher; an error emits false only when resolveError maps
     * it to code -3, and any other error emits nothing.
     */
    fun addToBookshelf() {
        val disposable = extensionRepository.addBook(bookId)
            .subscribeOn(Schedulers.io())
            .doOnError {
                if (resolveError(it).code == -3) {
                    shieldPublisher.onNext(false)
                }
            }
            .doOnComplete {
                shieldPublisher.onNext(true)
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Runs on the io scheduler because setAutoSubscribe writes through the repository on each
     * toggle.
     */
    fun autoSubscribeAction() {
        disposables.add(
            loadingPublisher
                .observeOn(Schedulers.io())
                .doOnNext {
                    this.autoSubscribe = it
                    this.bookRepository.setAutoSubscribe(bookId, it)
                }
                .subscribe()
        )
    }

    /**
     * flatMapSingle starts one getCatalog request per boolean sent to catalogRequestPublisher;
     * onErrorReturn converts a failure into an ErrorState resource so a single failed request does
     * not terminate the subject subscription.
     */
    fun catalogAction() {
        val disposable = catalogRequestPublisher
            .flatMapSingle { isBookDetailRequest ->
                bookRepository.getCatalog(bookId, isBookDetailRequest)
                    .doOnSuccess { chapters ->
                        val vipCount = chapters.count { it.vip == 1 }
                        // Recounted on every successful load; for example, a catalog of 10
                        // chapters where 4 have vip == 1 sets vipChapterCount to 4.
                        vipChapterCount = vipCount
                    }
                    .map { chapters ->
                        Resource<List<CatalogChapter>>(LoadState.SuccessStatus, chapters)
                    }
                    .onErrorReturn { error ->
                        val resolved = resolveError(error)
                        // The error resource carries null data, so observers must read the
                        // LoadState before touching the list.
                        Resource<List<CatalogChapter>>(LoadState.ErrorState(resolved.code, resolved.desc), null)
                    }
            }
            .doOnNext { catalogPublisher.onNext(it) }
            .subscribe()

        disposables.add(disposable)
    }

    /**
     * Returns null until getBook has emitted into bookEntityPublisher.
     */
    fun getBookInfo(): app.model.Book? {
        return bookEntityPublisher.value?.book
    }

    /**
     * Serves a cached success immediately and skips the network; only ChapterSuccess is cached, so
     * a locked or failed chapter is requested again on every call.
     */
    fun getChapter(chapterId: Int, refresh: Boolean): Single<ChapterResult> {
        chapterCache.get(chapterId.toString())?.let { return Single.just(it) }
        val shielded = chapterId in shieldIds

        // A chapter needs a subscription unless the whole book is subscribed or its id is in
        // allSubscribeIds; for example, isSubscribeAll false and allSubscribeIds {3, 4} give true
        // for chapter 5 and false for chapter 4.
        val isNeedSubscribe = !(isSubscribeAll || chapterId in allSubscribeIds)

        return bookRepository.getChapterContent(
            bookId,
            chapterId,
            refresh || autoSubscribe,
            isNeedSubscribe,
            shielded
        ).map {
            // The repository's success flag decides the branch; on failure the code, message,
            // unlock hint and balance are copied into a ChapterError for requestChapter to route.
            if (it.success) {
                val data = ChapterSuccess(
                    id = bookId.toString(),
                    nativeChapterId = chapterId.toString(),
                    book = it.book,
                    purchased = it.purchased,
                    Chapter = it.chapter
                )
                // Stored before the purchased check, so a purchased chapter is cached and its next
                // request is served from the cache.
                chapterCache.put(chapterId.toString(), data)
                if (it.purchased) {
                    purchasedChapterPublisher.onNext(data)
                    // Runs inside map, so markChapterPurchased is called synchronously on whatever
                    // thread delivers the content.
                    bookRepository.markChapterPurchased(bookId, chapterId)
                }
                data
            } else {
                ChapterError(
                    id = bookId.toString(),
                    nativeChapterId = chapterId.toString(),
                    code = it.code,
                    desc = it.message,
                    Chapter = it.chapter,
                    shieldInfo = it.unlockHint,
                    bookInfo = it.balance
                )
            }
        }
    }

    /**
     * Converts the Long position with toInt, which wraps values beyond the Int range, and loads
     * with direction 0.
     */
    fun getCurrentChapter(position: Long, chapterId: Int, autoSubscribeAll: Boolean) {
        val disposable = requestChapter(chapterId, position.toInt(), 0, autoSubscribeAll)
            .doOnError {
                // resolveError is called twice on the same throwable, once for the code and once
                // for the description.
                loadStatePublisher.onNext(
                    LoadState.ErrorState(
                        resolveError(it).code,
                        resolveError(it).desc
                    )
                )
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * True only for a vip chapter that starts a paid run: either it has no previous chapter or the
     * previous one has vip == 0; for example, vip 1 after vip 0 gives true, and a vip 0 chapter
     * always gives false.
     */
    fun isFirstLocked(): Boolean {
        val chapter = mCurrentChapter
        return if (chapter.vip == 1) {
            chapter.prevChapter == null
                    || chapter.prevChapter?.vip == 0

        } else {
            false
        }
    }

    /**
     * True when the current chapter is free and the next one exists with vip == 1; a null
     * nextChapter compares as not equal to 1 and gives false.
     */
    fun hasLockedNextChapter(): Boolean {
        val chapter = mCurrentChapter
        return chapter.vip == 0
                && chapter.nextChapter?.vip == 1
    }

    /**
     * Stores a mutable copy so recordChapterRead can increment counts in place, then publishes the
     * chapter id with the counts.
     */
    fun loadParagraphComments(chapterId: Int) {
        val disposable = bookRepository.getParagraphCommentCounts(bookId, chapterId)
            .doOnSuccess {
                commentCache.put(chapterId, it.toMutableMap())
                commentsPublisher.onNext(chapterId to it)
            }.subscribe()
        disposables.add(disposable)
    }

    //获取章节屏蔽状态
    fun observeShieldList() {
        // Pushes only the ids not already in shieldIds, so shieldIdsPublisher carries the
        // difference and a repeated list emits nothing; a null list is ignored.
        val disposable = userRepository.observeShieldedChapterIds(bookId)
            .doOnNext { list ->
                if (list != null) {
                    val newIds = list.filter { !shieldIds.contains(it) }
                    if (newIds.isNotEmpty()) {
                        shieldIds.addAll(newIds)
                        shieldIdsPublisher.onNext(newIds)
                    }
                }
            }
            .subscribe()
        disposables.addAll(
            disposable
        )
    }

    /**
     * Disposes the previous subscription first so that repeated calls, such as from refresh, never
     * leave two observers writing allSubscribeIds.
     */
    fun observeSubscribeIds() {
        subscribeIdsDisposable?.dispose()
        subscribeIdsDisposable = bookRepository.observeSubscribedIds(bookId)
            .doOnNext {
                // Ids are added and never removed, so an id stays subscribed here until the view
                // model is recreated; isSubscribeAll is only ever raised to true in this path.
                allSubscribeIds.addAll(it.chapterIds.asList())

                if (it.isWholeSubscribed) { //是否订阅全本
                    isSubscribeAll = true
                }
                subscribeIdsPublisher.onNext(Unit)
            }
            .subscribe()
    }

    /**
     * A user id of 0 or less skips the network and succeeds at once; an error also maps to true,
     * so this source can never make the zip in prepare or refreshChapter fail.
     */
    fun requestSubscribeIds(): Single<Boolean> {
        if (RepositoryProvider.userId() <= 0) {
            return Single.just(true)
        }
        val dis = bookRepository.fetchSubscribedIds(bookId)
            .doOnSuccess {
                allSubscribeIds.addAll(it.chapterIds.asList())
                subscribeIdsPublisher.onNext(Unit)
                // Assigned in doOnSuccess, which runs before Single.zip calls its combiner, so the
                // combiner in prepare and refreshChapter reads the updated expireTime.
                expireTime = it.expireTime
                isSubscribeAll = it.isWholeSubscribed
            }
            .map { true }
            .onErrorReturnItem(true)
        return dis
    }

    /**
     * 上次阅读章节信息
     */
    private fun requestReadLogFromCloud(chapterId: Int) {
        // Only logged-in users have a cloud read log; the filter drops a log that points at the
        // chapter already opened, so readLogPublisher only receives a different last-read chapter.
        if (RepositoryProvider.userId() > 0) {
            val dis = bookRepository.getCloudReadLog(bookId)
                .filter { data -> data.chapterId != chapterId }
                .doOnSuccess {
                    readLogPublisher.onNext(it)
                }
                .subscribe()
            disposables.add(dis)
        }
    }

    /**
     * Increments the count for this paragraph in the cached map, or builds a one-entry map when
     * the chapter has no cached counts; for example, a cached {"3": 2} with sequence 3 becomes
     * {"3": 3}, while no cache gives {"3": 1}.
     */
    fun recordChapterRead(chapterId: Int, sequence: Int) {
        val cache = commentCache.get(chapterId)
        val currentCache = if (cache != null) {
            val count = cache[sequence.toString()]
            if (count == null) {
                cache.apply { put(sequence.toString(), 1) }
            } else {
                cache.apply { put(sequence.toString(), count + 1) }
            }
        } else {
            // This map is not put into commentCache; the cache is refilled only when
            // loadParagraphComments runs after the save completes.
            mapOf(sequence.toString() to 1)
        }
        val disposable =
            bookRepository.saveParagraphCommentCounts(bookId, chapterId, currentCache)
                .doOnComplete {
                    loadParagraphComments(chapterId)
                }
                .subscribe()

        disposables.add(disposable)
    }

    /**
     * Disposes the subscribed-ids stream and every collected subscription and empties both LRU
     * caches, so no callback writes to the subjects after the view model is cleared.
     */
    override fun onCleared() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        commentCache.evictAll()
    }

    /**
     * Passes autoSubscribe as getChapter's refresh flag; the result is published with from = -1
     * and isSucc = false and does not change mCurrentChapter or currentChapterId, and a
     * ChapterError result is ignored.
     */
    fun preloadChapter(chapterId: Int, direction: Int) {
        val disposable = getChapter(chapterId, autoSubscribe)
            .observeOn(Schedulers.io())
            .doOnSuccess {
                when (it) {
                    is ChapterSuccess -> {
                        // Runs on the io scheduler after observeOn because it reads bookmarks from
                        // the local store; only the distinct bookmark positions are kept.
                        val ids = chapterCacheRepository.getChapterBookmarks(
                            chapterId,
                            bookId,
                            RepositoryProvider.userId()
                        ).map { bookmark -> bookmark.position }
                        val currentCachedChapterIds = ArrayList(ids.distinct())
                        val isShieldBook = shieldIds.contains(chapterId)
                        val lastId = it.Chapter.id
                        val Chapter = ChapterSelection(
                            id = it.Chapter.id,
                            title = it.Chapter.name,
                            content = if (isShieldBook) "" else it.Chapter.content,
                            paragraphCommentEnabled = settingsRepository.isParagraphCommentEnabled(),
                            currentCachedChapterIds = currentCachedChapterIds,
                            isShieldBook = isShieldBook,
                            HelpInfo = chapterPosition
                        )

                        readerStatePublisher.onNext(
                            ChapterLoadResult(
                                chapterId = lastId,
                                from = -1,
                                direction = direction,
                                isSucc = false,
                                data = Chapter,
                                unlockInfo = null
                            )
                        )
                        loadParagraphComments(lastId)
                    }
                    else -> {

                    }
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Side effects run before the entity is emitted: autoSubscribe follows the book's extra,
     * bookPriceChanged is true when price differs from originalPrice, and contentEmpty is true
     * when readChapterTitle is empty.
     */
    private fun getBook(): Single<BookEntity> {
        return bookRepository.getBook(bookId)
            .doOnSuccess {
                autoSubscribe = it.extra.autoSubscribe
                bookPriceChanged = it.book.price != it.book.originalPrice
                contentEmpty = it.extra.readChapterTitle.isEmpty()
                bookEntityPublisher.onNext(it)
            }
    }

    /**
     * All three sources must succeed for the zip to emit; only getBook can fail it, because the
     * other two map errors to true, and that failure surfaces as an ErrorState through doOnError.
     */
    fun prepare() {
        val bookInfoObservable = getBook()

        val idsObservable = requestSubscribeIds()

        val batchInfoObservable = requestShieldList()
        val flowable = Single.zip(
            bookInfoObservable,
            idsObservable,
            batchInfoObservable,
            Function3<BookEntity, Boolean, Boolean, BookExtra> { book, _, _ ->
                val info = book.book
                // Reads as not locked when the book is free or the subscription expiry is still
                // ahead; for example, isFree false, expireTime 1000 and a current time of 900
                // seconds give expire true, so autoPlayPublisher receives false.
                val expire =
                    info.isFree || expireTime > System.currentTimeMillis() / 1000L
                chapterPosition = info.chapterPosition
                autoPlayPublisher.onNext(!expire)
                book.extra
            }
        )
            .delay(20L, TimeUnit.MILLISECONDS)
            .flatMap { settings ->
                val targetChapterId = if (currentChapterId > 0) {
                    // An explicit chapter id opens at position 0; otherwise the saved read chapter
                    // is used with its saved readPosition, and firstChapterId is used when
                    // readChapterId is 0 or less, e.g. currentChapterId 0 and readChapterId 12
                    // opens chapter 12 at readPosition.
                    currentChapterId
                } else when {
                    settings.readChapterId > 0 -> settings.readChapterId
                    else -> settings.firstChapterId
                }
                requestChapter(
                    targetChapterId,
                    if (currentChapterId > 0) 0 else settings.readPosition,
                    0, settings.autoSubscribe
                )
            }
            .doOnError {
                loadStatePublisher.onNext(
                    LoadState.ErrorState(
                        resolveError(it).code,
                        resolveError(it).desc
                    )
                )
            }
            .doOnSuccess { chapterResult: ChapterResult ->
                updateLoadingState(false)
                // Either outcome requests the cloud read log with the chapter id that was shown,
                // so a locked chapter also triggers the comparison.
                when (chapterResult) {
                    is ChapterSuccess -> {
                        requestReadLogFromCloud(chapterResult.Chapter.id)
                    }
                    is ChapterError -> {
                        requestReadLogFromCloud(chapterResult.Chapter.id)
                    }
                    else -> {

                    }
                }
            }
            .flatMapCompletable { bookRepository.updateReadTime(bookId) }

        // A single subscribe drives the whole chain, ending with updateReadTime as a Completable.
        disposables.add(flowable.subscribe())
    }

    /**
     * Follows the same order as init: clearing disposables and caches first means the later
     * prepare fetches chapters anew instead of serving cached content.
     */
    fun refresh() {
        subscribeIdsDisposable?.dispose()
        disposables.clear()
        chapterCache.evictAll()
        commentCache.evictAll()
        loadStatePublisher.onNext(LoadState.LoadingStatus)
        prepare()
        observeSubscribeIds()
        autoSubscribeAction()
        catalogAction()
        requestBookFreeInfo()
        observerBookExtension()
        requestBookmark()
        observeShieldList()
    }

    /**
     * Unlike prepare, this keeps the chapter cache, always passes settings.readPosition even when
     * currentChapterId is set, does not update chapterPosition and does not call
     * updateLoadingState.
     */
    fun refreshChapter() {
        val singleBook = getBook()

        val singleIds = requestSubscribeIds()
        val shieldIds = requestShieldList()
        val settings = Single.zip(
            singleBook,
            singleIds,
            shieldIds,
            Function3<BookEntity, Boolean, Boolean, BookExtra> { book, _, _ ->
                val info = book.book
                val expire =
                    info.isFree || expireTime > System.currentTimeMillis() / 1000L
                autoPlayPublisher.onNext(!expire)

                book.extra
            }
        ).delay(20L, TimeUnit.MILLISECONDS)

        // The lambda parameter shadows the outer settings Single, so settings inside refers to the
        // BookExtra emitted by the zip.
        val chapters = settings.flatMap { settings ->
            val targetChapterId = if (currentChapterId > 0) {
                currentChapterId
            } else when {
                settings.readChapterId > 0 -> settings.readChapterId
                else -> settings.firstChapterId
            }
            requestChapter(
                targetChapterId,
                settings.readPosition,
                0, settings.autoSubscribe
            )
        }.doOnError {
            loadStatePublisher.onNext(
                LoadState.ErrorState(
                    resolveError(it).code,
                    resolveError(it).desc
                )
            )
        }
        val disposable = chapters.subscribe()
        disposables.add(disposable)
    }

    // 查询书籍免费配置信息
    fun requestBookFreeInfo() {
        // Failures are not handled here, so bookFreeInfoPublisher simply keeps its previous value.
        val disposable = bookRepository.getBookFreeInfo(bookId)
            .doOnSuccess {
                bookFreeInfoPublisher.onNext(it)
            }.subscribe()

        disposables.add(disposable)
    }

    fun requestBookmark() {
        val disposable = chapterCacheRepository.observeBookmarks(bookId, RepositoryProvider.userId())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // An empty bookmark list becomes EmptyStatus with null data rather than a success
                // with an empty list.
                if (it.isEmpty()) {
                    bookmarkPublisher.onNext(Resource(LoadState.EmptyStatus, null))
                } else {
                    bookmarkPublisher.onNext(Resource(LoadState.SuccessStatus, it))
                }
            }
            .doOnError {
                val code = resolveError(it).code
                val desc = resolveError(it).desc
                bookmarkPublisher.onNext(Resource(LoadState.ErrorState(code, desc), null))
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Puts the catalog into a loading state, then asks catalogAction for a new load; the flag
     * passed on is true whenever the book price changed, even when success is false, as in
     * prepare.
     */
    fun updateLoadingState(success: Boolean) {
        catalogPublisher.onNext(Resource(LoadState.LoadingStatus, null))
        catalogRequestPublisher.onNext(success || bookPriceChanged)
    }

    // 请求章节
    fun requestChapter(chapterId: Int, position: Int, direction: Int, batchNum: Boolean): Single<ChapterResult> {
        return getChapter(chapterId, batchNum)
            .observeOn(Schedulers.io())
            .doOnSuccess {
                when (it) {
                    is ChapterSuccess -> {
                        val ids = chapterCacheRepository.getChapterBookmarks(
                            chapterId,
                            bookId,
                            RepositoryProvider.userId()
                        ).map { bookmark -> bookmark.position }
                        val currentCachedChapterIds = ArrayList(ids.distinct())
                        val isShieldBook = shieldIds.contains(chapterId)
                        //正常读取
                        val Chapter = it.Chapter

                        // A successful load updates both the chapter being read and the last
                        // successful chapter, and adds its id to loadedChapterIds.
                        mCurrentChapter = Chapter
                        loadedChapter = Chapter
                        loadedChapterIds.add(chapterId)
                        currentChapterId = Chapter.id

                        val readerState = ChapterLoadResult(
                            chapterId = Chapter.id,
                            from = position,
                            direction = direction,
                            isSucc = true,
                            data = ChapterSelection(
                                id = Chapter.id,
                                title = Chapter.name,
                                content = if (isShieldBook) "" else Chapter.content,
                                isFirstChapter = Chapter.prevChapter == null,
                                paragraphCommentEnabled = settingsRepository.isParagraphCommentEnabled(),
                                currentCachedChapterIds = currentCachedChapterIds,
                                isShieldBook = isShieldBook,
                                HelpInfo = chapterPosition
                            ),
                            unlockInfo = null
                        )
                        readerStatePublisher.onNext(readerState)
                        loadStatePublisher.onNext(LoadState.CompleteStatus)
                        loadParagraphComments(Chapter.id)
                    }

                    is ChapterError -> {
                        //加入锁
                        val Chapter = it.Chapter
                        // Every error, including the default branch, records the chapter as
                        // locked, while only the three known codes also make it current.
                        lockedChapter = Chapter
                        val message = it.desc
                        val shieldInfo = it.shieldInfo
                        val bookInfo = it.bookInfo
                        when (it.code) {
                            // Shows the chapter's own content, or the error message when that
                            // content is blank, and builds unlock info with the last flag false
                            // when the result has an unlock hint.
                            5002 -> {
                                currentChapter(Chapter)
                                //需要订阅
                                val content =
                                    if (Chapter.content.isBlank()) message else Chapter.content
                                val selection = ChapterSelection(
                                    id = Chapter.id,
                                    title = Chapter.name,
                                    content = content,
                                    isFirstChapter = Chapter.prevChapter == null,
                                    isShieldBook = false,
                                    HelpInfo = chapterPosition,
                                    isVipChapter = true
                                )
                                // Missing balance values default to 0 coins and 0 premium; without
                                // an unlock hint unlockInfo is null.
                                val unlockInfo = if (shieldInfo != null) {
                                    ChapterUnlockInfo(
                                        Chapter.id,
                                        shieldInfo.discount,
                                        shieldInfo.discountText,
                                        shieldInfo.originalPrice,
                                        shieldInfo.dedicatedPremium,
                                        shieldInfo.realPrice,
                                        shieldInfo.type,
                                        bookInfo?.coin ?: 0,
                                        bookInfo?.premium ?: 0,
                                        false
                                    )
                                } else null
                                readerStatePublisher.onNext(
                                    ChapterLoadResult(
                                        chapterId = Chapter.id,
                                        from = position,
                                        direction = 0,
                                        isSucc = true,
                                        data = selection,
                                        unlockInfo = unlockInfo
                                    )
                                )
                                loadStatePublisher.onNext(LoadState.CompleteStatus)
                            }

                            // Unlike 5002, this branch pushes false into loadingPublisher, which
                            // autoSubscribeAction stores and persists as autoSubscribe off, and
                            // its unlock info sets the last flag true.
                            9006 -> {
                                loadingPublisher.onNext(false)
                                currentChapter(Chapter)
                                lockedChapter = Chapter
                                val selection = ChapterSelection(
                                    id = Chapter.id,
                                    title = Chapter.name,
                                    content = Chapter.content,
                                    isFirstChapter = Chapter.prevChapter == null,
                                    isShieldBook = false,
                                    HelpInfo = chapterPosition,
                                    isVipChapter = true
                                )
                                val unlockInfo = if (shieldInfo != null) {
                                    ChapterUnlockInfo(
                                        Chapter.id,
                                        shieldInfo.discount,
                                        shieldInfo.discountText,
                                        shieldInfo.originalPrice,
                                        shieldInfo.dedicatedPremium,
                                        shieldInfo.realPrice,
                                        shieldInfo.type,
                                        bookInfo?.coin ?: 0,
                                        bookInfo?.premium ?: 0,
                                        true
                                    )
                                } else null
                                readerStatePublisher.onNext(
                                    ChapterLoadResult(
                                        chapterId = Chapter.id,
                                        from = position,
                                        direction = 0,
                                        isSucc = true,
                                        data = selection,
                                        unlockInfo = unlockInfo
                                    )
                                )
                                loadStatePublisher.onNext(LoadState.CompleteStatus)
                            }

                            // Same as the 9006 branch except that the auto-subscribe setting is
                            // left unchanged.
                            9008 -> {
                                currentChapter(Chapter)
                                val selection = ChapterSelection(
                                    id = Chapter.id,
                                    title = Chapter.name,
                                    content = Chapter.content,
                                    isFirstChapter = Chapter.prevChapter == null,
                                    isShieldBook = false,
                                    HelpInfo = chapterPosition,
                                    isVipChapter = true
                                )
                                val unlockInfo = if (shieldInfo != null) {
                                    ChapterUnlockInfo(
                                        Chapter.id,
                                        shieldInfo.discount,
                                        shieldInfo.discountText,
                                        shieldInfo.originalPrice,
                                        shieldInfo.dedicatedPremium,
                                        shieldInfo.realPrice,
                                        shieldInfo.type,
                                        bookInfo?.coin ?: 0,
                                        bookInfo?.premium ?: 0,
                                        true
                                    )
                                } else null
                                readerStatePublisher.onNext(
                                    ChapterLoadResult(
                                        chapterId = Chapter.id,
                                        from = position,
                                        direction = 0,
                                        isSucc = true,
                                        data = selection,
                                        unlockInfo = unlockInfo
                                    )
                                )
                                loadStatePublisher.onNext(LoadState.CompleteStatus)
                            }

                            else -> {

                                // Any other code only reports the error state;
                                // readerStatePublisher gets nothing and the current chapter is
                                // left as it was.
                                loadStatePublisher.onNext(
                                    LoadState.ErrorState(
                                        it.code,
                                        it.desc
                                    )
                                )
                            }
                        }
                    }
                }
            }
    }

    // Marks the given chapter as the one being read
    private fun currentChapter(chapter: ChapterDetail) {
        // Keeps the lateinit chapter and the id used by prepare and refreshChapter in step.
        mCurrentChapter = chapter
        currentChapterId = chapter.id
    }

    /**
     * Reads the shielded ids synchronously on the io scheduler; a null result adds nothing, and
     * errors map to true so the zip in prepare and refreshChapter never fails here.
     */
    fun requestShieldList(): Single<Boolean> {
        return Single.fromCallable { userRepository.getShieldedChapterIds(bookId) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { shieldedIds ->
                if (shieldedIds != null) {
                    shieldIds.addAll(shieldedIds)
                }
            }
            .map { true }
            .onErrorReturnItem(true)
    }

    /**
     * Publishes whether the book has any linked extension and mirrors it in hasBookExtension for
     * synchronous readers.
     */
    fun observerBookExtension() {
        val disposable = extensionRepository.observeBookExtensions(bookId)
            .doOnNext {
                bookExtensionPublisher.onNext(it.isNotEmpty())
                hasBookExtension = it.isNotEmpty()
            }
            .subscribe()
        disposables.add(disposable)
    }
}
