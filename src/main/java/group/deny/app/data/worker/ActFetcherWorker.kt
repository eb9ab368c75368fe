/*
 * Runs the popup-act fetch once and blocks until it ends.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Refreshes the popup acts; the repository saves them for the popups to read.
 */
class ActFetcherWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // ignoreElement drops the value, and blockingGet returns the error or null on success. A
        // failure is not retried.
        val error = RepositoryProvider.createRewardRepository().fetchPopupActs().ignoreElement().blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
