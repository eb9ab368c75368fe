/*
 * Maps the shelf state to favoriteSubject; any positive number, such as 2, counts as on the shelf.
 */
package app.framework.common.ui.bookdetail


internal class BookFavoriteHandler(
    private val model: BookDetailViewModel,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        // State 1 means the book is on the shelf; 0 means not.
        model.favoriteSubject.onNext(it > 0)
    }
}
