/*
 * Reports the work input once per run and asks WorkManager to retry when it fails.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Sends the ad conversion (deferred deep link) parameters, the isEmptyReport flag among them, as
 * text to v1/report.ad_convert.
 */
class AdCovertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Every input value is sent as its toString text, so true becomes "true" and 3 becomes
        // "3".
        val params = inputData.keyValueMap.mapValues { it.value.toString() }
        val error = RepositoryProvider.createUserRepository().reportAdConvert(params).blockingGet()
        // retry makes WorkManager run the work again later under its backoff policy.
        if (error == null) Result.success() else Result.retry()
    }
}
