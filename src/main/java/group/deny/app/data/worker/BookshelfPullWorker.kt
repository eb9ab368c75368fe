/*
 * Pulls the cloud bookshelf into local data as a background job when a user is logged in, blocking
 * the worker's coroutine until the repository call finishes.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfPullWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val userId = RepositoryProvider.getUserId()
            // A user id of zero or below ends the job as success without pulling, so nothing is
            // retried.
            if (userId <= 0) {
                return@coroutineScope Result.success()
            }
            val repository = RepositoryProvider.createFeedRepository()
            if (repository.pullCloudBookShelf(2, null).blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
