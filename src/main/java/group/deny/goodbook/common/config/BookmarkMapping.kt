/*
 * Converts a stored bookmark model into the app's Bookmark.
 */
package group.deny.goodbook.common.config

import app.model.Bookmark
import entity.BookmarkModel

/**
 * A null id becomes 0; chapterPosition, indexPosition and markDesc become position, pageIndex and
 * content.
 */
fun BookmarkModel.toBookmark(): Bookmark = Bookmark(
    id = id ?: 0,
    bookId = bookId,
    chapterId = chapterId,
    chapterTitle = chapterTitle,
    position = chapterPosition,
    pageIndex = indexPosition,
    content = markDesc,
    createTime = createTime,
)
