/*
 * Error handler for an add-to-bookshelf request. When the resolved error code is -3, it emits the
 * book id paired with false on the model's bookshelf subject; any other error is ignored.
 */
package app.framework.common.ui.reader_group

import androidx.activity.toResolvedErrorException

internal class BookReaderViewModelAddToBookshelf1(
    private val model: BookReaderViewModel,
    private val specifyBookId: Int
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (it.toResolvedErrorException().code == -3) {
            model.bookshelfSubject.onNext(
                Pair(
                    specifyBookId,
                    false
                )
            )
        }
    }
}
