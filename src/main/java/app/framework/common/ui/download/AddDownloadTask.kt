/*
 * Builds one DownloadInfo row and inserts it through the download DAO. The row takes the view
 * model's book id, the given chapter's name, subclass name and cover, the signed-in user id and
 * the current time. As an RxJava Action, it does its database work on whatever scheduler the
 * caller subscribes on.
 */
package app.framework.common.ui.download

import app.model.Book
import entity.BookImage
import entity.DownloadInfo
import io.reactivex.functions.Action

/**
 * Stores the book of the view model as a new download record of the current user.
 */
class AddDownloadTask(
    val viewModel: DownloadViewModel,
    val chapter: Book,
    val chapterId: Int,
    val chargeStatus: Int
) : Action {
    override fun run() {
        val bookId = viewModel.bookId
        val timeStamp = System.currentTimeMillis()
        val bookName = chapter.name
        val className = chapter.subClassName
        val dataSource = viewModel.bookRepository.dataSource
        val database = dataSource.database
        val userId = dataSource.getUserId()
        val cover = chapter.cover
        // The fixed arguments 1 and 0 sit between the cover and the chapter id. A missing cover
        // stores null, not an empty BookImage.
        val downloadInfo = DownloadInfo(
            userId,
            bookId,
            bookName,
            className,
            cover?.let { BookImage(it.vert, it.horz) },
            1,
            0,
            chapterId,
            timeStamp,
            chargeStatus
        )
        database.databaseHolder.database.downloadDao().insert(downloadInfo)
    }

}
