/*
 * Checks for a Play Store update for the activity it observes and starts a flexible or immediate
 * update flow. startUpdate() reads the update info asynchronously and registers the shared state
 * listener, and onDestroy() unregisters that listener. A finished download reaches
 * onUpdateDownloaded() in one of two ways: directly, when the update info already reports it, or
 * through the listener. Subclasses override that hook to react.
 */
package group.deny.common

import android.app.Activity
import androidx.activity.Conversions
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.framework.common.injection.RepositoryProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

open class InAppUpdateLifecycle(private val activity: Activity) : LifecycleObserver {

    /**
     * Created on first use, which may be the unregister call in onDestroy() if startUpdate() never
     * ran.
     */
    val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(activity)
    }
    private val repo by lazy {
        RepositoryProvider.createSystemRepository()
    }
    private val installStateListener = InAppUpdateStateListener(this)
    /**
     * While true, onCreate() starts no check and the once-a-day test in startUpdate() always
     * passes.
     */
    private val skipCreateCheck = true

    /**
     * Does nothing by default, so a finished download is ignored unless a subclass overrides this.
     */
    open fun onUpdateDownloaded() = Unit

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!skipCreateCheck) {
            startUpdate(AppUpdateType.FLEXIBLE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
    }

    fun startUpdate(@AppUpdateType type: Int) {
        val task = appUpdateManager.appUpdateInfo
        // Runs later, once the info task completes, so the listener registered below is already in
        // place.
        task.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // A download finished earlier but not yet installed reaches the hook here without
                // going through the listener.
                onUpdateDownloaded()
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val lastTime = repo.sessionDuration()
                val now = System.currentTimeMillis()
                // Proceeds when no time is stored, when the stored time falls on another day than
                // now, or when skipCreateCheck is set.
                if ((lastTime == 0L || !Conversions.isSameDay(lastTime, now)) || skipCreateCheck) {
                    // A flexible request falls back to an immediate flow when Play reports that
                    // only immediate updates are allowed.
                    if (type == AppUpdateType.FLEXIBLE && info.isUpdateTypeAllowed(
                            AppUpdateOptions.defaultOptions(
                                AppUpdateType.FLEXIBLE
                            )
                        )
                    ) {
                        appUpdateManager.startUpdateFlow(
                            info,
                            activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                        )
                    } else if (info.isUpdateTypeAllowed(
                            AppUpdateOptions.defaultOptions(
                                AppUpdateType.IMMEDIATE
                            )
                        )
                    ) {
                        appUpdateManager.startUpdateFlow(
                            info,
                            activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    }
                    // Runs whenever the time check passed, even if neither flow was started.
                    repo.flush()
                }
            }
        }
        appUpdateManager.registerListener(installStateListener)
    }
}
