/*
 * Function with no arguments declared to return a list of strings; each call throws
 * NullPointerException.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

class SearchHotWordNewList(repository: SearchDataRepository) : () -> List<String> {
    /**
     * get hot words
     */
    override fun invoke(): List<String> {
        throw NullPointerException()
    }
}
