/*
 * Registers the stored push token with the server as background work. This happens only when a
 * locally stored user has a token.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import rc.AppPreferences

class PushRegisterWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result = coroutineScope {
    val repository = RepositoryProvider.createUserRepository().dataSource
    val user = repository.database.getUser()
    // With no stored user, or a user without a token, nothing is sent and the work still succeeds.
    if (user != null && user.token != null) {
      val token = AppPreferences.mPreferences.getString("fcm_token", "") ?: ""
      // A non-null value is the error the registration ended with.
      repository.network.api.registerPushToken(token).ignoreElement().blockingGet()?.let {
        // Returning from the scope skips the success below, so a failed registration fails the
        // work.
        return@coroutineScope Result.failure()
      }
    }
    Result.success()
  }
}
