/*
 * Handles two jobs across the app's activities. When the same activity is resumed again after its
 * last pause ended more than 100 ms earlier, it reloads the action-dialog config with "APP", but
 * only for a BaseActivity whose actionDialogFragment is an ActionDialogDelegateFragment. When any
 * activity starts, it adjusts the status bar from the theme. The two fields carry state between
 * the pause and resume callbacks.
 */
package app.framework.common

import android.app.Activity
import android.app.Application
import android.content.res.TypedArray
import android.os.Bundle

import com.opomah.app.R

import java.lang.ref.WeakReference

import ff.StatusBarUtils
import statusbar.StatusBarHelper

class ActivityLifecycleTracker: Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so the tracker does not keep a finished activity alive; compared by identity on
     * the next resume.
     */
    var resumedActivity: WeakReference<Activity>? = null
    /**
     * Set by whichever activity pauses, not only the tracked one.
     */
    var pausedAt: Long = 0

    override fun onActivityPaused(activity: Activity) {
        pausedAt = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // 如果是同一个 Activity，且在后台停留时间大于 100ms 才触发规则
        val oldRef = resumedActivity
        val pausedTime = pausedAt
        // Example: a pause at 1000 ms and a resume of the same activity at 1150 ms gives 150 >
        // 100, so the rule fires; a 50 ms gap or a different activity skips it.
        if (oldRef?.get() === activity && System.currentTimeMillis() - pausedTime > 100) {
            if (activity is BaseActivity) {
                val value = activity.actionDialogFragment
                if (value is ActionDialogDelegateFragment) {
                    value.loadDialogConfig("APP")
                }
            }
        }
        // Stored after the check so the comparison above sees the previous resume, not this one.
        resumedActivity = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        val typedArray: TypedArray =
            activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        // Index 0 matches the single attribute requested, and false is used when the theme does
        // not set it; the array must be recycled once read.
        val isTranslucent = typedArray.getBoolean(0, false)
        typedArray.recycle()
        if (isTranslucent) {
            StatusBarUtils.setStatusBarTransparent(activity.window)
        }
        // set dark text color on status bar
        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            StatusBarHelper.setStatusBarTextColorDark(activity.window)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
