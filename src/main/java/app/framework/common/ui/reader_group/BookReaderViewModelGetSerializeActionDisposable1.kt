/*
 * Handles the book end relation. When a related book id is present, it stores it on the model,
 * sets it as next on the pending chapter's cached state, and publishes the relation.
 */
package app.framework.common.ui.reader_group

import app.model.BookEndRelation

internal class BookReaderViewModelGetSerializeActionDisposable1(
    private val model: BookReaderViewModel
) : Function1<BookEndRelation, Unit> {
    override fun invoke(p1: BookEndRelation) {
        // An empty id leaves the model and its subjects untouched.
        if (p1.relationBookId.isNotEmpty()) {
            model.relationBookId = p1.relationBookId.toInt()
            model.pendingChapterId?.apply {
                model.chapterCache[this]?.nextChapterId = model.relationBookId
            }
            model.relationSubject.onNext(p1)
        }
    }
}
