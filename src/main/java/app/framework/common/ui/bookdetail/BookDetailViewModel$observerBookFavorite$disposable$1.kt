package app.framework.common.ui.bookdetail

import app.model.ExtendBookShelf

internal class BookFavoriteHandler(
    private val model: BookDetailViewModel,
) : Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(it: List<ExtendBookShelf>) {
        // Any shelf entry counts as favourite; an empty list means not.
        model.favoriteSubject.onNext(it.isNotEmpty())
    }
}
