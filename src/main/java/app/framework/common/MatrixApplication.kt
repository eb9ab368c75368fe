/*
 * Sets up process-wide state at startup: RxJava and RxAndroid hooks, shared preference handles,
 * MMKV, the repository provider and the marketing loggers. The Rx error handler sends the stack
 * trace of a JsonDataException cause, either direct or wrapped in a ResolvedErrorException, to
 * issueReportRepository.markSpam. Work inside the AppConfig.init callback wires the device id,
 * relogin on session expiry, activity tracking, a replacing cleanup job and, outside debug mode,
 * SDK setup.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.facebook.appevents.AppEventsLogger
import com.squareup.moshi.JsonDataException
import com.tencent.mmkv.MMKV
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkConfig
import com.elritix.common.transform.ExceptionTransform
import app.model.ApiError
import messaging.AnalyticsTracker
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.goodbook.common.config.AppConfig
import kc.ConfigData
import rc.AppPreferences
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins

class MatrixApplication : Application() {

    var config: ConfigData? = null

    /**
     * Lazy, so the repository is built on first access, not when the Application object is
     * constructed before onCreate has run RepositoryProvider.initialize.
     */
    private val systemRepository by lazy { RepositoryProvider.createSystemRepository() }

    private val issueReportRepository by lazy { RepositoryProvider.createIssueReportRepository() }

    override fun onCreate() {
        super.onCreate()
        // The first hook is applied when the main-thread scheduler is first created, and the
        // second on each later lookup.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(PrimaryScheduler(0))
        RxAndroidPlugins.setMainThreadSchedulerHandler(SecondaryScheduler(0))
        // Only throwable.cause is checked, so a JsonDataException passed in as the throwable
        // itself is not reported.
        RxJavaPlugins.setErrorHandler(ErrorListener(0) { throwable: Throwable ->
            // Report JSON parsing failures, whether thrown directly or wrapped in a resolved error
            if (throwable.cause is JsonDataException) {
                issueReportRepository.markSpam(
                    (throwable.cause as JsonDataException).stackTraceToString(),
                )
            } else if (throwable.cause is ResolvedErrorException) {
                val t = (throwable.cause as ResolvedErrorException).throwable
                if (t is JsonDataException) {
                    (throwable.cause as ResolvedErrorException).throwable?.let {
                        val stackTrace = it.stackTraceToString()
                        issueReportRepository.markSpam(
                            stackTrace,
                        )
                    }
                }
            }
        })
        // BaseConfigActivity reads mPreferences in attachBaseContext, and UrlConstants reads
        // environmentPreferences when RepositoryProvider initialises, so these come first.
        AppPreferences.mPreferences = (getSharedPreferences(
            "global_pref",
            Context.MODE_PRIVATE
        ))
        AppPreferences.mPreferences2 = (getSharedPreferences(
            "global_pref_2",
            Context.MODE_PRIVATE
        ))
        AppPreferences.environmentPreferences = (getSharedPreferences(
            "select_environment_name",
            Context.MODE_PRIVATE
        ))
        MMKV.initialize(this)
        RepositoryProvider.initialize(this)
        AppEventsLogger.activateApp(this)
        MarketingEventLogger.mContext = this
        MarketingEventLogger.mFbLogger = AppEventsLogger.newLogger(this)
        MarketingEventLogger.mAnalytics = AnalyticsTracker(this)
        MarketingEventLogger.mPref =
            (getSharedPreferences("user_action_pref", Context.MODE_PRIVATE))
        // The callback reads AppConfig.deviceId and RepositoryProvider.store, so it depends on
        // both AppConfig.init and RepositoryProvider.initialize.
        AppConfig.init(this) {
            val store = RepositoryProvider.store
            NetworkConfig.deviceId = AppConfig.deviceId
            // Keeping the subscription in store.disposables ties it to the store; each
            // expired-session ApiError enqueues a UUID login worker.
            store.disposables.add(
                ExceptionTransform.registerExpiredCallback { _: ApiError ->
                    WorkEnqueuer.enqueueUuidLoginWorker()
                }
            )
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            // With clear_all set to false, the worker is not asked for a full clear.
            val inputData = workDataOf("clear_all" to false)
            val workManager = WorkEnqueuer.workManager
            val request = WorkEnqueuer.createWorkRequest(
                "ClearUserActionDialogDataWorker",
                inputData
            ) as OneTimeWorkRequest
            // REPLACE cancels any pending or running job with this unique name before enqueueing,
            // so repeated launches leave at most one.
            workManager.beginUniqueWork(
                "ClearUserActionDialogDataWorker",
                ExistingWorkPolicy.REPLACE,
                request
            ).enqueue()
            // The SDK is started only when the system repository reports that debug mode is off.
            if (!systemRepository.isDebugMode()) {
                SdkManager.initSdk(this@MatrixApplication)
            }
        }
        // This assignment comes after AppConfig.init has been called, and the callback reads this
        // field.
        WorkEnqueuer.workManager = WorkManager.getInstance(applicationContext.applicationContext)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
