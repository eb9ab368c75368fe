/*
 * Pushes the local reading history of a logged-in user to the cloud as a background job, then
 * pulls the cloud history back. Local entries are split into saves and deletes, and both requests
 * run together. The first cloud page is then stored locally, the local history is cleared, and
 * shelf data is fetched for the pulled books. The Rx chain blocks inside the coroutine, and any
 * error fails the work without a retry.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.coroutineScope
import app.model.ApiError
import app.model.Pagination
import app.model.ReadLogItem

class BookHistoryPullWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.getUserId()
        // A user id of zero or below skips the sync and still reports success.
        if (userId > 0) {
            val repository = RepositoryProvider.createBookRepository()
            val books = repository.getUniqueHistoryBooks()
            val bookList = ArrayList<String>()
            val delBookList = ArrayList<String>()
            books.forEach {
                val chapterId = it.chapterId
                val bookId = it.bookId
                val progress = it.progress
                // Entries without a chapter or with progress -1 (a history delete) are deleted from
                // the cloud rather than saved; progress 0 is a chapter's start.
                if (chapterId <= 0 || progress < 0) {
                    delBookList.add("$bookId")
                } else {
                    // Encoded as book_chapter_progress, so book 12, chapter 34 and progress 56
                    // give "12_34_56".
                    bookList.add("${bookId}_${it.chapterId}_$progress")
                }
            }
            // An empty list is replaced by an already-finished placeholder so that zip still
            // emits. The zipped value is not used by the next step.
            Single.zip(
                if (bookList.isEmpty()) Single.just(ApiError(0, "", "")) else repository.saveCloudHistory(
                    bookList
                ),
                if (delBookList.isEmpty()) Single.just(ApiError(0, "", "")) else repository.deleteCloudHistory(
                    delBookList
                ),
                BiFunction { loadApi, delApi -> delApi }
            )
                .flatMap {
                    // Fetches one page of 20 with empty extra arguments, saves each read log
                    // locally and keeps its book id.
                    repository.pullCloudHistory(20, "", "").map { page -> (page as Pagination<*>).data.map { (it as ReadLogItem).also(repository::saveCloudReadLog).bookId } }
                }.doAfterSuccess {
                    repository.clearHistory()
                }.filter {
                    // An empty page completes the chain without a shelf request.
                    it.isNotEmpty()
                }.flatMapSingleElement {
                    repository.getBookBatchShelf(it.toIntArray(), false)
                }
                .ignoreElement()
                .blockingGet()
                ?.let {
                    return@coroutineScope Result.failure()
                }
        }
        Result.success()
    }
}
