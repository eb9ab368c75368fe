/*
 * Downloads a chosen range of one book's chapters in a WorkManager coroutine worker, skipping
 * chapters already stored, and shows progress in a custom notification with a cancel button.
 * doWork reads the range from input data, cuts that slice out of the catalog and fetches each
 * missing chapter in turn with blocking calls. Before each fetch it checks the companion's
 * downloadState, which CancelReceiver sets to 6 when the notification's cancel button broadcasts.
 * showNotification must run before the loop, because it creates the builder, both RemoteViews and
 * the Notification that the progress updates and showFinishedNotification later change and post
 * again under the book id.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.activity.Conversions
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity

import com.opomah.app.R

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking


class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) :
  CoroutineWorker(context, params) {
  /**
   * Created on the first showNotification call and kept for later calls, so the setOnlyAlertOnce
   * setting persists.
   */
  private var builder: NotificationCompat.Builder? = null
  private var notification: Notification? = null
  /**
   * The expanded layout. Progress code changes it in place, and a change only shows once
   * notification is posted again.
   */
  private var remoteViews: RemoteViews? = null
  /**
   * The collapsed layout. It gets the same updates as remoteViews.
   */
  private var smallRemoteViews: RemoteViews? = null

  /**
   * Registered only when at least one chapter needs fetching. It stays null otherwise, so the
   * unregister calls behind cr?.let are skipped.
   */
  private var cr: CancelReceiver? = null

  /**
   * The system service is looked up on first use only.
   */
  private val notificationManagerLazy = lazy {
    applicationContext.getSystemService(
      Context.NOTIFICATION_SERVICE
    ) as NotificationManager
  }

  fun getNotificationManager(): NotificationManager {
    return notificationManagerLazy.value
  }
  /**
   * Starts with the ids stored by earlier runs and grows with each chapter fetched here. As a set
   * it drops duplicates, and it keeps insertion order for the list that gets saved.
   */
  private val downloadedChapterIds = LinkedHashSet<Int>()

  /**
   * Counts only the chapters fetched in this run, not those stored before.
   */
  private var downloadedCount = 0
  override suspend fun doWork(): Result = coroutineScope {

    val bookId = inputData.getInt("book_id", -1)
    val bookName = inputData.getString("book_name") ?: ""
    val totalChapterCount = inputData.getInt("count", 0)
    val endChapterId = inputData.getInt("end_chapter_id", 0)
    val startChapterId = inputData.getInt("start_chapter_id", 0)
    // Copied into the companion so the notification id and the finished-notification intent can
    // read it. Every instance shares it.
    DownloadChaptersWorkerNovelCat.bookId = bookId

    val repository = RepositoryProvider.createBookRepository()
    val bookShelfRepository = RepositoryProvider.createFeedRepository()
    try {
      val store = repository.dataSource
      val localSource = store.database
      val userId = store.userId()
      val bookEntity = repository.getBook(bookId, false).blockingGet()
      // Nothing to download for a book that can't be loaded
      if (bookEntity == null) {
        return@coroutineScope Result.success()
      }
      val chapterList = repository.getCatalog(bookId, false).blockingGet()
      // A start id missing from the catalog falls back to the first chapter, and a missing end id
      // falls back to the last. Example: with catalog ids [10, 11, 12, 13], start 11 and end 99,
      // the indexes are 1 and 3 and the slice is [11, 12, 13]. An empty catalog gives subList(0,
      // 0), which leaves nothing to fetch.
      var fromIndex = chapterList.indexOfFirst { it.id == startChapterId }
      if (fromIndex < 0) {
        fromIndex = 0
      }
      var toIndex = chapterList.indexOfFirst { it.id == endChapterId }
      if (toIndex < 0) {
        toIndex = chapterList.size - 1
      }
      // If the end chapter comes before the start chapter, subList throws and the catch block ends
      // the work.
      val l = chapterList.subList(fromIndex, toIndex + 1)
      val subscribedIds = repository.getSubscriptionChapterIds(bookId).blockingGet()
      val downloadedIds = repository.getDownloadedChapterIds(bookId)
      downloadedChapterIds.addAll(downloadedIds)
      val needdownloadChapterIds: MutableList<Int> = ArrayList()
      val newList = l.filter { !downloadedIds.contains(it.id) }
      val totalCount = newList.map { it.id }
      needdownloadChapterIds.addAll(totalCount)
      // The number of chapters to fetch. It is also the progress bar's maximum.
      val max = needdownloadChapterIds.size
      // Status 2 is written before any fetch. The exits below write 0, or 1 when the work is
      // retried.
      repository.updateBookProgress(bookId, 2, 0, 0)
      if (max > 0) {
        // The companion outlives a single run, so a 6 left from an earlier cancel would stop this
        // run at its first chapter if it were not reset.
        downloadState = 0
        downloadedCount = 0
        cr = CancelReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("cancel_notification_click")
        applicationContext.registerReceiver(cr, intentFilter)
        showNotification(
          String.format(
            applicationContext.getString(R.string.download_page_notification_ing),
            bookName
          ), bookId
        )
        // blockingFirst takes only the first emission of the shelf stream. The book is added to
        // the default library when that emission is empty.
        if (bookShelfRepository.getFavoriteBookShelf(bookId).blockingFirst()
          .isEmpty()
        ) {
          bookShelfRepository.addToDefaultLibrary(bookId).blockingAwait()
        }
        // A fraction of max that advances by 0.1 at each progress refresh.
        var nowMax = 0f
        for (index in needdownloadChapterIds.indices) {
          // Checked only between chapters, so a cancel takes effect after the current fetch
          // returns. State 2 ends with success, and 6 also calls onDownloadCancelled and ends with
          // failure.
          if (downloadState == 2) {
            getNotificationManager().cancel(DownloadChaptersWorkerNovelCat.bookId)
            repository.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
            repository.updateBookProgress(
              bookId,
              0,
              downloadedCount,
              0
            )
            cr?.let {
              applicationContext.unregisterReceiver(it)
            }
            return@coroutineScope Result.success()
          } else if (downloadState == 6) {
            getNotificationManager().cancel(DownloadChaptersWorkerNovelCat.bookId)
            repository.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
            repository.updateBookProgress(
              bookId,
              0,
              downloadedCount,
              0
            )
            repository.onDownloadCancelled()
            cr?.let {
              applicationContext.unregisterReceiver(it)
            }
            return@coroutineScope Result.failure()
          }
          val chapterId = needdownloadChapterIds[index]
          val observable = repository.getChapterContent(
            bookId,
            chapterId,
            true,
            false
          ).doOnSuccess { downloadedChapterChapterDetailRsp ->
            runBlocking {
              // Runs only when the fetch succeeds, so failed chapters are neither counted nor
              // saved.
              downloadedCount++
              downloadedChapterIds.add(
                needdownloadChapterIds.get(
                  index
                )
              )
              // Refresh the progress roughly every tenth of the chapters
              if (index == (max * nowMax).toInt() && nowMax < 1) {
                val notificationText = String.format(
                  applicationContext.getString(R.string.download_page_notification_ing),
                  bookName
                )
                remoteViews?.let {
                  it.setTextViewText(R.id.book_download_status, notificationText)
                  it.setTextViewText(
                    R.id.book_download_click,
                    applicationContext.getString(R.string.click_to_check_details)
                  )
                  it.setTextViewText(R.id.cancel, applicationContext.getString(R.string.cancel))
                  it.setViewVisibility(R.id.cancel, View.VISIBLE)
                  it.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                  it.setViewVisibility(R.id.book_download_click, View.GONE)
                  // Shows index + 1 of max chapters as done.
                  it.setProgressBar(R.id.book_download_progress, max, index + 1, false)
                }
                smallRemoteViews?.let {
                  it.setTextViewText(R.id.book_download_status, notificationText)
                  it.setTextViewText(
                    R.id.book_download_click,
                    applicationContext.getString(R.string.click_to_check_details)
                  )
                  it.setTextViewText(R.id.cancel, applicationContext.getString(R.string.cancel))
                  it.setViewVisibility(R.id.cancel, View.VISIBLE)
                  it.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                  it.setViewVisibility(R.id.book_download_click, View.GONE)
                  it.setProgressBar(R.id.book_download_progress, max, index + 1, false)
                }
                // Posting again under the same id pushes the changed RemoteViews to the shown
                // notification.
                getNotificationManager().notify(DownloadChaptersWorkerNovelCat.bookId, notification)
                nowMax += 0.1f
              }
            }
          }
          // ignoreElement().blockingGet() returns the error as a Throwable instead of throwing it,
          // and returns null on success.
          val throwable = observable.ignoreElement().blockingGet()
          if (throwable != null) {
            val errorException =
              Conversions.resolveError(throwable)
            // Only code -1 stops the loop. Any other error leaves that chapter out and moves on to
            // the next one.
            if (errorException.code == -1) {
              getNotificationManager().cancel(DownloadChaptersWorkerNovelCat.bookId)
              repository.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
              repository.updateBookProgress(
                bookId,
                1,
                downloadedCount,
                0
              )
              cr?.let {
                applicationContext.unregisterReceiver(it)
              }
              // WorkManager runs the work again later. The ids saved just above let that run skip
              // the chapters already fetched.
              return@coroutineScope Result.retry()
            }
          }
        }
        val notificationText = String.format(
          applicationContext.getString(R.string.download_page_notification_success),
          bookName
        )
        // This also unregisters the receiver, which is why the normal exit below does not
        // unregister it.
        showFinishedNotification(notificationText)
      }
      // Also reached when nothing needed fetching. The saved set then holds only the earlier ids,
      // and the count is 0.
      repository.saveDownloadedChapterIds(bookId, downloadedChapterIds.toList())
      repository.updateBookProgress(bookId, 0, downloadedCount, 0)
      Result.success()
    } catch (e: Exception) {
      getNotificationManager().cancel(DownloadChaptersWorkerNovelCat.bookId)
      repository.saveDownloadedChapterIds(
        bookId,
        downloadedChapterIds.toList()
      )
      repository.updateBookProgress(bookId, 0, downloadedCount, 0)
      cr?.let {
        applicationContext.unregisterReceiver(it)
      }
      Result.success()
    }
  }

  /**
   * Switches both layouts to their finished state and posts the notification again. The tap opens
   * the download manager activity for the companion bookId. If showNotification has not run,
   * notification and the views are null, and each ?. call is skipped.
   */
  private fun showFinishedNotification(s: String) {
    val viewIntent =
        Intent(applicationContext, ChapterDownloadManageActivity::class.java)
    viewIntent.putExtra("book_id", bookId)
    viewIntent.setPackage(applicationContext.packageName)
    // Writes contentIntent straight onto the already-built Notification. Request code 102 keeps it
    // apart from the 103 intents built by showNotification.
    notification?.contentIntent = PendingIntent.getActivity(
      applicationContext,
      102,
      viewIntent,
      if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
    )

    // Hides the cancel button and the progress bar, and shows the click hint.
    remoteViews?.setTextViewText(R.id.book_download_status, s)
    remoteViews?.setViewVisibility(R.id.cancel, View.GONE)
    remoteViews?.setViewVisibility(R.id.book_download_progress, View.GONE)
    remoteViews?.setViewVisibility(R.id.book_download_click, View.VISIBLE)

    smallRemoteViews?.setTextViewText(
      R.id.book_download_status,
      s
    )
    smallRemoteViews?.setViewVisibility(R.id.cancel, View.GONE)
    smallRemoteViews?.setViewVisibility(R.id.book_download_progress, View.GONE)
    smallRemoteViews?.setViewVisibility(R.id.book_download_click, View.VISIBLE)
    getNotificationManager().notify(bookId, notification)
    cr?.let {
        applicationContext.unregisterReceiver(it)
      }
  }

  /**
   * Creates the download channel if it is missing, builds fresh collapsed and expanded views with
   * the status text s, and posts the notification under notificationId.
   */
  private fun showNotification(s: String, notificationId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val id = applicationContext.getString(R.string.download_notification_channel_id)
      val name = applicationContext.getString(R.string.download_notification_channel_name)
      // The channel is created only once. Later calls keep whatever settings it already has.
      if (getNotificationManager().getNotificationChannel(id) == null) {
        val notificationChannel =
            NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT).apply {
              enableLights(true)
              lightColor = Color.RED
              setShowBadge(true)
              description = name
            }
        getNotificationManager().createNotificationChannel(notificationChannel)
      }
    }

    // setOnlyAlertOnce keeps later postings with this builder from alerting again.
    if (builder == null) {
      builder = NotificationCompat.Builder(
        applicationContext,
        applicationContext.getString(R.string.download_notification_channel_id)
      ).apply {
          this.setOnlyAlertOnce(true)
      }
    }
    builder?.let {
      it.setSmallIcon(R.mipmap.ic_launcher)
      it.setAutoCancel(true)
      it.setPriority(NotificationCompat.PRIORITY_HIGH)

      // Each call replaces the earlier view objects, so any state set on them before is lost.
      remoteViews = RemoteViews(
        applicationContext.packageName,
        R.layout.app_download_custom_notification
      ).apply {
        this.setProgressBar(R.id.book_download_progress, 0, 0, false)
        this.setTextViewText(R.id.book_download_status, s)
        // The cancel button sends an implicit broadcast with the action that CancelReceiver's
        // filter matches. Both layouts use request code 1 with equal intents.
        this.setOnClickPendingIntent(
          R.id.cancel,
          PendingIntent.getBroadcast(
            applicationContext, 1, Intent("cancel_notification_click"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
          )
        )
      }

      smallRemoteViews = RemoteViews(
        applicationContext.packageName,
        R.layout.app_download_custom_notification_small
      ).apply {
        this.setProgressBar(R.id.book_download_progress, 0, 0, false)
        this.setTextViewText(R.id.book_download_status, s)
        this.setOnClickPendingIntent(
          R.id.cancel,
          PendingIntent.getBroadcast(
            applicationContext, 1, Intent("cancel_notification_click"),
            PendingIntent.FLAG_IMMUTABLE
          )
        )
      }

      val smallIntent =
          Intent(applicationContext, ChapterDownloadManageActivity::class.java)
      // Carries notificationId as the book id for the activity opened by tapping the status text.
      smallIntent.putExtra("book_id", notificationId)
      smallIntent.setPackage(applicationContext.packageName)

      remoteViews?.setOnClickPendingIntent(
        R.id.book_download_status,
        PendingIntent.getActivity(
          applicationContext, 103,
          smallIntent,
          if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        )
      )
      smallRemoteViews?.setOnClickPendingIntent(
        R.id.book_download_status,
        PendingIntent.getActivity(
          applicationContext, 103,
          smallIntent,
          if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        )
      )
      // The collapsed view comes from smallRemoteViews, and the expanded view from remoteViews.
      it.setCustomContentView(smallRemoteViews)
      it.setCustomBigContentView(remoteViews)
      notification = it.build()
      getNotificationManager().notify(notificationId, notification)
    }
  }

  /**
   * Writes the companion state rather than a field of a worker, so the running loop sees the
   * cancel at its next check.
   */
  class CancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == "cancel_notification_click") {
        downloadState = 6
      }
    }
  }

  /**
   * Process-wide state shared by the worker loop, the receiver and the notification code.
   */
  companion object {
    /**
     * Checked before each chapter: 2 and 6 stop the download,
     * 6 is set by the cancel button of the notification.
     */
    var downloadState = 0

    /**
     * bookId in Notification
     */
    var bookId = 0
  }
}
