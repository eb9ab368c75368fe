/*
 * Function from a string array to Unit that stores a section number; every invocation throws
 * NullPointerException.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository

class SearchHotWordItems(repository: SearchDataRepository, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        throw NullPointerException()
    }
}
