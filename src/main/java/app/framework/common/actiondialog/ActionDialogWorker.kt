/*
 * A WorkManager job that fetches user action configuration, preloads its images and stores the
 * result on the application. doWork blocks on the repository result, tags it with the current user
 * id and assigns it to MatrixApplication.config. Any throwable along the way yields
 * Result.failure.
 */
package app.framework.common.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

import app.glide.ImageLoader

import kc.ConfigData

class ActionDialogWorker(private val context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            // If the application context is not a MatrixApplication, the cast throws and the catch
            // reports failure.
            val context = context.applicationContext as MatrixApplication
            val repository = RepositoryProvider.createUserActionRepository().getUserActionData()
            // Preloads every action image before the data is cached on the application
            val actionData = repository.doOnSuccess(
                { value ->
                    (value as ConfigData).showDialog.values.forEach { actionPage ->
                        actionPage.detail.values.forEach {
                            // The ConfigData cast above throws if the repository emits another
                            // type, and that also ends in failure.
                            ImageLoader.with(applicationContext)
                                .load(it.imageUrl)
                                .preload()
                        }
                    }
                }
            ).blockingGet()
            // The user id is set after loading, so the stored config carries the user it was
            // fetched for.
            actionData.user = RepositoryProvider.getUserId()
            context.config = actionData
            Result.success()
        } catch (e: Throwable) {
            // Failure rather than retry, so WorkManager does not reschedule this work after an
            // error.
            Result.failure()
        }
    }

}
