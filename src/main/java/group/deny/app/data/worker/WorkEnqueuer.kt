/*
 * Turns named background jobs into WorkManager one-time requests and enqueues them under unique
 * names. Every enqueue method goes through createWorkRequest, which maps a string tag to a worker
 * class, attaches input data and constraints, and adds the same string as a tag. As a result, the
 * unique name and the tag match, and callers can observe a job by either one. workManager must be
 * assigned before any method here is called.
 */
package group.deny.app.data.worker

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import group.deny.common.BindAppIdWorker

/**
 * Holds a WorkManager in a static field, so the suppression covers the context-holding
 * reference kept for the whole process.
 */
@SuppressLint("StaticFieldLeak")
object WorkEnqueuer {
    /**
     * Must be set before the first enqueue or lookup; until then any access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workManager: WorkManager


    /**
     * Unique name and tag are both the book id as text, so bookId 42 gives "42": a second call for
     * 42 replaces the first, and getWorkInfoLiveDataByTag("42") observes it.
     */
    fun enqueueDownloadBook(bookId: Int, subscribeOnly: Boolean) {
        val data = workDataOf(
            "book_id" to bookId, // int
            "ignore_cache" to false, // boolean
            "subscribe_only" to subscribeOnly, // boolean
        )
        workManager.enqueueUniqueWork(bookId.toString(),
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<DownloadBookWorker>()
                    .setInputData(data)
                    .addTag(bookId.toString())
                    .build()
            ).result
    }

    /**
     * Every map entry becomes an input key with its string value, plus an "isEmptyReport" flag;
     * {"a" to "1"} yields a="1", isEmptyReport=false, and an empty map yields only
     * isEmptyReport=true.
     */
    fun enqueueAdCovertWorker(map: Map<String, String>) {
        // The list is widened to Any? values so that the Boolean flag can be added next to the
        // String entries.
        val datas = map.toList().toMutableList<Pair<String, Any?>>().apply {
            add("isEmptyReport" to map.isEmpty())
        }
        val data = workDataOf(
            *datas.toTypedArray()
        )
        // APPEND chains this request after any unfinished work of the same name, so reports queue
        // up instead of cancelling each other.
        workManager.enqueueUniqueWork("AdCovertWorker",
                ExistingWorkPolicy.APPEND,
                createWorkRequest("AdCovertWorker", data) as OneTimeWorkRequest
            ).result
    }

    /**
     * With the default argument the request still carries "extra_prefers", holding an empty array.
     */
    fun enqueueSaveUserPrefersWorker(prefers: IntArray = intArrayOf()) {
        val data = workDataOf(
            "extra_prefers" to prefers,
        )
        workManager.enqueueUniqueWork("SaveUserPrefersWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("SaveUserPrefersWorker", data) as OneTimeWorkRequest
            ).result
    }

    fun enqueuePushRegisterWorker() {
        workManager.enqueueUniqueWork("PushRegisterWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("PushRegisterWorker") as OneTimeWorkRequest
            ).result
    }

    /**
     * The BookshelfPushWorker branch of createWorkRequest requires input data, so this call always
     * supplies "is_first" = false.
     */
    fun enqueueBookshelfPushWorker() {
        workManager.enqueueUniqueWork("BookshelfPushWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("BookshelfPushWorker", workDataOf("is_first" to false)) as OneTimeWorkRequest
            ).result
    }

    fun enqueueBookHistoryPushWorker() {
        workManager.enqueueUniqueWork("BookHistoryPushWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("BookHistoryPushWorker") as OneTimeWorkRequest
            ).result
    }

    fun enqueueBookshelfPullWorker() {
        workManager.enqueueUniqueWork("BookshelfPullWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("BookshelfPullWorker") as OneTimeWorkRequest
            ).result
    }

    fun enqueueBookHistoryPullWorker() {
        workManager.enqueueUniqueWork("BookHistoryPullWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("BookHistoryPullWorker") as OneTimeWorkRequest
            ).result
    }

    fun enqueueUuidLoginWorker() {
        workManager.enqueueUniqueWork("UuidLoginWorker",
                ExistingWorkPolicy.REPLACE,
                createWorkRequest("UuidLoginWorker") as OneTimeWorkRequest
            ).result
    }

    fun enqueue(map: Map<String, String>) = enqueueAdCovertWorker(map)

    fun uploadDeeplinkParams(params: Map<String, String>) = enqueueAdCovertWorker(params)

    fun syncOnLibraryOpen() = enqueueBookshelfPullWorker()

    fun syncAfterEdit() = enqueueBookshelfPushWorker()

    /**
     * The per-session syncs, each unique by its tag so a new launch replaces a pending run.
     */
    fun scheduleWorkers() {
        // No data is passed here, so every name in this list must map to a createWorkRequest
        // branch that does not dereference data.
        listOf("ActFetcherWorker", "ShieldChapterWorker", "ReadingReportWorker", "AsyncUserPreferenceWorker").forEach {
            workManager.enqueueUniqueWork(it, ExistingWorkPolicy.REPLACE, createWorkRequest(it) as OneTimeWorkRequest)
        }
    }

