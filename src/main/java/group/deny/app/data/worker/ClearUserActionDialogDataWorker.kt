/*
 * Clears the page show times kept by the user action repository on a worker thread, reporting
 * failure if anything throws.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            RepositoryProvider.createUserActionRepository()
                .clearPageShowTime(inputData.getBoolean("clear_all", false))
            Result.success()
        } catch (throwable: Throwable) {
            return Result.failure()
        }
    }
}
