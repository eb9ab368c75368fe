/*
 * Function taking a PlaceholderListModel and returning Unit, storing a section id; each invocation
 * throws NullPointerException regardless of its argument.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.PlaceholderListModel

class SearchPlaceholderListItems(repository: SearchDataRepository, private val sectionId: Int) : (PlaceholderListModel) -> Unit {
    override fun invoke(it: PlaceholderListModel) {
        throw NullPointerException()
    }
}
