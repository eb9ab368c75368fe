/*
 * Unwraps a bookmark Resource, turning null data into a new empty ArrayList so callers never
 * receive null.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

    object BookmarkListExtractor : Function1<Resource<out List<Bookmark>>, List<Bookmark>> {
        override fun invoke(it: Resource<out List<Bookmark>>): List<Bookmark> {
            return it.data ?: ArrayList()
        }
    }
