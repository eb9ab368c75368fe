/*
 * Initializes the book library through the recommend data repository as background work. The
 * outcome of the request becomes success or failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    // A non-null value is the error the request ended with.
    val error = RepositoryProvider.createRecommendDataRepository()
      .initBookLibrary().blockingGet()
    // Any error fails the work outright and does not ask for a retry.
    if (error != null) {
      Result.failure()
    } else {
      Result.success()
    }
  }
}
