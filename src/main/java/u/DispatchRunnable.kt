/*
 * Runs one of nine deferred actions on a stored target, chosen by the integer type given at
 * construction. run() casts target to the class that type expects, so a mismatched pair fails with
 * ClassCastException only when the runnable executes. Types 0 to 8 each name one target class, and
 * any other value falls through to the else branch. The runnable holds no state beyond its two
 * fields, so an instance can be posted to any executor or handler and each run repeats the same
 * work.
 */
package u

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.download.ChapterDownloadFragment
import com.facebook.login.DeviceAuthDialog
import crashguard.CrashSafeRunner
import tracking.AdTrackerHelper
import viewevents.ViewEventRecorder
import viewevents.ViewHierarchyCollector
import viewevents.ViewTreeWatcher
import viewfilter.ViewFilter
import viewutils.ViewUtils
import app.work.DelayedWorkScheduler
import java.util.Objects
import java.util.concurrent.Executor

class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> ActivityCompat.a(target as Activity)
            1 -> androidx.profileinstaller.g_2.b(
                target as Context,
                Executor { it.run() },
                androidx.profileinstaller.g_2.a,
                false
            )
            2 -> (target as androidx.room.m_2).let {
                it.b.d(it.e)
            }
            3 -> (target as androidx.room.a0_2<Any?>).let {
                val VERSION = androidx.room.a0_2.v
                // Only the run that moves s from false to true performs the registration below; a
                // run that finds s already true skips it.
                if (it.s.compareAndSet(false, true)) {
                    it.l.e.a(
                        androidx.room.k_2.e_2(
                            (it.l.e),
                            it.p
                        )
                    )
                }
                val invalidated = it.q
                var computed: Boolean
                // The outer loop repeats only after a pass that computed while the flag has been
                // set again, which catches an invalidation that arrives after the inner loop ends
                // but before r is released.
                do {
                    computed = false
                    // r acts as a compute lock: if another thread holds it, this pass computes
                    // nothing, computed stays false and the do-while ends.
                    if (it.r.compareAndSet(false, true)) {
                        // as long as it is invalid, keep computing.
                        try {
                            var value: Any? = null
                            // Each pass clears the invalid flag before calling o, so an
                            // invalidation during the call sets it again and forces one more call;
                            // only the last value is delivered.
                            while (invalidated.compareAndSet(true, false)) {
                                computed = true
                                try {
                                    value = it.o.call()
                                } catch (e: Exception) {
                                    throw RuntimeException("Exception while computing database live data.", e)
                                }
                            }
                            // Nothing is delivered when the flag was already clear, so a run with
                            // no pending invalidation leaves the value untouched.
                            if (computed) {
                                it.i(value)
                            }
                        } finally {
                            // release compute lock
                            it.r.set(false)
                        }
                    }
                    // check again after releasing the compute lock
                } while (computed && invalidated.get())
            }
            4 -> (target as androidx.work.impl.background.systemalarm.c_2).let {
                // r works as a once-only guard: the first run moves it from 0 to 1 and does the
                // work, and any later run only takes the branch at 102.
                if (it.r == 0) {
                    it.r = 1
                    androidx.work.l_2.a()
                    Objects.toString(it.e)
                    // When j returns true a delayed callback is armed; otherwise c() is called at
                    // once.
                    val isEnqueued = it.f.f.j(it.w, null)
                    if (isEnqueued) {
                        val scheduler = it.f.e
                        val workSpecId = it.e
                        val lock = scheduler.lock
                        // Under scheduler.lock, the cancel and the two map writes for this id form
                        // one step with respect to other code that holds the same lock.
                        synchronized(lock) {
                            androidx.work.l_2.a()
                            Objects.toString(workSpecId)
                            scheduler.cancel(workSpecId)
                            val runnable: DelayedWorkScheduler.DelayedRunnable =
                                DelayedWorkScheduler.DelayedRunnable(scheduler, workSpecId)
                            scheduler.runnables[workSpecId] = runnable
                            scheduler.listeners[workSpecId] = it
                            // 600000 ms is 10 minutes before the runnable fires.
                            scheduler.workerHandler.handler.postDelayed(
                                runnable,
                                600000L
                            )
                        }
                    } else {
                        it.c()
                    }
                } else {
                    androidx.work.l_2.a()
                    Objects.toString(it.e)
                }
            }
            5 -> (target as ChapterDownloadFragment).let {
                val code = ChapterDownloadFragment.PayResultReceiver.code
                val reqCode = ChapterDownloadFragment.reqCode
                it.downloadViewModel.apply {
                    refreshSubject.onNext(1)
                    userRepository.cache.clear()
                }
            }
            6 -> (target as AdTrackerHelper).let {
                val companion = AdTrackerHelper.Companion
                // When CrashSafeRunner reports the class disabled, process() is skipped entirely;
                // otherwise any Throwable from it goes to handleThrowable instead of propagating.
                if (!CrashSafeRunner.isDisabled(AdTrackerHelper::class.java)) {
                    try {
                        it.process()
                    } catch (th: Throwable) {
                        CrashSafeRunner.handleThrowable(AdTrackerHelper::class.java, th)
                    }
                }
            }
            7 -> (target as ViewTreeWatcher).let {
                val registry = ViewTreeWatcher.registry
                if (!CrashSafeRunner.isDisabled(ViewTreeWatcher::class.java)) {
                    try {
                        // The inner catch drops every Exception from the walk, so only Errors and
                        // other non-Exception throwables reach the outer catch and
                        // handleThrowable.
                        try {
                            val state = ViewUtils.state
                            val activityWeakReference = it.activityReference
                            val currentRootView: View? = ViewUtils.getRootView(activityWeakReference.get())
                            val activity: Activity? = activityWeakReference.get()
                            if (currentRootView == null || activity == null) {
                                // Because let is inline, this return leaves run() itself: a
                                // collected activity or a missing root view ends the run with
                                // nothing recorded.
                                return
                            }
                            val views = ViewHierarchyCollector.collectViews(currentRootView)
                            for (view in views) {
                                if (ViewFilter.isExcluded(view))
                                    continue
                                val hash = ViewHierarchyCollector.getText(view)
                                // Views whose text is empty or longer than 300 characters are
                                // skipped; a 301-character label, for example, is never recorded.
                                if (hash.isEmpty() || hash.length > 300) continue
                                val recorded = ViewEventRecorder.recorded
                                // Every remaining view is recorded with the same root view and the
                                // activity's class name.
                                ViewEventRecorder.Companion.record(view, currentRootView, activity.localClassName)
                            }
                        } catch (e: Exception) {
                            // ignored
                        }
                    } catch (th: Throwable) {
                        CrashSafeRunner.handleThrowable(ViewTreeWatcher::class.java, th)
                    }
                }
            }
            8 -> (target as DeviceAuthDialog).let {
                val n = DeviceAuthDialog.N
                it.J()
            }
            else -> (target as com.google.firebase.installations.a_2).let {
                val lock = com.google.firebase.installations.a_2.m
                // Any type outside 0 to 8, negative values included, reaches this branch and calls
                // c with false.
                it.c(false)
            }
        }
    }
}
