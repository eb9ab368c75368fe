/*
 * Converts every BookmarkModel to a Bookmark with toBookmark, in the same order. An empty input
 * yields an empty list.
 */
package com.elritix.data

import entity.BookmarkModel
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

object RxBookmarksByUserMapper : (List<BookmarkModel>) -> List<Bookmark> {
    override fun invoke(it: List<BookmarkModel>): List<Bookmark> {
        return it.map { item ->
            item.toBookmark()
        }
    }
}