    /**
     * Looks up by unique work name, unlike getWorkInfoLiveDataByTag, which looks up by tag; the
     * two match for requests built here.
     */
    fun getWorkInfos(name: String): LiveData<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkLiveData(name)

    fun buildWorkRequest(tag: String, data: Data?): WorkRequest = createWorkRequest(tag, data)

    fun getWorkInfoLiveDataByTag(tag: String): LiveData<List<WorkInfo>> {
        return workManager.getWorkInfosByTagLiveData(tag)
    }

    fun enqueueFinishBenefitsWorker() {
        workManager.enqueueUniqueWork(
            "FinishBenefitsWorker", ExistingWorkPolicy.REPLACE, createWorkRequest("FinishBenefitsWorker") as OneTimeWorkRequest,
        ).result
    }

    fun enqueueBindAppIdWorker() {
        workManager.enqueueUniqueWork(
            "BindAppIdWorker", ExistingWorkPolicy.REPLACE, createWorkRequest("BindAppIdWorker") as OneTimeWorkRequest,
        ).result
    }

    /**
     * Branches that call data!! throw NullPointerException when data is null, and a tag with no
     * branch throws IllegalArgumentException. Every branch uses OneTimeWorkRequestBuilder, which
     * is why the callers can cast the result to OneTimeWorkRequest.
     */
    fun createWorkRequest(tag: String, data: Data? = null): WorkRequest = when (tag) {
        "BindAppIdWorker" -> {
            OneTimeWorkRequestBuilder<BindAppIdWorker>()
        }

        "UuidLoginWorker" -> {
            // This request waits to run until a connected network is available.
            OneTimeWorkRequestBuilder<UuidLoginWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
        }

        "PushRegisterWorker" -> {
            OneTimeWorkRequestBuilder<PushRegisterWorker>()
        }

        "BookHistoryPullWorker" -> {
            OneTimeWorkRequestBuilder<BookHistoryPullWorker>()
        }

        "BookshelfPullWorker" -> {
            OneTimeWorkRequestBuilder<BookshelfPullWorker>()
        }

        "BookHistoryPushWorker" -> {
            OneTimeWorkRequestBuilder<BookHistoryPushWorker>()
        }

        "BookshelfPushWorker" -> {
            OneTimeWorkRequestBuilder<BookshelfPushWorker>().setInputData(data!!)

        }

        "InitBookshelfWorker" -> {
            OneTimeWorkRequestBuilder<InitBookshelfWorker>()

        }

        "AddToBookshelfWorker" -> {
            // This request needs both input data and a connected network.
            OneTimeWorkRequestBuilder<AddToBookshelfWorker>()
                .setInputData(data!!)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
        }
        "FinishBenefitsWorker" -> {
            OneTimeWorkRequestBuilder<FinishBenefitsWorker>()
        }
        "AdCovertWorker" -> {
            OneTimeWorkRequestBuilder<AdCovertWorker>().setInputData(data!!)
        }
        "ReadingReportWorker" -> {
            OneTimeWorkRequestBuilder<ReadingReportWorker>()
        }

        "AsyncUserPreferenceWorker" -> {
            OneTimeWorkRequestBuilder<AsyncUserPreferenceWorker>()
        }

        "SaveUserPrefersWorker" -> {
            OneTimeWorkRequestBuilder<SaveUserPrefersWorker>().setInputData(data!!)
        }

        "SplashActWorker" -> {
            OneTimeWorkRequestBuilder<SplashActWorker>()
        }

        "ShieldChapterWorker" -> {
            OneTimeWorkRequestBuilder<ShieldChapterWorker>()
        }

        "GetVipDailyRewardsWorkerFox" -> {
            OneTimeWorkRequestBuilder<GetVipDailyRewardsWorkerFox>()
        }

        "GetVipDailyRewardsWorker" -> {
            OneTimeWorkRequestBuilder<GetVipDailyRewardsWorker>()
        }
        "H5OfflineCheckWorker" -> {
            OneTimeWorkRequestBuilder<H5OfflineCheckWorker>()
        }
        "NewUserRecommendWorker" -> {
            OneTimeWorkRequestBuilder<NewUserRecommendWorker>()
        }
        "ReportADIDWorker" -> {
            OneTimeWorkRequestBuilder<ReportADIDWorker>()
        }
        "ActFetcherWorker" -> {
            OneTimeWorkRequestBuilder<ActFetcherWorker>()
        }
        "ClearUserActionDialogDataWorker" -> {
            // Input data is required here, so a call through buildWorkRequest with null data
            // fails.
            OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>().setInputData(data!!)

        }

        else -> {
            // Only the names listed above are accepted; any other string fails before a request is
            // built.
            throw IllegalArgumentException("no such TAG to create workRequest")
        }
    }.addTag(tag).build()
}
