/*
 * Requests a batch of books from the network source by id, passing the ids as an int array and
 * returning that call's Single.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import io.reactivex.Single as VerifyCodeSingle

class BookshelfFetcher(private val repository: RecommendDataRepository) {
    operator fun invoke(ids: List<Int>): VerifyCodeSingle<List<BookModel>> = repository.sources.network.getBookBatch(ids.toIntArray())
}
