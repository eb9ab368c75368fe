/*
 * Downloads the not yet cached chapters of one book as a WorkManager coroutine job, reporting
 * progress and posting notifications as it goes. doWork reads the book id, name and optional
 * chapter count from input data, fetches catalog, subscription and cached ids from the book
 * repository, then blocks on each chapter request in turn. showNotification is called at start, on
 * completion with a tap intent, or on any exception. It reuses one lazily built
 * NotificationCompat.Builder held in notificationBuilder and creates the channel on Android O and
 * later before posting.
 */
package group.deny.app.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import app.framework.common.injection.RepositoryProvider

import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import io.reactivex.internal.operators.single.SingleDoOnSuccess

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

import androidx.core.app.NotificationCompat

class DownloadChaptersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    // 通知栏管理
    private val notificationManager by lazy {
        // Resolved on first use, so the system service is looked up only when a notification is
        // actually posted.
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Filled by getNotificationBuilder on the first notification and then reused, so later calls
     * overwrite its text and flags.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): Result {
        return coroutineScope {
            // Defaults are -1 when no book id was passed, and a count of 0 means the whole
            // catalog.
            val bookId = inputData.getInt("book_id", -1)
            val bookName = inputData.getString("book_name") ?: ""
            val size = inputData.getInt("count", 0)
            try {
                val bookDataSource = RepositoryProvider.createBookRepository()
                val allChapters =
                    bookDataSource.getCatalog(bookId, false).blockingGet().let {
                        // A positive count keeps the first count entries, e.g. count 20 on a
                        // 50-chapter catalog considers only chapters 1 to 20; a count larger than
                        // the catalog makes subList throw, which the catch below turns into a
                        // failure notification.
                        if (size > 0) it.subList(0, size) else it
                    }
                val subscribeIds = bookDataSource.getSubscriptionChapterIds(bookId).blockingGet()
                // blockingFirst takes only the first emission of the cached-id stream, a snapshot
                // of the cache at start.
                val cachedIds = bookDataSource.getCachedChapterIds(bookId).blockingFirst()
                // Cached ids are held as strings, so each numeric chapter id is converted before
                // the membership test.
                val chapters = allChapters.filter { it.id.toString() !in cachedIds }
                val needDownloadIds = chapters.map { it.id }
                val needDownloadSize = needDownloadIds.size
                if (needDownloadSize > 0) {
                    val context = applicationContext
                    // Shown only when something must be fetched; a fully cached book finishes
                    // silently with success.
                    showNotification(
                        context.getString(R.string.download_downloading_now).format(bookName)
                    )
                }
                // 逐章下载并上报进度
                needDownloadIds.forEachIndexed { index, chapterId ->
                    SingleDoOnSuccess(bookDataSource.getChapterContent(bookId, chapterId, true, false)) { chapterDetail ->
                        runBlocking {
                            // setProgress suspends but the success callback does not, so
                            // runBlocking bridges them; the outer blockingGet makes chapters
                            // download one after another. Progress is index over total, so four
                            // chapters report 0, 0.25, 0.5 and 0.75 as each arrives.
                            setProgress(
                                workDataOf("download_progress" to (1f * index) / needDownloadSize)
                            )
                        }
                    }.blockingGet()
                }
                if (needDownloadSize > 0) {
                    // 下载完成
                    val context = applicationContext
                    // The completion notification opens this implicit navigation intent, whose
                    // data URI is built from string resources with the book id formatted into the
                    // path.
                    val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.Builder()
                            .authority(context.getString(R.string.navigation_uri_host))
                            .scheme(context.getString(R.string.navigation_uri_scheme))
                            .path(context.getString(R.string.download_notification_to_path).format(bookId))
                            .build()
                        // Limits the implicit action to this app's own package.
                        `package` = context.packageName
                    }
                    val result = context.getString(R.string.download_has_been_successfully)
                    showNotification(result.format(bookName), intent)
                }
                // Success is returned also when nothing needed downloading.
                Result.success()
            } catch (e: Exception) {
                // Any exception from the repository calls, subList or a chapter request lands here
                // and ends as failure, not retry.
                val context = applicationContext
                val result = context.getString(R.string.download_occurs_failure)
                showNotification(result.format(bookName))
                Result.failure()
            }
        }
    }

    private fun getNotificationBuilder(): NotificationCompat.Builder {
        // Returns the cached builder when present, so the channel id and setOnlyAlertOnce are set
        // once per worker.
        notificationBuilder?.run {
            return this
        }
        val context = applicationContext
        val newBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.download_notification_channel_id)
        ).apply {
            setOnlyAlertOnce(true)
        }
        notificationBuilder = newBuilder
        return newBuilder
    }

    private fun showNotification(content: String, intent: Intent? = null) {
        val builder = getNotificationBuilder()
        val context = applicationContext
        val version = Build.VERSION.SDK_INT
        // Notification channels exist only from API 26, so the channel is registered only there.
        val newChannel = version >= Build.VERSION_CODES.O
        if (newChannel) {
            val name = context.getString(R.string.download_notification_channel_name)
            val channelId = context.getString(R.string.download_notification_channel_id)
            notificationManager.run {
                // getNotificationChannel returns null only when the channel is absent, so it is
                // created once and an existing channel keeps its settings.
                getNotificationChannel(channelId) ?: NotificationChannel(
                    /* id = */ channelId,
                    /* name = */ name,
                    /* importance = */NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    enableLights(true)
                    lightColor = Color.RED
                    setShowBadge(true)
                    description = name
                }.run { createNotificationChannel(this) }
            }
        }
        builder.apply {
            setSmallIcon(R.mipmap.ic_launcher)
            if (intent != null) {
                val immutable = PendingIntent.FLAG_IMMUTABLE
                val code = 102
                // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used;
                // older versions use FLAG_CANCEL_CURRENT, replacing any earlier pending intent
                // with request code 102.
                val flags = if (version >= Build.VERSION_CODES.S) {
                    immutable
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
                // The PushAutoTrackHelper hooks receive the same request code, intent and flags as
                // the real getActivity call.
                PushAutoTrackHelper.hookIntentGetActivity(context, code, intent, flags)
                val pendingIntent =
                    PendingIntent.getActivity(context, code, intent, flags).also {
                        PushAutoTrackHelper.hookPendingIntentGetActivity(it,
                            context,
                            code,
                            intent,
                            flags)
                    }
                setContentIntent(pendingIntent)
            }
            setContentText(content)
            // Tapping the notification dismisses it.
            setAutoCancel(true)
            // 设置该通知优先级
            priority = 1
        }.run {
            // Each notification gets an id from the current time truncated to Int, so start,
            // finish and failure notices appear separately instead of replacing each other.
            val id = System.currentTimeMillis().toInt()
            val notification = build()
            notificationManager.run {
                notify(
                    /* id = */ id,
                    /* notification = */ notification
                )
                // The helper is given the same id and notification after posting.
                PushAutoTrackHelper.onNotify(this, id, notification)
            }
        }
    }
}
