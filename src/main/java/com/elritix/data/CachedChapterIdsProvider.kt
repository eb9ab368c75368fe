/*
 * Supplies the chapter ids cached in the cache store for one book as a set.
 */
package com.elritix.data

import java.util.TreeSet

class CachedChapterIdsProvider(
    private val repository: BookDataRepository,
    private val bookId: Int
) : () -> Set<String> {
    override fun invoke(): Set<String> {
        val cacheStore = repository.dataSource.cacheStore
        val ids: Array<String> = cacheStore.cachedChapterIds(bookId)
        // TreeSet drops duplicates and sorts ids as strings, so "10" comes before "9".
        return TreeSet<String>().apply { addAll(ids) }
    }
}
