package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource
import resource.ResourceState

/**
 * Wraps a loaded page of recommended books; an empty page becomes the empty state.
 */
internal object ChannelRecommendMoreMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(books: List<Book>): Resource<List<Book>> {
        // An empty page is reported as EmptyState with null data rather than Success with an empty
        // list.
        return if (books.isEmpty()) {
            Resource(ResourceState.EmptyState, null)
        } else {
            Resource(ResourceState.Success, books)
        }
    }
}
