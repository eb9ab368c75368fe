/*
 * Runs the offline page check as background work. The work asks to be retried when the check
 * returns false or throws.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import offline.H5OfflineChecker

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  override fun doWork(): Result {
    // The attempt count starts at zero, so failure comes on the fifth run, after four tries.
    if (runAttemptCount > 3) {
      return Result.failure()
    }
    return try {
      if (H5OfflineChecker().check()) {
        Result.success()
      } else {
        Result.retry()
      }
    } catch (e: Throwable) {
      Result.retry()
    }
  }
}
