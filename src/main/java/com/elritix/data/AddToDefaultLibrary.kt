/*
 * Three steps for adding a book to the user's shelf in a reactive chain. The mapper uploads the
 * book for a signed-in user, the consumer writes it into the local shelf table, and the completion
 * checks that the row now exists. All three reach the store through the same repository and read
 * the user id at call time.
 */
package com.elritix.data

import app.model.BookShelf
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.SingleErrorResolver
import entity.BookShelfItem
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * A signed-in user's book is saved on the cloud shelf first (status 1, top level, ordered by now);
 * a guest's shelf stays on the device.
 */
class AddToDefaultLibraryMapper(private val repository: BookShelfDataRepository) :
    Function<BookShelf, SingleSource<BookShelf>> {
    override fun apply(shelf: BookShelf): SingleSource<BookShelf> {
        val store = repository.store
        // A user id of 0 or less counts as a guest, and the shelf passes through without a network
        // call.
        if (store.getUserId() <= 0) return Single.just(shelf)
        // Seconds since the epoch, held as a Float, so later adds get larger values.
        val order = (System.currentTimeMillis() / 1000).toFloat()
        return store.network.api.uploadBookShelf(shelf.bookId, 1, 0, order, 0f, "0")
            .compose(SingleErrorResolver())
            .map { message ->
                if (message.code != 0) throw ResolvedErrorException(message.code, message.message)
                // Reached only when the server answered code 0; any other code fails the Single
                // with that code and message.
                shelf
            }
    }
}

/**
 * Writes the book on top of the local shelf, unless it is already there.
 */
class AddToDefaultLibraryErrorHandler(private val repository: BookShelfDataRepository) : Consumer<BookShelf> {
    override fun accept(shelf: BookShelf) {
        val store = repository.store
        val userId = store.getUserId()
        val dao = store.database.databaseHolder.database.bookShelfDao()
        // If this user already has a row for the book, nothing is written, so repeated adds make
        // no duplicates.
        if (dao.findBook(userId, shelf.bookId.toString()) != null) return
        // orderIndex is one above the user's current maximum (for example, 4 becomes 5), and
        // insertTime is in seconds.
        dao.insert(
            BookShelfItem(
                userId = userId,
                status = shelf.status,
                lastChapterId = shelf.chapterId,
                lastChapterTitle = shelf.title,
                bookId = shelf.bookId,
                bookName = shelf.bookName,
                cover = shelf.cover?.vert,
                horz = shelf.cover?.horz,
                tId = shelf.bookId.toString(),
                orderIndex = dao.getMaxOrderIndex(userId) + 1,
                insertTime = System.currentTimeMillis() / 1000,
            )
        )
    }
}

/**
 * Completes once the book is on the current user's shelf, and fails otherwise.
 */
class AddToDefaultLibraryCompletion(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
) : Function<BookShelf, CompletableSource> {
    override fun apply(shelf: BookShelf): CompletableSource {
        val store = repository.store
        val saved = store.database.databaseHolder.database.bookShelfDao()
            .findBook(store.getUserId(), bookId.toString())
        // Checks the bookId given to the constructor, not the shelf's, and fails with code -2 when
        // no row for it is found.
        return if (saved != null) Completable.complete()
        else Completable.error(ResolvedErrorException(-2, "ADD TO LIBRARY FAILED"))
    }
}
