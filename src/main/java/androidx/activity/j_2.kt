/*
 * Runs one of several deferred actions on target d, selected by c, using the same cast-per-branch
 * form as the other runnables in this package. Most branches hand the target to one of its own
 * static or instance methods. The last branch, reached by any selector above 7, runs a one-time
 * check of the messaging notification delegation settings. A d that doesn't match the type
 * expected for c fails with ClassCastException.
 */
package androidx.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItem
import app.framework.common.ui.message.NotificationActiveItem
import app.framework.common.widgets.swipedismiss.NotifierView
import com.google.firebase.messaging.FirebaseMessaging
import tasks.TaskCompletionSource
import tasks.Tasks

public class j_2(@JvmField public val d: Any, @JvmField public val c: Int) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val exoPlayerImpl = d as k_2
                k_2.a(exoPlayerImpl)
                return
            }
            1 -> {
                val toolbar = d as Toolbar
                toolbar.l()
                return
            }
            2 -> {
                i_2.e(d)
                throw NullPointerException()
            }
            3 -> {
                val room = d as androidx.room.t_2
                val emptyList: List<Any> = emptyList()
                throw NullPointerException()
            }
            4 -> {
                val roomSQLiteQuery = d as androidx.room.v_2
                throw NullPointerException()
            }
            5 -> {
                val notificationItem = d as DetailBookIntroItem
                DetailBookIntroItem.updateDescArrow(notificationItem)
                return
            }
            6 -> {
                val activeItem = d as NotificationActiveItem
                NotificationActiveItem.postDescriptionCheck(activeItem)
                return
            }
            7 -> {
                val notifierView = d as NotifierView
                val DEFAULT_STATE = NotifierView.DEFAULT_STATE
                notifierView.binding.container.setOnClickListener(null)
                return
            }
            else -> {
                val fm = d as FirebaseMessaging
                val baseContext: Context = fm.d
                // The application context is used when it is non-null; otherwise the base context
                // is used to open the preferences.
                val context = baseContext.applicationContext ?: baseContext
                val prefs: SharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
                // The rest of this branch runs only while proxy_notification_initialized is false
                // or absent in those preferences.
                val firstTime: Boolean = !prefs.getBoolean("proxy_notification_initialized", false)
                if (firstTime) {
                    // Delegation defaults to true and is overridden only by an explicit
                    // firebase_messaging_notification_delegation_enabled entry in the app's
                    // manifest meta-data. A NameNotFoundException keeps the default.
                    var delegationEnabled = true
                    try {
                        val appContext: Context = baseContext.applicationContext
                        val packageManager1: PackageManager? = appContext.packageManager
                        if (packageManager1 != null) {
                            val packageManager = packageManager1
                            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // Only API 29 and above go on to t_2 with the delegation flag and a new
                    // completion source; on lower levels only Tasks.forResult(null) is called.
                    val proxyNotifArtifact: Int =
                        if (Build.VERSION.SDK_INT >= 29) {
                            1
                        } else {
                            0
                        }
                    if (proxyNotifArtifact == 0) {
                        Tasks.forResult(null)
                    } else {
                        val completionSource = TaskCompletionSource<Void>()
                        // t_2 runs synchronously on the calling thread, because run() is called
                        // directly instead of through an executor.
                        com.google.firebase.messaging.t_2(baseContext, delegationEnabled, completionSource).run()
                    }
                }
            }
        }
    }
}
