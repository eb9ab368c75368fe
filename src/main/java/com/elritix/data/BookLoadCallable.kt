/*
 * Builds, without subscribing, an RxJava Single that loads either one book (mode 0) or a book's
 * chapter catalog (any other mode) through the repository's source. Each path prefers local data
 * and goes to the remote API when the local copy is missing, stale or a refresh is forced. A
 * successful fetch is saved before it is mapped, and a failed fetch falls back to any local copy;
 * with no local copy the Single errors.
 */
package com.elritix.data

import androidx.recyclerview.widget.ErrorResolvingCalls
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable
import mapper.toBook
import mapper.toChapter

class BookLoadCallable(
    private val bookId: Int,
    private val mode: Int,
    private val repository: BookDataRepository,
    private val forceRefresh: Boolean
) : Callable<Any> {
    @Throws(IOException::class)
    override fun call(): Any {
        // The return type is Any, so the caller must know from mode whether it gets a Single of a
        // book or of a chapter list.
        return if (mode == 0) {
            with(repository) {
                // updateTime is in seconds and is scaled to milliseconds: a book stored at 1,000
                // s, with now at 1,300,000 ms, is 300,000 ms old and counts as fresh if
                // cacheDuration is at least that.
                val bookModel = source.database.holder.db.bookDao().getBook(bookId)
                // The stored book is used while it is fresh, no refresh was asked for and it is not flagged for one
                if (bookModel != null &&
                    System.currentTimeMillis() - bookModel.updateTime * 1000L <= cacheDuration &&
                    !forceRefresh && !bookModel.needRefresh
                ) {
                    Single.just(bookModel).map {
                        it.toBook()
                    }
                } else {
                    ErrorResolvingCalls.resolveErrors(source.remote.api.getBook(bookId))
                        .map {
                            source.database.saveBook(it)
                        }
                        .onErrorResumeNext {
                            if (bookModel != null) {
                                Single.just(bookModel)
                            } else {
                                Single.error(it)
                            }
                        }
                        .map {
                            it.toBook()
                        }
                }
            }
        } else {
            with(repository) {
                // A missing cache counts as empty, which forces a remote fetch.
                val cacheList = source.cache.getCatalog(bookId) ?: emptyList()
                if (forceRefresh || cacheList.isEmpty()) {
                    ErrorResolvingCalls.resolveErrors(source.remote.api.getCatalog(bookId, 0, null))
                        .doOnSuccess {
                            source.saveCatalog(bookId, it)
                        }
                        .map { catalog ->
                            catalog.chapters.map { it.toChapter(bookId) }
                        }
                        .onErrorResumeNext {
                            // Falls back to the cached catalog when the request fails
                            if (cacheList.isNotEmpty()) {
                                Single.just(cacheList.map { chapter -> chapter.toChapter(bookId) })
                            } else {
                                Single.error(it)
                            }
                        }
                } else {
                    Single.just(cacheList.map { it.toChapter(bookId) })
                }
            }
        }
    }
}
