/*
 * Predicate that is true only when the recommendation carries at least one book.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

object BookshelfHasBooksFilter {
    operator fun invoke(it: RecommendModel): Boolean = it.books.isNotEmpty()
}
