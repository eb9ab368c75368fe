/*
 * RxJava Action that writes one bookmark row for a text range in a chapter to the local database.
 * It adds the view model's book id, the current time in epoch milliseconds and the id from
 * RepositoryProvider.getUserId.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import entity.BookmarkModel as NoteEntity

class InsertNoteRunnable(target: BookReaderViewModel, chapterId: Int, start: Int, end: Int, chapterTitle: String, markDesc: String): io.reactivex.functions.Action {
    val target = target
    val chapterId = chapterId
    val start = start
    val end = end
    val chapterTitle = chapterTitle
    val markDesc = markDesc

    override fun run() {
        // The book id is read when run executes, not when the action is built.
        val bookId = target.bookId
        val createTime = System.currentTimeMillis()
        val userId = RepositoryProvider.getUserId()
        val db = target.bookmarkRepository.store.database
        val noteEntity = NoteEntity(bookId, chapterId, start, end, chapterTitle, markDesc, createTime, userId)
        db.databaseHolder.database.bookmarkDao().insert(noteEntity)
    }
}
