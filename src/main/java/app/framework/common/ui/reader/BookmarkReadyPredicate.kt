/*
 * Lets a bookmark resource through only once the view model has a reader session. The resource
 * itself is not inspected.
 */
package app.framework.common.ui.reader

import app.model.Bookmark
import resource.Resource

    class BookmarkReadyPredicate(
        private val fragment: ReaderFragment
    ) : Function1<Resource<out List<Bookmark>>, Boolean> {
        override fun invoke(resource: Resource<out List<Bookmark>>): Boolean {
            return fragment.viewModel().readerSession != null
        }
    }
