/*
 * Extracts the ids of a recommendation's books, keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

object BookLibraryIdsMapper {
    operator fun invoke(it: RecommendModel): List<Int> = it.books.map { it.id }
}
