/*
 * Background job that binds the stored user id and session token through the auth repository and
 * tells WorkManager whether to run again.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Registers the device as a guest (v1/user.auto_register); the repository stores the returned
 * user, whose token the store then takes up. An expired session re-registers with the old id and
 * token.
 */
class UuidLoginWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val store = RepositoryProvider.store
        // ignoreElement drops the response and blockingGet waits for the call, returning its
        // error, or null on success, instead of throwing.
        val error = RepositoryProvider.createAuthRepository()
            .bindAccount(store.getUserId().toLong(), store.token.orEmpty())
            .ignoreElement()
            .blockingGet()
        if (error == null) Result.success() else Result.retry()
    }
}
