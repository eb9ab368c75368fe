/*
 * Adds the book named by book_id to the default library, once.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class AddToBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val bookId = inputData.getInt("book_id", 0)
        // A missing key reads as 0, so an absent or non-positive id fails at once without a
        // request.
        if (bookId <= 0) {
            return@coroutineScope Result.failure()
        }
        val error = RepositoryProvider.createFeedRepository()
            .addToDefaultLibrary(bookId)
            .blockingGet()
        // A failed request fails the work with no retry.
        if (error == null) Result.success() else Result.failure()
    }
}
