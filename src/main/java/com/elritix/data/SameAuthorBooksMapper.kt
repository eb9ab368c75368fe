/*
 * Builds an app SameAuthorBooks from its network model: the author and each book are converted
 * through ActOperationMapper, while total and next are copied unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.SameAuthorBooksModel
import mapper.ActOperationMapper
import app.model.SameAuthorBooks

object SameAuthorBooksMapper : (SameAuthorBooksModel) -> SameAuthorBooks {
    override fun invoke(model: SameAuthorBooksModel): SameAuthorBooks {
        val author = ActOperationMapper.toAuthor(model.author)
        // The converted books keep the order of the model's book list.
        val otherBooks = model.books.map { ActOperationMapper.toBook(it) }
        return SameAuthorBooks(
            author = author,
            books = otherBooks,
            total = model.total,
            next = model.next
        )
    }
}
