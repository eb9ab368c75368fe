/*
 * Background job that, for a logged-in user, reports today's reading time to the book repository.
 * It blocks on the RxJava call and turns its outcome into a work result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.activity.Conversions
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.coroutineScope

class ReadingReportWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.getUserId()
        // A user id of zero or below ends the job as a success without any network call.
        if (userId <= 0) {
            return@coroutineScope Result.success()
        }
        val bookRepository = RepositoryProvider.createBookRepository()
        // The value from Conversions.startOfDay is divided by 1000 and narrowed to Int for reportReading.
        val now = Conversions.startOfDay(System.currentTimeMillis()) / 1000
        val status =
            CompletableFromSingle(bookRepository.reportReadingTime(userId, now.toInt(), true)).blockingGet()
        // Completable.blockingGet gives null on completion and the thrown error otherwise, so any
        // error becomes a failure.
        if (status == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
