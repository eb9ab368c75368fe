/*
 * Uploads the locally stored preferences for the current user as a background job and empties the
 * local store after the upload succeeds. The RxJava chain runs blocking inside the coroutine, and
 * an error leads to a retry or a failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import preference.PreferenceItem

class AsyncUserPreferenceWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.createPreferenceRepository()
        val userRepository = RepositoryProvider.createUserRepository()

        val preferences = repository.queryLocalPreferences()
        val uploadPreferences = preferences.map {
            PreferenceItem(it.type, it.id)
        }
        // When nothing is stored, no request is made and the work succeeds.
        if (uploadPreferences.isNotEmpty()) {
            repository.uploadPreferences(userRepository.getUserId(), uploadPreferences)
                .doAfterSuccess {
                    // The store is cleared only on success, so a failed upload keeps the
                    // preferences for the next attempt.
                    repository.saveLocalPreferences(emptyList())
                }.ignoreElement()
                .blockingGet()?.let {
                    // blockingGet returns the upload error, or null on success. runAttemptCount
                    // starts at 0, so runs 0 to 2 retry and the fourth run fails.
                    return@coroutineScope if (runAttemptCount < 3) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
        }
        Result.success()
    }
}
