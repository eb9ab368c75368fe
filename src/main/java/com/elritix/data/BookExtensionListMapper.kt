/*
 * Turns shelf rows for one book into BookExtension values; an empty list yields a single default
 * extension, so the result is never empty.
 */
package com.elritix.data

import app.model.BookExtension
import group.deny.goodbook.common.config.ViewModelUtils
import entity.BookShelfEntity

class BookExtensionListMapper(
    private val bookId: Int,
    private val repository: BookDataRepository
) : (List<BookShelfEntity>) -> List<BookExtension> {
    override fun invoke(list: List<BookShelfEntity>): List<BookExtension> {
        return if (list.isEmpty()) {
            // Default: zero positions and read time, empty title and badge strings, all flags
            // false, and the current user id from the data source.
            listOf(
                BookExtension(
                    bookId,
                    0,
                    0,
                    0,
                    "",
                    0,
                    false,
                    false,
                    repository.dataSource.userId(),
                    false,
                    "",
                    ""
                )
            )
        } else {
            list.map(ViewModelUtils::toBookExtension)
        }
    }
}
