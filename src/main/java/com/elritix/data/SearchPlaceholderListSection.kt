/*
 * No-argument function declared to return a PlaceholderList, storing an optional section and an
 * optional num; invoke throws NullPointerException whether or not the section is null.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import model.PlaceholderList

class SearchPlaceholderListSection(private val section: Int?, repository: SearchDataRepository, private val num: Int?) : () -> PlaceholderList {
    /**
     * get placeholder search list
     * @return [PlaceholderList]
     */
    override fun invoke(): PlaceholderList {
        if (section != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
