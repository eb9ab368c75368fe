/*
 * Resolves the shelf entry of one book as an RxJava Single source. When cache is set, subscribe
 * first looks up the signed-in user's stored shelf row and emits it through toBookShelf. If
 * caching is off or no row exists, it blocks on a batch request for only this book and builds a
 * BookShelf from the server's answer. A failed request or a missing book ends the Single with an
 * error.
 */
package com.elritix.data

import app.model.BookShelf
import app.model.Image
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * The shelf state of one book: with cache the stored shelf row when there is one, otherwise the
 * book as the server has it.
 */
class BookShelfRequestTask(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val cache: Boolean,
) : SingleOnSubscribe<BookShelf> {
    override fun subscribe(emitter: SingleEmitter<BookShelf>) {
        val store = repository.store
        if (cache) {
            // The DAO matches the book id as a string, so the Int is converted with toString
            // before the lookup.
            val local = store.database.databaseHolder.database.bookShelfDao()
                .findBook(store.getUserId(), bookId.toString())
            if (local != null) {
                emitter.onSuccess(local.toBookShelf())
                // Returning here skips the network request after a cache hit.
                return
            }
        }
        try {
            // blockingGet holds the subscribing thread until the request and the
            // SingleErrorResolver step finish.
            val books = store.network.getBookBatch(intArrayOf(bookId)).compose(SingleErrorResolver()).blockingGet()
            // The batch answer may hold other ids, so only the entry whose id equals bookId
            // counts. If there is none, code -2 is raised.
            val book = books.firstOrNull { it.id == bookId }
                ?: throw ResolvedErrorException(-2, "BOOK NOT FOUND")
            // The cover prefers vert and falls back to url, and horz falls back to thumbUrl.
            // Fields that are not set here keep the BookShelf defaults.
            emitter.onSuccess(
                BookShelf(
                    uid = store.getUserId(),
                    bookId = book.id,
                    cover = book.cover?.let { Image(it.vert ?: it.url, it.horz ?: it.thumbUrl) },
                    chapterId = book.chapterId,
                    bookName = book.name,
                    name = book.name,
                    title = book.lastChapterTitle,
                    key = book.id.toString(),
                    status = book.status,
                )
            )
        } catch (e: Throwable) {
            // tryOnError does not throw when the subscriber has already disposed.
            emitter.tryOnError(e)
        }
    }
}
