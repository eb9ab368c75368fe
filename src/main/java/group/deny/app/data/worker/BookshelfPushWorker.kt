/*
 * Pushes the local bookshelf to the cloud as a background job when a user is logged in, waiting on
 * the repository call and mapping its outcome to the work result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(
    context,
    params
) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            System.out.javaClass
            val userId = RepositoryProvider.getUserId()
            if (userId <= 0) {
                return@coroutineScope Result.success()
            }
            val repository = RepositoryProvider.createFeedRepository()
            // A non-null value from blockingGet counts as an error and makes the job fail.
            if (repository.pushCloudBookShelf(null).blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
