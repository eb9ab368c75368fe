/*
 * Runs as background work that fetches today's VIP reward for a signed-in user who holds VIP
 * status, and hands it back as work output. The user id check, the VIP lookup and the reward
 * request run in order on the worker's coroutine, and each one blocks until it is done.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

class GetVipDailyRewardsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val userId = RepositoryProvider.getUserId()
        // A user id of zero or below ends the work as a failure before any request is made.
        if (userId <= 0) {
            return Result.failure()
        }
        var output: Data? = null
        val vipRepository = RepositoryProvider.createVipRepository()
        val userRepository = RepositoryProvider.createUserRepository()
        val userInfo = vipRepository.getUserVipOwner().blockingGet()
        if (userInfo.isVip) {
            // Blocks until the request completes; an error is returned, not thrown.
            vipRepository.getUserDailyRewards()
                .doOnSuccess {
                    // The reward and the premium name are joined by one space, so 50 and Gold give
                    // "50 Gold".
                    output = workDataOf("OUTPUT_STR" to "${it.reward} ${it.premiumName}")
                }
                .ignoreElement()
                .blockingGet()
        }
        // Output is still null when the user is not VIP or the reward request failed, and both
        // cases end in failure.
        if (output != null) {
            return Result.success(output!!)
        }
        return Result.failure()
    }
}
