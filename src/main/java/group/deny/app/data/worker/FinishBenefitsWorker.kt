/*
 * Reports finished benefits for the current user as a WorkManager job, skipping the request when
 * the user id is 0.
 */
package group.deny.app.data.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.framework.common.injection.RepositoryProvider

import io.reactivex.internal.operators.completable.CompletableFromSingle

import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return coroutineScope {
            val userId = RepositoryProvider.getUserId()
            // A user id of 0 means no signed-in user, so nothing is sent.
            if (userId == 0) {
                Result.success()
            } else {
                val benefitsDataSource = RepositoryProvider.createBenefitsRepository()
                // 请求出错时返回失败
                val errorBody = CompletableFromSingle(benefitsDataSource.finishBenefits()).blockingGet()
                // blockingGet returns the Completable's error or null; an error gives failure,
                // which WorkManager does not retry.
                if (errorBody != null) {
                    Result.failure()
                } else {
                    Result.success()
                }
            }
        }
    }
}
