/*
 * Converts a single BookmarkModel into a Bookmark through toBookmark, packaged as a function
 * object.
 */
package com.elritix.data

import entity.BookmarkModel
import group.deny.goodbook.common.config.toBookmark
import app.model.Bookmark

object RxBookmarkMapper : (BookmarkModel) -> Bookmark {
    override fun invoke(it: BookmarkModel): Bookmark {
        return it.toBookmark()
    }
}
