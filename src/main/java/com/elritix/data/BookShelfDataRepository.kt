/*
 * Per-user bookshelf repository over CoreStore. Shelf, favorite and extension reads are Flowables
 * from the database. Moves, renames, folders and read progress are written straight through. Cloud
 * sync pushes pending local operations and pulls the server bookcase. Most calls resolve the owner
 * with store.getUserId() at call time, so a returned Flowable keeps that id even after the user
 * changes; observeBookState and getBookShelfUpdateCount take their ids from the caller instead.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.common.transform.SingleExceptionTransformer
import app.model.BookShelf
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toDomain

class BookShelfDataRepository(val store: CoreStore) {

    /**
     * 30 minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    val expiryMillis = 1000 * 60 * 30L

    fun getBookShelf(): Flowable<List<BookShelf>> {
        return with(store) {
            val userId = getUserId()
            database.getBookShelf(userId).map(GetBookShelfMapper)
        }
    }

    fun getBookShelfAll(): Flowable<List<BookShelf>> {
        return with(store) {
            val uid = getUserId()
            database.getBookShelfAll(uid).map(GetBookShelfAllMapper)
        }
    }

    fun getFavoriteBookShelf(state: Int): Flowable<List<BookShelf>> {
        return with(store) {
            val uid = getUserId()
            database.getFavoriteBookShelf(uid, state).map(GetFavoriteBookShelfMapper)
        }
    }

    fun removeBook(id: Int) {
        with(store) {
            val uid = getUserId()
            // Both the book record and a folder record are removed under the same id, book first.
            database.removeBook(uid, id, 1)
            database.removeFolder(uid, id)
        }
    }

    fun updateBooks(folderId: String?, bookIds: MutableSet<Int>, move: Boolean) {
        with(store) {
            val uid = getUserId()
            database.dispatch(uid, bookIds, move, folderId)
        }
    }

    fun updateReadProgress(progress: Float, tid: String, folderName: String, first: Boolean) {
        with(store) {
            val uid = getUserId()
            database.updateReadTask(uid, progress, tid, folderName, first)
        }
    }

    fun getBookShelfState(bookId: Int, cache: Boolean): Single<BookShelf> {
        // Single.create runs the task once per subscriber on the io scheduler. The cache flag is
        // passed to the task unchanged; addToDefaultLibrary passes false.
        return Single.create(BookShelfRequestTask(this, bookId, cache))
                .subscribeOn(Schedulers.io())
    }

    fun updateBookShelfName(oldName: String?, newName: String?) {
        with(store) {
            val uid = getUserId()
            database.renameFolder(oldName, newName, uid)
        }
    }

    fun addToDefaultLibrary(bookId: Int): Completable {
        // The steps run in order: look up the current state without cache, map it to the next
        // Single, run the handler on its success value, then complete with the book id.
        return getBookShelfState(bookId, false)
                .flatMap(AddToDefaultLibraryMapper(this))
                .doOnSuccess(AddToDefaultLibraryErrorHandler(this))
                .flatMapCompletable(AddToDefaultLibraryCompletion(this, bookId))
    }

    fun pushCloudBookShelf(genderName: String?): Completable {
        return with(store) {
            val uid = getUserId()
            // The key is per user and the flag defaults to false, e.g. user 42 reads
            // "uer_is_migration:42".
            val migrationKey = "uer_is_migration:$uid"
            val migration = cache.getBoolean(migrationKey, false)
            val userId = getUserId()
            // Single.just evaluates its argument immediately, so pending cloud operations are read
            // when this method is called, not when the Completable is subscribed.
            Single.just(database.getCloudOperate(userId).toList())
                    .filter(PushCloudPrepare)
                    .flatMapSingle(PushCloudMapper(this@BookShelfDataRepository, migration, genderName))
                    .compose(SingleExceptionTransformer())
                    .flatMapCompletable(PushCloudResult(this@BookShelfDataRepository))
        }
    }

    fun pullCloudBookShelf(updateTime: Int, genderName: String?): Completable {
        // A null gender is sent as an empty string, but the result step still receives the
        // original, possibly null, genderName.
        return store.network.api.getBookCase(updateTime, genderName.orEmpty())
                .map(PullCloudBookShelfMapper(this))
                .compose(SingleErrorResolver())
                .flatMapCompletable(PullCloudBookShelfResult(this, genderName))
    }

    fun clearBookShelf() {
        with(store) {
            database.clearBookShelf(getUserId())
        }
    }

    fun observeBookState(bookId: Int): Flowable<Int> {
        return store.database.observeBookState(bookId)
    }

    fun clearUpdateMarks() {
        with(store) {
            database.clearUpdateMarks(getUserId())
        }
    }

    fun getBookShelfUpdateCount(userId: Int): Flowable<Int> = store.database.getBookShelfUpdateCount(userId)

    fun observeBookExtensions(bookId: Int): Flowable<List<app.model.BookExtension>> =
        store.database.databaseHolder.database.bookDao().observe(store.getUserId(), bookId).map { it.toDomain() }

    fun createFolder(newName: String?) {
        with(store) {
            val uid = getUserId()
            database.createFolder(newName, uid)
        }
    }

    fun deleteBooks(books: Set<Int>?) {
        with(store) {
            val uid = getUserId()
            database.deleteBooks(books, uid)
        }
    }

}
