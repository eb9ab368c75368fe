package com.elritix.data

import api.BookApi
import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import app.model.BatchSubscribeInfo
import app.model.FreeTimeInfo
import domain.ReadRecord
import app.model.SubscribeIds
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import entity.ReadRecordEntity
import entity.ReadingTimeEntity
import entity.SubscriptionEntity
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.schedulers.Schedulers
import mapper.toBook
import mapper.toDomain
import io.reactivex.Completable
import io.reactivex.Single as ApiCall
import io.reactivex.Completable as ApiCompletable

/**
 * Holds no state beyond two constants; every read and write reaches through dataSource, and many
 * rows are keyed by the user id from getUserId() together with the book id, so each account keeps
 * its own history, downloads and subscriptions.
 */
class BookDataRepository(
    val dataSource: CoreStore
) : BookApi {

    /**
     * Thirty minutes in milliseconds: 30 × 60,000 = 1,800,000.
     */
    val cacheTtl = 30 * 60_000L
    /**
     * Key under which getCachedChapterIds registers its RxStore flowable; the chapter list itself
     * is stored under a per-user, per-book key (see getDownloadedChapterIds).
     */
    val downloadedKey = "cached_chapter_ids"

    fun getBookFreeInfo(bookId: Int): ApiCall<FreeTimeInfo> {
        val call = dataSource.network.api.getBookFreeInfo(bookId)
        val mapped = io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
        return mapped.compose(SingleErrorResolver())
    }

    fun getCachedChapterIds(bookId: Int): io.reactivex.Flowable<Set<String>> {
        // Turns the downloaded ids into a set of strings, so duplicates collapse: [12, 13, 12]
        // gives {"12", "13"}.
        return RxStore.createFlowable(downloadedKey) { getDownloadedChapterIds(bookId).map { it.toString() }.toSet() }
            .map { @Suppress("UNCHECKED_CAST") (it as Set<String>) }
    }

    /**
     * Same load with autoSubscribe fixed to false.
     */
    fun getChapterContent(bookId: Int, chapterId: Int, useCache: Boolean, preload: Boolean): ApiCall<com.elritix.domain.model.ChapterDetail> {
        return getChapterContent(bookId, chapterId, useCache, false, preload)
    }

    fun getChapterContent(
        bookId: Int,
        chapterId: Int,
        useCache: Boolean,
        autoSubscribe: Boolean,
        preload: Boolean
    ): ApiCall<com.elritix.domain.model.ChapterDetail> {
        // The fourth argument is fixed to false here, where reloadChapterContent passes its
        // forceRefresh; the load runs only when subscribed, on the io scheduler.
        val source = io.reactivex.internal.operators.single.SingleFromCallable {
            dataSource.loadChapterContent(bookId, chapterId, useCache, false, preload, autoSubscribe)
        }.subscribeOn(Schedulers.io())
        return source.compose(SingleErrorResolver())
    }

    /**
     * Runs synchronously on the caller's thread; observeDownloadedChapterIds and
     * getCachedChapterIds wrap it for reactive use.
     */
    fun getDownloadedChapterIds(bookId: Int): List<Int> {
        val store = dataSource
        val cache = store.cache
        val userId = store.getUserId()
        // The key joins user and book, so user 7 and book 42 read "download_chapters:7_42";
        // saveDownloadedChapterIds writes the same key.
        val json = cache.getString("download_chapters:${userId}_$bookId", "")
        // Nothing stored yet reads as an empty list rather than an error.
        if (json.isBlank()) {
            return emptyList()
        }
        // Int::class.javaObjectType is java.lang.Integer, the boxed type the list adapter needs; a
        // null parse result also yields an empty list.
        val ids = ViewModelUtils.fromJsonList(cache.client.serializer, Int::class.javaObjectType, json)
            ?: return emptyList()
        return ids.map { it }
    }

    /**
     * Observes this user's library rows for the book and maps each emission; the Flowable keeps
     * emitting as the table changes.
     */
    fun getHistoryBook(bookId: Int): io.reactivex.internal.operators.flowable.FlowableMap<*, *> {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        val maybe = bookDao.databaseHolder.database.bookDao().observe(userId, bookId)
        return io.reactivex.internal.operators.flowable.FlowableMap(maybe) { it.toDomain() }
    }

    /**
     * Reads all of the user's read records synchronously and returns one per book.
     */
    fun getUniqueHistoryBooks(): ArrayList<ReadRecord> {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        val records = bookDao.databaseHolder.database.chapterDao().getAll(userId)
        // keep only the first record of each book
        return records.distinctBy { it.bookId }
            .mapTo(ArrayList()) { ReadRecord(it.id ?: 0L, it.bookId, it.chapterId, it.position, it.position) }
    }

    /**
     * A null chapterId is passed to the API as is; unlike getChapterDownloadList, no error
     * resolver is applied here.
     */
    fun getListChapterDownload(bookId: Int, chapterId: Int?): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getListChapterDownload(bookId, chapterId)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    fun getChapterIndexMap(bookId: Int, chapterId: Int): ApiCall<Map<String, Int>> {
        // Runs ParagraphCommentsCallable and blocks on its result inside the callable, which is
        // why the whole thing is moved to the io scheduler.
        val source = io.reactivex.internal.operators.single.SingleFromCallable {
            @Suppress("UNCHECKED_CAST")
            ParagraphCommentsCallable(this, bookId, chapterId).call().blockingGet() as Map<String, Int>
        }.subscribeOn(Schedulers.io())
        return source.compose(SingleErrorResolver())
    }

    fun getReadLog(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getReadLog(bookId).compose(SingleErrorResolver())
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    fun getReserveChapter(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getReserveChapter(bookId).compose(SingleErrorResolver())
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    fun getSimilarHotUnreadBook(bookId: Int, limit: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val store = dataSource
        val network = store.network
        // Called as soon as the method is invoked, before anything subscribes to the returned
        // Single.
        store.cache.prepare()
        val call = network.api.getSimilarHotUnreadBook(bookId, limit).compose(SingleErrorResolver())
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    /**
     * time is a start moment in epoch seconds (recordReadingTime subtracts it from the current
     * second); only seconds is sent to the server.
     */
    fun reportReadingTime(time: Int, seconds: Int, force: Boolean): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val source = io.reactivex.internal.operators.single.SingleFromCallable {
            // blockingGet inside the callable turns the request into a synchronous call on the io
            // thread.
            dataSource.network.api.submitReadingTime(seconds).blockingGet()
        }.subscribeOn(Schedulers.io())
        val call = source.compose(SingleErrorResolver())
        // doOnSuccess follows the resolver, so the local record is written only after the server
        // accepted the report.
        val reported = io.reactivex.internal.operators.single.SingleDoOnSuccess(call) { recordReadingTime(time, seconds) }
        return io.reactivex.internal.operators.single.SingleMap(reported) { it.toDomain() }
    }

    fun rxDownloadBookInfo(bookId: Int): io.reactivex.Flowable<app.model.DownloadBook> {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        // The downloadDao takes book id first and user id second, the reverse of bookDao.observe.
        val maybe = bookDao.databaseHolder.database.downloadDao().observe(bookId, userId)
        return io.reactivex.internal.operators.flowable.FlowableMap(maybe) { it.toDomain() }
    }

    fun rxDownloadList(): io.reactivex.Flowable<List<app.model.DownloadBook>> {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        val maybe = bookDao.databaseHolder.database.downloadDao().observeAll(userId)
        return io.reactivex.internal.operators.flowable.FlowableMap(maybe) { it.toDomain() }
    }

    fun observeDownloadedChapterIds(bookId: Int): FlowableSubscribeOn<*> {
        // FlowableFromCallable emits a single snapshot of the stored ids and completes; later
        // saves are not reported to this stream.
        return FlowableSubscribeOn(io.reactivex.internal.operators.flowable.FlowableFromCallable { getDownloadedChapterIds(bookId) },
            Schedulers.io(), false)
    }

    fun saveCloudHistory(ids: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<*, *> {
        ids.toString()
        val network = dataSource.network
        // The list is copied into an array for the request body.
        val request = HistoryCloudSave(ids.toTypedArray())
        val call = network.api.saveCloudHistory(request)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(call) { ids.toString() }
        return io.reactivex.internal.operators.single.SingleMap(saved) { it.toDomain() }
    }

    /**
     * Replaces the whole stored list for this user and book; an empty list is still written, which
     * is how deleteDownloadBook clears it.
     */
    fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>) {
        val store = dataSource
        val cache = store.cache
        val userId = store.getUserId()
        val moshi = cache.client.serializer
        val ids = chapters.map { it }
        val json = ViewModelUtils.toJsonList(moshi, Int::class.javaObjectType, ids)
        // Same key format that getDownloadedChapterIds reads.
        cache.putString("download_chapters:${userId}_$bookId", json)
    }

    /**
     * Adds a reading session to the local reading-time row for the current account;
     * reportReadingTime calls it after a successful upload.
     */
    fun recordReadingTime(time: Int, seconds: Int) {
        val store = dataSource
        val account = store.database.getUser()
        // Without a stored user the time is filed under account 0.
        val accountId = account?.uid ?: 0
        // never count more than the time elapsed since the start
        val duration = minOf(seconds, (System.currentTimeMillis() / 1000 - time).toInt())
        val dao = store.database.databaseHolder.database.readingTimeStatement()
        // Rows are keyed by account and start time, so repeated reports for the same session add
        // up: the first inserts readTime and weekTime equal to its duration, and each later one
        // adds its duration to both.
        val record = dao.get(accountId, time)
        if (record == null) {
            dao.insert(ReadingTimeEntity(time, accountId, duration, duration))
        } else {
            dao.update(record.copy(readTime = record.readTime + duration, weekTime = record.weekTime + duration))
        }
    }

    fun clearLocalBooks() {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        // Running the database's clearLocalBooks inside runInTransaction commits its writes
        // together.
        bookDao.databaseHolder.database.runInTransaction { bookDao.clearLocalBooks(userId) }
    }

    fun reloadChapterContent(
        bookId: Int,
        chapterId: Int,
        forceRefresh: Boolean,
        useCache: Boolean,
        autoSubscribe: Boolean,
        preload: Boolean
    ): ApiCall<*> {
        val source = io.reactivex.internal.operators.single.SingleFromCallable {
            // Note the order: this method takes forceRefresh before useCache, while the load
            // receives useCache before forceRefresh.
            dataSource.reloadChapterContent(bookId, chapterId, useCache, forceRefresh, preload, autoSubscribe)
        }.subscribeOn(Schedulers.io())
        return source.compose(SingleErrorResolver())
    }

    fun updateChapterProgress(
        bookId: Int,
        chapterId: Int,
        progress: Int,
        syncWith: Int
    ) {
        val store = dataSource
        // Synchronous write; the user id goes second, between book and chapter.
        store.database.update(
            bookId,
            store.getUserId(),
            chapterId,
            progress,
            syncWith
        )
    }

    override fun reserveChapter(bookId: Int, chapterId: Int): Completable {
        val call = dataSource.network.api.reserveChapter(bookId, chapterId)
        // CompletableFromSingle keeps only success or failure of the request and drops its
        // response value.
        val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(call)
        val next = CompletableErrorResolver().apply(completable)
        // The reserved chapters in the cache are cleared only on completion; an error skips the
        // clear.
        return Completable.wrap(next).doOnComplete {
            dataSource.cache.clearReservedChapters()
        }
    }

    override fun getLasePageBookInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val info = dataSource.network.getLastPageBookInfo(bookId)
        val call = info.compose(SingleErrorResolver())
        // An element of another type makes the cast throw inside map, and the Single fails with
        // that exception.
        return io.reactivex.internal.operators.single.SingleMap(call) { (it as LastPageBookInfoModel).toDomain() }
    }

    override fun clearHistory() {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        // Deletes only the current user's read records.
        bookDao.databaseHolder.database.chapterDao().clear(userId)
    }

    override fun searchBookScore(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.searchBookScore(bookId)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun getDedicatedCouponPrize(bookId: Int, couponId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getDedicatedCouponPrize(bookId, couponId).compose(SingleErrorResolver())
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun pullCloudHistory(
        pageSize: Int,
        cursor: String,
        type: String
    ): io.reactivex.internal.operators.single.SingleMap<*, *> {
        // The API takes cursor first and page size second, the reverse of this method's
        // parameters.
        val call = dataSource.network.api.pullCloudHistory(cursor, pageSize, type).compose(SingleErrorResolver())
        return io.reactivex.internal.operators.single.SingleMap(call) { page -> page.toDomain() }
    }

    override fun rewardTopThree(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, app.model.RewardTopThree> {
        val call = dataSource.network.api.rewardTopThree(bookId)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun getReportInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getReportInfo(bookId)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun addHistory(bookId: Int) {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        // Inserts a read record whose chapter and position are both -1, then removes the book's
        // library row for this user.
        bookDao.databaseHolder.database.chapterDao().insert(ReadRecordEntity(null, userId, bookId, -1, -1))
        bookDao.databaseHolder.database.bookDao().delete(bookId, userId)
    }

    override fun clearBookCache(bookId: Int) {
        val store = dataSource
        // Clears the book's catalog and chapter stores; the downloaded id list and the download
        // record are left as they are.
        com.elritix.data.cache.CacheClient.getCatalogStore(bookId).clearAll()
        com.elritix.data.cache.CacheClient.getChapterStore(bookId).clearAll()
    }

    override fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): ApiCall<BatchSubscribeInfo> {
        val network = dataSource.network
        // Built with only book and chapter ids, whereas subscribeChapters adds its two extra
        // fields.
        val model = ChapterBatchModel(bookId, chapterIds)
        val call = network.api.getBatchSubscribeInfo(model)
        val mapped = io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
        return mapped.compose(SingleErrorResolver())
    }

    override fun getBookHistorys(): io.reactivex.internal.operators.flowable.FlowableMap<*, *> {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        // Emits the user's whole library list each time it changes.
        val maybe = bookDao.databaseHolder.database.bookDao().observeAll(userId)
        return io.reactivex.internal.operators.flowable.FlowableMap(maybe) { it.toDomain() }
    }

    override fun isNewBook2(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.isNewBook2(bookId)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun deleteDownloadBook(bookId: Int) {
        // The chapter id list is cleared before the download record is removed.
        saveDownloadedChapterIds(bookId, emptyList())
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        bookDao.databaseHolder.database.downloadDao().delete(bookId, userId)
    }

    override fun deleteBookState(bookId: Int) {
        val store = dataSource
        val bookDao = store.database
        val userId = store.getUserId()
        bookDao.databaseHolder.database.bookDao().delete(bookId, userId)
    }

    override fun getBookExtension(bookId: Int, refresh: Boolean): SingleSubscribeOn<*> {
        // No error resolver is applied, so load errors reach the subscriber unchanged; refresh is
        // handed to loadBookExtension.
        return SingleSubscribeOn(io.reactivex.internal.operators.single.SingleFromCallable {
            dataSource.loadBookExtension(bookId, refresh)
        }, Schedulers.io())
    }

    override fun getDedicatedCouponInfo(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val info = dataSource.network.getDedicatedCouponInfo(bookId)
        return io.reactivex.internal.operators.single.SingleMap(info) { (it as DedicatedDataModel).toDomain() }
    }

    override fun getSubscriptionChapterIds(bookId: Int): ApiCall<SubscribeIds> {
        val store = dataSource
        // With a user id of 0 or below no request is made; the default BookSubscriptionModel is
        // mapped and returned.
        if (store.getUserId() <= 0) {
            return ApiCall.just(BookSubscriptionModel().toDomain())
        }
        val call = store.network.api.getSubscriptionChapterIds(bookId, true).compose(SingleErrorResolver())
        // The subscription state is stored before mapping, so observeSubscribeIds sees it once the
        // request succeeds.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(call) { model ->
            if (model.wholeSubscribe) {
                val repositoryStore = dataSource
                val bookDao = repositoryStore.database
                val userId = repositoryStore.getUserId()
                val subscriptionDao = bookDao.databaseHolder.database.subscribeDao()
                subscriptionDao.delete(bookId, userId)
                subscriptionDao.insert(SubscriptionEntity(bookId, 0, userId, true))
            } else {
                val repositoryStore = dataSource
                val bookDao = repositoryStore.database
                val userId = repositoryStore.getUserId()
                // Otherwise the listed chapter ids are saved one by one as subscribed for this
                // user and book.
                bookDao.saveSubscribedChapters(model.ids, userId, bookId)
            }
        }
        return io.reactivex.internal.operators.single.SingleMap(saved) { it.toDomain() }
    }

    override fun getBookBatchShelf(bookIds: IntArray, updateCheck: Boolean): ApiCall<List<Int>> {
        val call = dataSource.network.getBookBatch(bookIds)
        // Books are saved to the shelf before mapping, with updateCheck passed through; an
        // exception while saving fails the Single.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(call) { books ->
            val bookDao = dataSource.database
            bookDao.saveShelfBooks(books, updateCheck)
        }
        // The caller gets only the ids, in the order the server returned the books.
        val mapped = io.reactivex.internal.operators.single.SingleMap(saved) { books -> books.map { it.id } }
        return mapped.compose(SingleErrorResolver())
    }

    override fun postBookScore(bookId: Int, score: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.postBookScore(bookId, 0, score)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun getBookRewardRanking(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val call = dataSource.network.api.getBookRewardRanking(bookId, 20)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    override fun subscribeChapters(bookId: Int, chapterIds: IntArray): ApiCompletable {
        val network = dataSource.network
        val type = 1
        // The request marks the batch with true and type 1, fields that getBatchSubscribeInfo's
        // model leaves out.
        val model = ChapterBatchModel(bookId, chapterIds, true, type)
        val call = network.api.subscribeChapters(model)
        val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(call)
        // Local subscription rows are written only after the server completes; the save sits
        // before the resolver, so its errors pass through CompletableErrorResolver too.
        val saved = completable.doOnComplete {
            dataSource.database.saveSubscribedChapters(chapterIds, dataSource.getUserId(), bookId)
        }
        return CompletableErrorResolver().apply(saved)
    }

    override fun getBook(bookId: Int, refresh: Boolean): SingleSubscribeOn<app.model.Book> {
        // loadBook runs on the io scheduler; refresh is passed through to it.
        return SingleSubscribeOn(io.reactivex.internal.operators.single.SingleFromCallable {
            dataSource.loadBook(bookId, refresh)
        }, Schedulers.io())
    }

    override fun getBookRewardList(bookId: Int, offset: Int): io.reactivex.internal.operators.single.SingleMap<*, List<app.model.BookRewardItem>> {
        val call = dataSource.network.api.getBookRewardList(bookId, 1, 15, offset)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    fun deleteCloudHistory(ids: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val network = dataSource.network
        val request = HistoryCloudDelete(ids.toTypedArray())
        val call = network.api.deleteCloudHistory(request)
        return io.reactivex.internal.operators.single.SingleMap(call) { it.toDomain() }
    }

    fun getBookAndExtension(bookId: Int): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val book = getBook(bookId, false)
        // loadBookExtension runs synchronously inside map, on the io thread the book arrived on,
        // and the result is the pair (book, extension), both loaded without refresh.
        return io.reactivex.internal.operators.single.SingleMap(book) { Pair(it, dataSource.loadBookExtension(bookId, false)) }
    }

    fun getBook(bookId: Int): ApiCall<models.BookWithReadLog> =
        ApiCall.fromCallable {
            // The read log is null when this user has no library row for the book; the book itself
            // is still loaded.
            val row = dataSource.database.databaseHolder.database.bookDao().find(dataSource.getUserId(), bookId)
            val readLog = row?.let {
                app.model.ReadLog(
                    chapterName = it.chapterTitle, readTime = it.readTime, chapterId = it.chapterId,
                    firstChapterId = it.firstChapterId, position = it.chapterPosition, autoSubscribe = it.autoSubscribe
                )
            }
            models.BookWithReadLog(dataSource.loadBook(bookId, false), readLog)
        }.subscribeOn(Schedulers.io()).compose(SingleErrorResolver())

    /**
     * A subscribed chapter (needUnlock false) comes from the chapter cache when useCache; otherwise
     * the server answers: code 0 opens it (and it is cached), 9006/9008 ask to unlock it and 5002
     * restricts it, with the preview text in the detail.
     */
    fun getChapter(
        bookId: Int,
        chapterId: Int,
        autoSubscribe: Boolean,
        needUnlock: Boolean,
        preload: Boolean,
        useCache: Boolean
    ): ApiCall<chapterstate.ReaderChapter> =
        ApiCall.fromCallable<chapterstate.ReaderChapter> {
            // Neighbours come from the cached catalog order. With ids [10, 11, 12], chapter 11
            // gets prev 10 and next 12, chapter 10 gets prev -1 and next 11, and chapter 12 gets
            // next null.
            val ids = dataSource.cache.getCatalog(bookId)?.map { it.chapterId } ?: emptyList()
            // A chapter missing from the catalog, or no catalog at all, gives index -1, so both
            // neighbours are null.
            val index = ids.indexOf(chapterId)
            val prevId = if (index == 0) -1 else ids.getOrNull(index - 1)
            val nextId = if (index < 0) null else ids.getOrNull(index + 1)
            // needUnlock skips the cache even when a copy is stored, forcing a server round trip.
            val cached = if (!needUnlock && useCache) dataSource.cache.getChapter(bookId, chapterId) else null
            if (cached != null) {
                return@fromCallable chapterstate.ContentChapter(bookId.toString(), ChapterDetailModelMapper(cached), 0, prevId, nextId)
            }
            // blockingGet waits on the io thread; an error it throws leaves the callable and fails
            // the returned Single.
            val model = dataSource.network.getChapterNew(bookId, chapterId, autoSubscribe, preload)
                .compose(SingleErrorResolver()).blockingGet() as com.elritix.data.network.model.ChapterDetailNewModel
            // The server price is set on the detail for both outcomes below.
            val detail = ChapterDetailModelMapper(model.chapter).apply { price = model.price }
            if (model.code == 0) {
                dataSource.cache.saveChapter(bookId, model.chapter)
                chapterstate.ContentChapter(bookId.toString(), detail, 0, prevId, nextId)
            } else {
                // Balance stays null when the response carries none.
                val balance = model.balance?.let { com.elritix.domain.model.Balance(it.coin, it.gift) }
                // Both prices in the hint are the same response price.
                val hint = com.elritix.domain.model.ChapterUnlockHint(realPrice = model.price, originalPrice = model.price)
                chapterstate.LockedChapter(bookId.toString(), detail, model.code, model.message, hint, balance, prevId, nextId)
            }
        }.subscribeOn(Schedulers.io())

    /**
     * The catalog, kept in the book's catalog store; refresh (or nothing stored) asks the server.
     */
    fun getChapterList(bookId: Int, refresh: Boolean): ApiCall<List<app.model.Chapter>> =
        ApiCall.fromCallable {
            // refresh ignores any stored catalog; a missing catalog also falls through to the
            // server.
            val cached = if (refresh) null else dataSource.cache.getCatalog(bookId)
            val chapters = cached ?: dataSource.network.api.getCatalog(bookId, 0, null)
                .compose(SingleErrorResolver()).blockingGet().also {
                    // Only the server path writes the catalog, as JSON under the book id string,
                    // before its chapters are taken.
                    val json = com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter(dataSource.cache.client.serializer).toJson(it)
                    com.elritix.data.cache.CacheClient.getCatalogStore(bookId).encode(bookId.toString(), json)
                }.chapters
            // id and chapterId both take the chapter id, name and title both take its name, and
            // vip and lockState both take its vip flag.
            chapters.map { app.model.Chapter(id = it.chapterId, bookId = bookId, chapterId = it.chapterId, name = it.name, title = it.name, vip = it.vip, lockState = it.vip) }
        }.subscribeOn(Schedulers.io())

    /**
     * Alias of getChapterList.
     */
    fun getCatalog(bookId: Int, refresh: Boolean) = getChapterList(bookId, refresh)

    fun getChapterDownloadList(bookId: Int, chapterId: Int): ApiCall<app.model.DownloadList> =
        dataSource.network.api.getListChapterDownload(bookId, chapterId).compose(SingleErrorResolver()).map { it.toDomain() }

    fun getReserveChapters(bookId: Int): ApiCall<app.model.Pagination<app.model.ReserveChapter>> =
        dataSource.network.api.getReserveChapter(bookId).compose(SingleErrorResolver()).map { it.toDomain() }

    /**
     * A read log pulled from the cloud becomes the book's library row, unless the row here was read later.
     */
    fun saveCloudReadLog(log: app.model.ReadLogItem) {
        // Runs synchronously; reads and writes this user's library row for the book.
        val dao = dataSource.database.databaseHolder.database.bookDao()
        val userId = dataSource.getUserId()
        val row = dao.find(userId, log.bookId)
        // Example: a row read at 500 keeps its place against a log read at 400 or 500; a log read
        // at 600 replaces chapter, position, title and read time and leaves the other fields as
        // they were.
        if (row != null && row.readTime >= log.readTime) return
        dao.insert(
            row?.copy(chapterId = log.chapterId, chapterPosition = log.chapterPosition, chapterTitle = log.chapterName, readTime = log.readTime)
                ?: entity.HistoryBookModel(log.bookId, log.chapterId, log.chapterPosition, 0, log.chapterName, log.readTime, false, false, 0L, 0, userId, "", "", 0)
        )
    }

    fun getCloudReadLog(bookId: Int): ApiCall<app.model.ReadLog> =
        dataSource.network.api.getReadLog(bookId).compose(SingleErrorResolver()).map { it.toDomain() }

    /**
     * Records a read of the book at where its library row stands, so the history sync saves it to the cloud.
     */
    fun addReadHistory(bookId: Int): Completable = Completable.fromAction {
        val database = dataSource.database.databaseHolder.database
        val userId = dataSource.getUserId()
        // Nothing is recorded when the book has no library row; otherwise its current chapter and
        // position are copied.
        database.bookDao().find(userId, bookId)?.let { database.chapterDao().insert(ReadRecordEntity(null, userId, bookId, it.chapterId, it.chapterPosition)) }
    }

    fun saveParagraphCommentCount(bookId: Int, chapterId: Int, counts: Map<String, Int>): Completable =
        Completable.fromAction { ParagraphCommentsSaver(this, bookId, chapterId)(counts) }

    /**
     * Kept on the book's library row, which getBook reads back into the read log.
     */
    fun saveAutoSubscribe(bookId: Int, on: Boolean) {
        val dao = dataSource.database.databaseHolder.database.bookDao()
        val userId = dataSource.getUserId()
        // A missing row is created with empty defaults so the flag has somewhere to live.
        val row = dao.find(userId, bookId)
            ?: entity.HistoryBookModel(bookId, 0, 0, 0, "", 0L, false, false, 0L, 0, userId, "", "", 0)
        // Only autoSubscribe changes on an existing row; all its other fields are kept.
        dao.insert(row.copy(autoSubscribe = on))
    }

    /**
     * Alias of getCachedChapterIds.
     */
    fun observeCachedChapterIds(bookId: Int): io.reactivex.Flowable<Set<String>> = getCachedChapterIds(bookId)

    fun observeSubscribeIds(bookId: Int): io.reactivex.Flowable<SubscribeIds> =
        dataSource.database.databaseHolder.database.subscribeDao().observeSubscribeIds(dataSource.getUserId(), bookId)
            .map { rows -> SubscribeIds(rows.filter { !it.entire }.map { it.chapterId }.toIntArray(), rows.any { it.entire }) }

    fun observeHistoryBook(bookId: Int): io.reactivex.Flowable<app.model.BookExtension> =
        dataSource.database.databaseHolder.database.bookDao().observe(dataSource.getUserId(), bookId)
            .filter { it.isNotEmpty() }.map { it.first().toDomain() }

    /**
     * The first of the server's similar books the user has not read, as the book to go on to.
     */
    fun getSimilarBooks(bookId: Int, limit: Int): ApiCall<app.model.BookEndRelation> =
        dataSource.network.api.getSimilarHotUnreadBook(bookId, limit).compose(SingleErrorResolver()).map { model ->
            val unread = model.toDomain()
            // With no books in the response, first() throws and the Single ends in that error.
            val book = unread.books.first()
            app.model.BookEndRelation(book.id.toString(), "", book.name, book.status, "", 0, unread.name, book.intro)
        }

    fun rewardGift(bookId: Int, prizeId: Int): Completable =
        dataSource.network.api.sendBookReward(bookId, prizeId)
            .doOnSuccess { dataSource.refreshBalance() }
            .compose(SingleErrorResolver())
            .ignoreElement()
    fun getSameAuthorBooks(bookId: Int, isGetCurrentBook: Int): ApiCall<List<app.model.Book>> =
        dataSource.network.api.getSameAuthorBooks(bookId, isGetCurrentBook).compose(SingleErrorResolver())
            .map { books -> books.map { it.toBook() } }
    /**
     * Sets the stored download state (0 done, 1 waiting, 2 downloading) and chapter counts of the
     * book's download record, if it has one. Blocks; call it off the main thread.
     */
    fun updateBookProgress(bookId: Int, state: Int, downloadedCount: Int, pendingCount: Int) {
        val dao = dataSource.database.databaseHolder.database.downloadDao()
        // blockingFirst waits for the DAO's first emission and uses that snapshot; a book with no
        // record leaves everything unchanged.
        dao.observeAll(dataSource.getUserId()).blockingFirst().firstOrNull { it.bookId == bookId }?.let {
            // updateTime is set to the current time in milliseconds on each update.
            dao.insert(it.copy(downloadState = state, downloadedChapterNum = downloadedCount, downloadingChapterNum = pendingCount, updateTime = System.currentTimeMillis()))
        }
    }

    /**
     * A cancelled download fails the work queued behind it, so no record stays waiting or
     * downloading.
     */
    fun onDownloadCancelled() {
        val dao = dataSource.database.databaseHolder.database.downloadDao()
        // Every record of this user whose state is not 0 is written back with state 0; counts and
        // updateTime are left as they were.
        dao.observeAll(dataSource.getUserId()).blockingFirst().filter { it.downloadState != 0 }.forEach { dao.insert(it.copy(downloadState = 0)) }
    }
    /**
     * Counts the entries of the cached catalog, not downloaded chapters; a book with no stored
     * catalog gives 0.
     */
    fun getCachedChapterCount(bookId: Int): Int = dataSource.cache.getCatalog(bookId)?.size ?: 0
}
