/*
 * Passes any bookmark resource, whatever its state or data, only while the reader view model's
 * book is non-null.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark
import resource.Resource

class BookmarkHasReaderFilter(private val fragment: WelvaNoFragment) :
    (Resource<List<Bookmark>>) -> Boolean {
    override fun invoke(it: Resource<List<Bookmark>>): Boolean {
        return fragment.getReaderViewModel().book != null
    }
}
