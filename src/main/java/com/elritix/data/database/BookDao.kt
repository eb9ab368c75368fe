/*
 * Wraps the Room database behind one class that the repositories use for users, reading history,
 * bookmarks and the shelf. Single writes go straight to a DAO, while multi-row shelf changes run
 * inside runInTransaction so they land together. Shelf reads go through observeShelf, which runs a
 * query at once and again after every invalidation of the book_shelf table. Writes to the user row
 * read the one stored user first and do nothing when none is stored.
 */
package com.elritix.data.database

import androidx.room.InvalidationTracker
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserModel
import entity.BookShelfItem
import entity.HistoryBookModel
import entity.SubscriptionEntity
import entity.BookmarkModel
import entity.UserEntity
import ib.PopupActEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables

/**
 * The repositories' local data source over the main database.
 */
class BookDao(val databaseHolder: DatabaseHolder) {

    /**
     * The stored signed-in user, again on every change while one is stored.
     */
    fun noExpire(): Flowable<UserEntity> = databaseHolder.database.userDao().observeUser()

    /**
     * Synchronous read that is null when no user row is stored. The bookmark reads then fall back
     * to uid 0.
     */
    fun getUser(): UserEntity? = databaseHolder.database.userDao().getUser()

    /**
     * Drops the user's reading state and read records.
     */
    fun clearLocalBooks(userId: Int) {
        databaseHolder.database.bookDao().deleteAll(userId)
        // Both deletes are keyed by userId and run one after the other, not inside a transaction.
        databaseHolder.database.chapterDao().clear(userId)
    }

    /**
     * Keeps where the user is in the book: the chapter, the position in it and the page index
     * (syncWith), stamped with the time now.
     */
    fun update(bookId: Int, userId: Int, chapterId: Int, progress: Int, syncWith: Int) {
        val dao = databaseHolder.database.bookDao()
        // Read time is kept in seconds, for example 12_345_678 ms becomes 12_345.
        val now = System.currentTimeMillis() / 1000
        // An existing row keeps its other fields and only gets the new position.
        val row = dao.find(userId, bookId)
        // Without a stored row, a fresh row is built with the remaining fields empty, false or
        // zero.
        dao.insert(
            row?.copy(chapterId = chapterId, chapterPosition = progress, indexPosition = syncWith, readTime = now)
                ?: HistoryBookModel(bookId, chapterId, progress, syncWith, "", now, false, false, 0L, 0, userId, "", "", 0)
        )
    }

    fun saveSubscribedChapters(chapterIds: IntArray, userId: Int, bookId: Int) {
        // Writes one SubscriptionEntity per chapter id, all with the same book, the same user and
        // false. An empty array inserts nothing.
        databaseHolder.database.subscribeDao().insertAll(chapterIds.map { SubscriptionEntity(bookId, it, userId, false) })
    }

    /**
     * Refreshes the book data of the shelf rows of these books; with updateCheck a newer last
     * chapter marks the row as updated.
     */
    fun saveShelfBooks(books: List<BookModel>, updateCheck: Boolean) {
        val dao = databaseHolder.database.bookShelfDao()
        // The transaction makes the refresh of all books one change, so shelf observers are
        // notified once it commits.
        databaseHolder.database.runInTransaction {
            // getAll is not filtered by user, so the rows of every user holding the book are
            // refreshed.
            books.forEach { book ->
                dao.getAll().filter { it.bookId == book.id }.forEach { row ->
                    val updated = updateCheck && row.lastChapterId != 0 && book.chapterId != row.lastChapterId
                    // An earlier mark is kept by the OR, so only clearUpdateMarks resets it. A
                    // fetched cover without vert keeps the old cover.
                    dao.insert(
                        row.copy(
                            bookName = book.name,
                            status = book.status,
                            lastChapterId = book.chapterId,
                            lastChapterTitle = book.lastChapterTitle,
                            subClassName = book.subClassName,
                            cover = book.cover?.vert ?: row.cover,
                            hasUpdate = row.hasUpdate || updated,
                        )
                    )
                }
            }
        }
    }

    /**
     * One page of the signed-in user's bookmarks in a book, newest first.
     */
    fun getBookmarks(bookId: Int, pageIndex: Int, pageSize: Int): List<BookmarkModel> =
        databaseHolder.database.bookmarkDao().getBookmarks(getUser()?.uid ?: 0, bookId).blockingFirst()
            .drop(pageIndex * pageSize).take(pageSize)

    /**
     * One page of the signed-in user's bookmarks over all books, again on every change.
     */
    fun rxBookmarks(pageIndex: Int, pageSize: Int): Flowable<List<BookmarkModel>> =
        databaseHolder.database.bookmarkDao().getUserBookmarks(getUser()?.uid ?: 0)
            .map { it.drop(pageIndex * pageSize).take(pageSize) }

