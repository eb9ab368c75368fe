package com.elritix.data

import com.elritix.data.network.model.SearchFilterModel
import model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.model.TagItem2

/**
 * Each list maps one to one, so empty server lists give empty filter lists.
 */
object SearchFilterMapper : (SearchFilterModel) -> SearchFilter {
    override fun invoke(model: SearchFilterModel): SearchFilter {
        val tags = model.tags.map { TagItem2(it.id, it.name) }
        val status = model.statuses.map { StatusItem(it.id, it.name) }
        // Sorts keep their key alongside id and name.
        val sort = model.sorts.map { SortItem(it.id, it.name, it.key) }
        return SearchFilter(tags, status, sort)
    }
}
