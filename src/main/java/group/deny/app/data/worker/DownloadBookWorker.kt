/*
 * Downloads a book's chapters that are not yet cached, as a WorkManager job. doWork reads the book
 * id and flags from its input data. It loads the catalog, the subscription and the cached chapter
 * ids through the repository, then builds a list of chapter ids to fetch. It fetches those one at
 * a time, publishing progress after each. Any exception ends the job as a failure.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.domain.model.ChapterDetail
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadBookWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // Defaults to -1 when the key is absent, and the value is used without a check.
            val bookId = inputData.getInt("book_id", -1)
            val ignoreCache = inputData.getBoolean("ignore_cache", false)
            val subscribeOnly = inputData.getBoolean("subscribe_only", false)

            val repository = RepositoryProvider.createBookRepository()
            val chapters = repository.getCatalog(bookId, false).blockingGet()
            val subscription = repository.getSubscriptionChapterIds(bookId).blockingGet()
            // Cached ids are strings, so each chapter id below is compared through toString.
            val cachedIds = repository.getCachedChapterIds(bookId).blockingFirst()

            // 获取需要下载的章节ID列表
            val chapterIds = arrayListOf<Int>()
            // A permanent subscription queues every uncached chapter in the catalog, whether or
            // not it is VIP.
            if (subscription.permanent) {
                chapterIds.addAll(chapters.filter {
                    !cachedIds.contains(it.chapterId.toString())
                }.map { it.chapterId })
            } else {
                // 没有订阅的时候下载所有免费章节
                if (!subscribeOnly) {
                    chapterIds.addAll(chapters.filter {
                        it.vip == 0 && !cachedIds.contains(it.chapterId.toString())
                    }.map { it.chapterId })
                }
                // Subscribed chapter ids are added whether or not subscribeOnly is set.
                chapterIds.addAll(subscription.ids.toList().filter {
                    !cachedIds.contains(it.toString())
                })
            }

            val total = chapterIds.size
            chapterIds.forEachIndexed { index, chapterId ->
                // Report progress each time a chapter has been fetched
                val detail: ChapterDetail = repository.getChapterContent(bookId, chapterId, !ignoreCache, false).doOnSuccess {
                    // setProgress is a suspend function, and the doOnSuccess callback is not, so
                    // it is wrapped in runBlocking.
                    runBlocking {
                        // Uses the index before the increment: with 4 chapters it reports 0, 0.25,
                        // 0.5 and 0.75.
                        setProgress(workDataOf("download_progress" to index * 1.0f / total))
                    }
                }.blockingGet()
            }
            Result.success()
        } catch (e: Exception) {
            // Returns failure rather than retry, so WorkManager does not run the job again.
            Result.failure()
        }

    }
}
