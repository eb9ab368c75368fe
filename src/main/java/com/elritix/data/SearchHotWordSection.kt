/*
 * No-argument function declared to return a string list for an optional section; invoke throws
 * NullPointerException on both paths, whether the section is null or not.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

class SearchHotWordSection(private val section: Int?, repository: SearchDataRepository) : () -> List<String> {
    /**
     * get hot words
     */
    override fun invoke(): List<String> {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
