/*
 * Fetches the VIP daily reward for a signed-in user as background work and returns it as one
 * comma-joined output string. After the reward request, the reward repository is refreshed whether
 * or not the request succeeded. Only then is the result decided.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

class GetVipDailyRewardsWorkerFox(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val userId = RepositoryProvider.getUserId()
        if (userId <= 0) {
            return Result.failure()
        }
        var output: Data? = null
        // Blocks until the request completes; an error is returned, not thrown.
        RepositoryProvider.createVipRepository()
            .getVIPDailyRewards()
            .doOnSuccess {
                // The fields are joined by commas with no spaces, so 50, Daily and false give
                // "50,Daily,false".
                output = workDataOf("OUTPUT_STR" to "${it.reward},${it.desc},${it.hasReceived}")
            }
            .ignoreElement()
            .blockingGet()
        RepositoryProvider.createRewardRepository().refresh()
        if (output != null) {
            return Result.success(output!!)
        }
        return Result.failure()
    }
}
