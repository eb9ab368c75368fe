/*
 * Background job that sends the advertising id held in AppConfig to the user repository and blocks
 * until the call finishes. When the server answers with success, the device id is rebuilt from
 * that advertising id and the advertising id is saved in the store. An error from the call, or no
 * usable id, ends the job as a failure.
 */
package group.deny.app.data.worker

import android.content.Context
import app.framework.common.injection.RepositoryProvider
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import group.deny.goodbook.common.config.AppConfig
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import kotlinx.coroutines.coroutineScope

/**
 * 上报广告id（AppConfig.advertisingId）的后台任务
 */
class ReportADIDWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Reporting is skipped, as a failure, when the advertising id is empty or already equals
        // the device id.
        if (AppConfig.advertisingId.isNotEmpty() && AppConfig.advertisingId != AppConfig.deviceId) {
            val preferenceRepository = RepositoryProvider.createUserRepository()
            val status =
                CompletableFromSingle(
                    SingleDoOnSuccess(preferenceRepository.reportADID(AppConfig.advertisingId)) {
                        // The call can succeed at the transport level but still carry an
                        // unsuccessful answer; then nothing is updated and the job still succeeds.
                        if (it.isSuccess) {
                            AppConfig.deviceId = ViewModelUtils.initDeviceId(AppConfig.advertisingId)
                            RepositoryProvider.store.setAdId(AppConfig.advertisingId)
                        }
                    }
                ).blockingGet()
            if (status != null) {
                Result.failure()
            } else {
                Result.success()
            }
        } else {
            Result.failure()
        }
    }
}
