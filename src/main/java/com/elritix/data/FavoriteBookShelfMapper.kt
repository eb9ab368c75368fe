/*
 * Maps a stored bookshelf entity to a BookExtension, leaving the whole conversion to
 * ViewModelUtils.toBookExtension.
 */
package com.elritix.data

import app.model.BookExtension
import entity.BookShelfEntity
import group.deny.goodbook.common.config.ViewModelUtils

object FavoriteBookShelfMapper : (BookShelfEntity) -> BookExtension {
    override fun invoke(it: BookShelfEntity) = ViewModelUtils.toBookExtension(it)
}
