/*
 * Reads the splash operations, then stores the first one or clears the cache.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the splash operation and keeps it in the cache that the next launch's splash reads; with
 * none on the server the cached one is removed.
 */
class SplashActWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Errors from blockingGet, which RxJava rethrows as runtime exceptions, and errors from
        // the repository land in the catch and fail the work without a retry.
        try {
            val operations = RepositoryProvider.createBenefitsRepository().requestSplashActOperation().blockingGet()
            val actRepository = RepositoryProvider.createRewardRepository()
            // Only the first operation is used, and any later ones are dropped.
            val operation = operations.list.firstOrNull()
            if (operation != null) {
                actRepository.performOperation(operation)
            } else {
                actRepository.clearCache()
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
