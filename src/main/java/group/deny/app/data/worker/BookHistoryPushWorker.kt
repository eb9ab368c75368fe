/*
 * Pushes the local reading history to the cloud, then clears it locally. Each unique history
 * record becomes an upload entry or a delete entry, both server calls are zipped and awaited, and
 * local history is cleared only after both succeed; any error gives a failure result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import app.model.ApiError
import io.reactivex.Single as ApiCall

class BookHistoryPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val userId = RepositoryProvider.getUserId()
            if (userId <= 0) {
                return@coroutineScope Result.success()
            }
            val repository = RepositoryProvider.createBookRepository()
            val histories = repository.getUniqueHistoryBooks()
            val addPair = ArrayList<String>()
            val removeList = ArrayList<String>()
            for (history in histories) {
                // Valid records upload as bookId_chapterId_progress, e.g. book 12, chapter 5,
                // progress 30 gives "12_5_30"; a record with chapterId 0 sends just "12" for
                // deletion.
                if (history.chapterId > 0 && history.progress >= 0) {
                    addPair.add("${history.bookId}_${history.chapterId}_${history.progress}")
                } else {
                    removeList.add("${history.bookId}")
                }
            }
            //本地历史中章节id和进度无效的记录需要单独跟服务器同步
            val addCall = if (addPair.isEmpty()) {
                // An empty list skips its request with an already-succeeded call, so the zip below
                // still has two sources.
                ApiCall.just(ApiError(0, "", ""))
            } else {
                repository.saveCloudHistory(addPair)
            }
            val removeCall = if (removeList.isEmpty()) {
                ApiCall.just(ApiError(0, "", ""))
            } else {
                repository.deleteCloudHistory(removeList)
            }
            val combinedCall = ApiCall.zip(addCall, removeCall) { _, deleteRet ->
                deleteRet
            }
            // blockingGet on the completable returns the error, or null on success.
            val throwable = combinedCall
                .doOnSuccess { repository.clearHistory() }
                .ignoreElement()
                .blockingGet()
            if (throwable != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