    fun addBookmark(bookId: Int, chapterId: Int, pointIndex: Int, userId: Int) {
        // pointIndex fills two positional fields and the two strings stay empty. The time is in
        // milliseconds, unlike the seconds used by update.
        databaseHolder.database.bookmarkDao().insert(
            BookmarkModel(bookId, chapterId, pointIndex, pointIndex, "", "", System.currentTimeMillis(), userId)
        )
    }

    fun deleteBookmark(bookmarkId: Int) {
        // Deletes by bookmark id alone, whichever user owns the row.
        databaseHolder.database.bookmarkDao().delete(bookmarkId)
    }

    /**
     * The value of query now and again after every change to the shelf table.
     */
    private fun <T : Any> observeShelf(query: () -> T): Flowable<T> = Flowable.create({ emitter ->
        val tracker = databaseHolder.database.invalidationTracker
        // Watches only book_shelf, so changes to other tables never re-run the query.
        val observer = object : InvalidationTracker.Observer(arrayOf("book_shelf")) {
            override fun onInvalidated(tables: Set<String>) {
                // query runs on whatever thread the tracker calls back on. The cancel check stops
                // emissions after the subscriber is gone.
                if (!emitter.isCancelled) emitter.onNext(query())
            }
        }
        // The observer is registered before the first emission, so a change in between still
        // produces a later value rather than being missed.
        tracker.addObserver(observer)
        // Disposing the Flowable removes the observer. Without this, the tracker would keep
        // running query.
        emitter.setDisposable(Disposables.fromAction { tracker.removeObserver(observer) })
        // The first value is computed on the subscribing thread. With LATEST, a slow consumer only
        // receives the newest result.
        emitter.onNext(query())
    }, BackpressureStrategy.LATEST)

    /**
     * The top level of the shelf: books outside folders and the folder rows.
     */
    fun getBookShelf(userId: Int): Flowable<List<BookShelfItem>> = observeShelf {
        // Keeps folder rows (book id 0) and books with no folder name. For example, a book filed
        // in folder A is hidden here. The highest orderIndex comes first.
        databaseHolder.database.bookShelfDao().getByUser(userId)
            .filter { it.bookId == 0 || it.folderName.isEmpty() }
            .sortedByDescending { it.orderIndex }
    }

    fun getBookShelfAll(userId: Int): Flowable<List<BookShelfItem>> = observeShelf {
        // Every row of the user, folders and filed books alike, with the highest orderIndex first.
        databaseHolder.database.bookShelfDao().getByUser(userId).sortedByDescending { it.orderIndex }
    }

    /**
     * The books of one status (e.g. finished ones), folders left out.
     */
    fun getFavoriteBookShelf(userId: Int, state: Int): Flowable<List<BookShelfItem>> = observeShelf {
        // bookId > 0 drops folder rows, and state is compared with the stored status.
        databaseHolder.database.bookShelfDao().getByUser(userId)
            .filter { it.bookId > 0 && it.status == state }
            .sortedByDescending { it.orderIndex }
    }

    /**
     * 1 while any user's shelf holds the book, else 0.
     */
    fun observeBookState(bookId: Int): Flowable<Int> = observeShelf {
        // Re-emits after every shelf change even when the value stays the same, so consumers can
        // see repeated 1s.
        if (databaseHolder.database.bookShelfDao().getAll().any { it.bookId == bookId }) 1 else 0
    }

    /**
     * How many of the user's shelf books have new chapters.
     */
    fun getBookShelfUpdateCount(userId: Int): Flowable<Int> = observeShelf {
        // Folder rows are never counted, even when flagged.
        databaseHolder.database.bookShelfDao().getByUser(userId).count { it.bookId > 0 && it.hasUpdate }
    }

    /**
     * op is the shelf operation (1 = removal); the cloud sync sends the whole shelf, so it is not
     * kept.
     */
    fun removeBook(userId: Int, bookId: Int, op: Int) {
        databaseHolder.database.bookShelfDao().deleteBook(userId, bookId)
    }

    fun removeFolder(userId: Int, id: Int) {
        // Folder rows are matched by name, so the id becomes its decimal string. For example, 12
        // becomes "12".
        databaseHolder.database.bookShelfDao().deleteFolder(userId, id.toString())
    }

    fun deleteBooks(books: Set<Int>?, userId: Int) {
        // A null set deletes nothing. The transaction makes the whole batch one change for
        // observers.
        databaseHolder.database.runInTransaction {
            books?.forEach { databaseHolder.database.bookShelfDao().deleteBook(userId, it) }
        }
    }

    fun clearUpdateMarks(userId: Int) {
        val dao = databaseHolder.database.bookShelfDao()
        databaseHolder.database.runInTransaction {
            // Only flagged rows are rewritten, each as a copy with hasUpdate false.
            dao.getByUser(userId).filter { it.hasUpdate }.forEach { dao.insert(it.copy(hasUpdate = false)) }
        }
    }

