/*
 * Unwraps the bookmark list from a resource and gives a new empty list when its data is null.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark
import resource.Resource

class BookmarkListMapper : (Resource<List<Bookmark>>) -> List<Bookmark> {
    override fun invoke(it: Resource<List<Bookmark>>): List<Bookmark> {
        return it.data ?: arrayListOf()
    }
}
