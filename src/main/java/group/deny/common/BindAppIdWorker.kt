/*
 * Binds the advertising id, the distinct id and the stored sensors channel through the system
 * repository as a background job. Blank ids end the work as failed, a failed bind asks WorkManager
 * to retry, and success ends it.
 */
package group.deny.common

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Stays empty when the advertising id cannot be read or is only a placeholder, so the bind
     * still runs without it.
     */
    private var advertisingId: String = ""

    override suspend fun doWork(): Result = coroutineScope {
        val repo = RepositoryProvider.createSystemRepository()
        val distinctId = repo.getDistinctId()
        val channel = repo.store.cache.getString("sensors_channel", "")
        // Result.failure() stops WorkManager from running this work again, so missing ids are not
        // waited for.
        if (distinctId.isBlank() || channel.isBlank()) {
            Result.failure()
        } else {
            try {
                advertisingId =
                    AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
                // Ids made only of zeros and dashes carry no real id, so they are sent as empty.
                if (advertisingId.isNotEmpty() && advertisingId.matches("^[0\\-]+$".toRegex())) {
                    advertisingId = ""
                }
            } catch (e: Exception) {
                // Bind without an advertising id when it cannot be read.
            }
            // ignoreElement() drops the response, and blockingGet() waits on the worker's thread,
            // returning the error or null on success.
            val error = repo.bindAppId(advertisingId, distinctId, channel)
                .ignoreElement()
                .blockingGet()
            if (error != null) {
                // Result.retry() lets WorkManager run the bind again later with its backoff.
                Result.retry()
            } else {
                Result.success()
            }
        }
    }
}
