/*
 * Converts stored shelf rows into BookShelf models. toBookShelf copies one BookShelfItem field by
 * field and yields a null cover only when both the cover and horz values are null. The three
 * objects below apply it across a whole list, so each can be passed as an RxJava Function to map a
 * stream of shelf queries.
 */
package com.elritix.data

import app.model.BookShelf
import app.model.Image
import entity.BookShelfItem
import io.reactivex.functions.Function

/**
 * A folder row (book id 0) keeps its folder name as name; a book row its book name.
 */
internal fun BookShelfItem.toBookShelf(): BookShelf = BookShelf(
    uid = userId,
    bookId = bookId,
    folderName = folderName,
    cover = if (cover == null && horz == null) null else Image(cover, horz),
    bookType = type,
    sortIndex = orderIndex.toInt(),
    chapterId = lastChapterId,
    badgeText = badgeText,
    badgeColor = badgeColor,
    hasUpdate = hasUpdate,
    bookName = bookName,
    name = if (bookId == 0) folderName else bookName,
    title = bookName,
    key = tId,
    collectionName = folderName,
    chapterCount = chapterCount,
    status = status,
    updated = hasUpdate,
)

/**
 * Keeps the order of the input rows, and an empty list gives an empty list.
 */
object GetBookShelfMapper : Function<List<BookShelfItem>, List<BookShelf>> {
    override fun apply(items: List<BookShelfItem>): List<BookShelf> = items.map { it.toBookShelf() }
}

/**
 * Uses the same per-row conversion as GetBookShelfMapper and is meant for the unfiltered shelf
 * list.
 */
object GetBookShelfAllMapper : Function<List<BookShelfItem>, List<BookShelf>> {
    override fun apply(items: List<BookShelfItem>): List<BookShelf> = items.map { it.toBookShelf() }
}

/**
 * Uses the same per-row conversion as the other two mappers, so the three only differ in the
 * stream they are used with.
 */
object GetFavoriteBookShelfMapper : Function<List<BookShelfItem>, List<BookShelf>> {
    override fun apply(items: List<BookShelfItem>): List<BookShelf> = items.map { it.toBookShelf() }
}