    fun clearBookShelf(userId: Int) {
        val dao = databaseHolder.database.bookShelfDao()
        databaseHolder.database.runInTransaction {
            dao.getByUser(userId).forEach {
                // Books are deleted by id and folders by name, because folder rows have book id 0.
                // For example, rows (5, "") and (0, "A") call deleteBook(5) and deleteFolder("A").
                if (it.bookId > 0) dao.deleteBook(userId, it.bookId) else dao.deleteFolder(userId, it.folderName)
            }
        }
    }

    /**
     * With move the books go into the existing folder folderId; without, that folder is created
     * first. A null or empty folderId puts them back on the top level.
     */
    fun dispatch(userId: Int, bookIds: Set<Int>, move: Boolean, folderId: String?) {
        // The create flag is true only without move and with a non-empty folderId. For example,
        // false with "A" gives true, true with "A" gives false, and null gives false with an empty
        // name.
        databaseHolder.database.runInTransaction(
            AddBooksToFolderTask(this, userId, !move && !folderId.isNullOrEmpty(), folderId ?: "", bookIds)
        )
    }

    fun updateReadTask(userId: Int, progress: Float, tid: String, folderName: String, first: Boolean) {
        // FolderOrderTask takes first before this DAO and userId after tid, so keep this argument
        // order when editing.
        databaseHolder.database.runInTransaction(FolderOrderTask(first, this, progress, tid, userId, folderName))
    }

    fun renameFolder(oldName: String?, newName: String?, userId: Int) {
        // Null names become empty strings, and the task takes the new name before the old one.
        databaseHolder.database.runInTransaction(RenameFolderTask(this, newName ?: "", oldName ?: "", userId))
    }

    fun createFolder(name: String?, userId: Int) {
        // Reuses the add-to-folder task with the create flag on and no books.
        databaseHolder.database.runInTransaction(AddBooksToFolderTask(this, userId, true, name ?: "", emptySet()))
    }

    /**
     * The user's whole shelf, as the cloud sync sends it.
     */
    fun getCloudOperate(userId: Int): List<BookShelfItem> = databaseHolder.database.bookShelfDao().getByUser(userId)

    /**
     * Replaces the user's shelf with the given rows in one transaction.
     */
    fun replaceBookShelf(userId: Int, items: List<BookShelfItem>) {
        databaseHolder.database.runInTransaction {
            // clearBookShelf opens its own transaction inside this one. Both join a single
            // transaction, so the clear and the reinsert commit together.
            clearBookShelf(userId)
            // The rows are inserted as given, so their userId must already match.
            items.forEach { databaseHolder.database.bookShelfDao().insert(it) }
        }
    }

    fun deleteUsers() {
        databaseHolder.database.userDao().deleteAll()
    }

    fun updateBalance(userId: Int, coin: Int, premium: Int) {
        databaseHolder.database.userDao().updateBalance(userId, coin, premium)
    }

    fun insert(user: UserEntity) {
        databaseHolder.database.userDao().insert(user)
    }

    /**
     * Writes the fetched balance onto the stored signed-in user; nothing happens without one.
     */
    fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int) {
        val dao = databaseHolder.database.userDao()
        // Without a stored user, the balance is dropped rather than creating a row.
        val user = dao.getUser() ?: return
        // Only the three balance fields change, and every other stored field is kept.
        dao.update(user.copy(coin = coin, premium = premium, dedicatedPremium = dedicatedPremium))
    }

    fun clear() {
        // Room's clearAllTables empties every table for all users and must not run on the main
        // thread.
        databaseHolder.database.clearAllTables()
    }

    /**
     * The signed-in user's id, again whenever the stored user changes.
     */
    fun observeAdsConfig(): Flowable<Int> = noExpire().map { it.uid }

    fun saveUser(model: UserModel) {
        val dao = databaseHolder.database.userDao()
        // Like the other user writes, this does nothing when no user is stored.
        val user = dao.getUser() ?: return
        // hasEmailBound becomes 1 or 0 for emailVerify. Fields not listed, such as checkedIn and
        // dedicatedPremium, keep their stored values.
        dao.update(user.copy(nick = model.nickname, avatar = model.avatar, email = model.email, emailVerify = if (model.hasEmailBound) 1 else 0, coin = model.coin, premium = model.premium, vipState = model.vipStatus, userIdentity = model.userType))
    }

    fun updateNick(nick: String) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        dao.update(user.copy(nick = nick))
    }

    fun updateAvatar(model: UploadAvatarModel) {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        // model.data becomes the stored avatar value.
        dao.update(user.copy(avatar = model.data))
    }

    /**
     * The stored popup acts, read when subscribed.
     */
    fun getPopupActs(gender: Int): Flowable<List<PopupActEntity>> =
        Flowable.fromCallable { databaseHolder.database.popupDao().getAll() }

    /**
     * Marks the stored signed-in user as checked in today.
     */
    fun markCheckIn() {
        val dao = databaseHolder.database.userDao()
        val user = dao.getUser() ?: return
        // Sets checkedIn to 1, and nothing in this class resets it.
        dao.update(user.copy(checkedIn = 1))
    }
}
