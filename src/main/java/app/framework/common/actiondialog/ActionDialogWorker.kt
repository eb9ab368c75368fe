package app.framework.common.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.framework.common.MatrixApplication
import app.framework.common.injection.RepositoryProvider

import app.glide.ImageLoader

import action.ActionData

class ActionDialogWorker(private val context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    /**
     * Fetches user action data on the worker thread, preloads its images and stores the result on
     * the application.
     */
    override fun doWork(): Result {
        return try {
            val context = context.applicationContext as MatrixApplication
            // blockingGet is allowed here because doWork runs off the main thread.
            val repository = RepositoryProvider.createUserActionRepository().getUserActionData()
            // Preloads every action image before the data is cached on the application
            val actionData = repository.doOnSuccess(
                ActionDialogConsumer(0) { value ->
                    (value as ActionData).actionPage.values.forEach { actionPage ->
                        actionPage.actions.values.forEach {
                            ImageLoader.with(applicationContext)
                                .load(it.image)
                                .preload()
                        }
                    }
                }
            ).blockingGet()
            // The data is stamped with the current user id before it is exposed.
            actionData.userId = RepositoryProvider.getUserId()
            context.actionData = actionData
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

}
