/*
 * Maps each bookmark to its position, then applies E to the resulting list.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

    object BookmarkIdMapper : Function1<List<Bookmark>, List<Int>> {
        override fun invoke(it: List<Bookmark>): List<Int> {
            return it.map { it.position }.E()
        }
    }
