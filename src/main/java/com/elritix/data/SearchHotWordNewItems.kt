/*
 * Function taking a SearchHotModel and returning Unit; invoking it throws NullPointerException
 * whatever the argument.
 */
package com.elritix.data

import com.elritix.data.search.SearchDataRepository
import com.elritix.data.network.model.SearchHotModel

class SearchHotWordNewItems(repository: SearchDataRepository) : (SearchHotModel) -> Unit {
    override fun invoke(it: SearchHotModel) {
        throw NullPointerException()
    }
}
