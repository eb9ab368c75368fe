/*
 * Requests the new-user book recommendations as background work. The returned data is discarded,
 * and only whether the request finished without error is reported.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class NewUserRecommendWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // A non-null value is the error the request ended with.
    val error = RepositoryProvider.createRecommendDataRepository()
      .getRecommend("open_new_user_books", null, null).ignoreElement().blockingGet()
    // Any error fails the work outright and does not ask for a retry.
    if (error != null) {
      Result.failure()
    } else {
      Result.success()
    }
  }
}
