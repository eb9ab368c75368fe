/*
 * Background job that, for a logged-in user, loads the shield list from the user repository. It
 * blocks until the list arrives and maps the result to a work outcome.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class ShieldChapterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.getUserId()
        // A user id of zero or below ends the job as a success without calling the repository.
        if (userId <= 0) {
            return@coroutineScope Result.success()
        }
        val preferenceRepository = RepositoryProvider.createUserRepository()
        val status = preferenceRepository.getUserShieldList().blockingGet()
        if (status == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
