/*
 * Blocking loaders the reader calls for chapters, reading state and book data, plus two small
 * cache helpers. Network calls run through SingleErrorResolver and blockingGet, so failures reach
 * the caller as thrown exceptions.
 */
package com.elritix.data

import app.model.Book
import app.model.BookExtension
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.cache.CacheStore
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.domain.model.ChapterDetail
import mapper.toBook
import mapper.toDomain

/**
 * A chapter's text: from the chapter cache unless forceRefresh or useCache is off, else from the
 * server (which may unlock it when autoSubscribe), then kept in the cache. Blocks; call it off the
 * main thread.
 */
fun CoreStore.loadChapterContent(
    bookId: Int,
    chapterId: Int,
    useCache: Boolean,
    forceRefresh: Boolean,
    preload: Boolean,
    autoSubscribe: Boolean
): ChapterDetail {
    if (useCache && !forceRefresh) {
        // A cache hit returns at once and sets no price; only results from the server carry one.
        cache.getChapter(bookId, chapterId)?.let { return ChapterDetailModelMapper(it) }
    }
    val model = network.getChapterNew(bookId, chapterId, autoSubscribe, preload)
        .compose(SingleErrorResolver()).blockingGet() as ChapterDetailNewModel
    // The fetched chapter is written to the cache even when forceRefresh skipped the read, so the
    // next normal load gets the fresh text.
    cache.saveChapter(bookId, model.chapter)
    return ChapterDetailModelMapper(model.chapter).apply { price = model.price }
}

/**
 * Same as loadChapterContent, with every argument passed through unchanged.
 */
fun CoreStore.reloadChapterContent(
    bookId: Int,
    chapterId: Int,
    useCache: Boolean,
    forceRefresh: Boolean,
    preload: Boolean,
    autoSubscribe: Boolean
): ChapterDetail = loadChapterContent(bookId, chapterId, useCache, forceRefresh, preload, autoSubscribe)

/**
 * Where the signed-in user is in the book; a book not yet opened starts at its beginning. The
 * reading state lives on the device only, so refresh reads the same row.
 */
fun CoreStore.loadBookExtension(bookId: Int, refresh: Boolean): BookExtension {
    val userId = getUserId()
    // A missing row gives a default extension for this user with zero, false and empty fields.
    return database.databaseHolder.database.bookDao().find(userId, bookId)?.toDomain()
        ?: BookExtension(bookId, 0, 0, 0, "", 0L, false, false, userId, false, "", "", 0)
}

/**
 * The book as the server has it; refresh is implied, as books are not kept in a table here.
 * Blocks; call it off the main thread.
 */
fun CoreStore.loadBook(bookId: Int, refresh: Boolean): Book =
    network.api.getBook(bookId).compose(SingleErrorResolver()).blockingGet().toBook()

/**
 * Builds the cache's serializer ahead of the response it will read.
 */
fun CacheStore.prepare() {
    client.serializer
}

fun CacheStore.clearReservedChapters() {
    // Removes the cache entry stored under reserved_chapters.
    remove("reserved_chapters")
}
