/*
 * Background job that passes the reading preference ids from its input data to the preference
 * repository and blocks until the save finishes. It returns success only when the save completes
 * without error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.coroutineScope

/**
 * @description 保存用户偏好
 */
class SaveUserPrefersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing extra_prefers key sends an empty array instead of failing the job.
        val prefers = inputData.getIntArray("extra_prefers") ?: intArrayOf()
        val preferenceRepository = RepositoryProvider.createPreferenceRepository()
        val status = CompletableFromSingle(preferenceRepository.saveUserReadingPrefers(prefers)).blockingGet()
        if (status == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
