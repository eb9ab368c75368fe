/*
 * Runs one of several unrelated deferred actions on the target object d, chosen by the integer
 * selector c. Each branch casts d to the type it expects, so an instance built with a d that
 * doesn't match its c fails with ClassCastException only when run is called. The branches share no
 * state with one another: each touches only fields of its own target, except case 8, which also
 * reads and writes static state on AppIndexingManager. Any selector outside 0 to 9 falls through
 * to the last branch, which writes a collection into SharedPreferences.
 */
package androidx.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import androidx.drawerlayout.widget.DrawerLayout
import androidx.room.m_2
import androidx.work.impl.background.systemalarm.c_2
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import app.ui.binding.LibraryFolderBinding
import background.DispatchRunnable
import com.appsflyer.internal.AFc1pSDK
import com.facebook.GraphRequest
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.messaging.x_2
import crash.CrashSafeRunner
import indexing.AppIndexingManager
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkContext
import util.ViewUtils

/**
 * d is the action's target and c picks the branch; both are public JvmField values, so code that
 * builds instances can read them directly.
 */
public class b_2(@JvmField public val d: Any, @JvmField public val c: Int) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                (d as ComponentActivity).invalidateMenu()
                return
            }
            1 -> {
                (d as DrawerLayout).d(false)
                return
            }
            2 -> {
                // The pool has core size 0, at most one thread, an unbounded queue and zero
                // keep-alive, so the single worker is started for this task and ends once the
                // queue is empty; no thread stays alive afterwards.
                val context = d as Context
                val databaseExecutor: Executor =
                    ThreadPoolExecutor(
                        0,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue(),
                    )
                // DispatchRunnable gets the context and selector 1 and runs on the pool's thread,
                // so run returns without waiting for it.
                databaseExecutor.execute(
                    DispatchRunnable(
                        context,
                        1,
                    ),
                )
                return
            }
            3 -> {
                val roomLiveDataHolder = d as m_2
                // This only acts when field f is set: d is replaced by f.p(g, a), and then b.a
                // receives e. A null e throws UninitializedPropertyAccessException, which the
                // RemoteException catch does not absorb. A RemoteException from p leaves d
                // unchanged and skips b.a.
                try {
                    val roomTracker = roomLiveDataHolder.f
                    if (roomTracker != null) {
                        roomLiveDataHolder.d =
                            roomTracker.p(
                                roomLiveDataHolder.g,
                                roomLiveDataHolder.a,
                            )
                        val tracker = roomLiveDataHolder.b
                        tracker.a(
                            roomLiveDataHolder.e
                                ?: throw UninitializedPropertyAccessException("lateinit property observer has not been initialized"),
                        )
                    }
                } catch (_: RemoteException) {
                }
                return
            }
            4 -> {
                val alarmDelayedWorker = d as c_2
                c_2.b(alarmDelayedWorker)
                return
            }
            5 -> {
                val libraryFragment = d as LibraryFragment
                val index = LibraryFragment.defaultIndex
                // The shelf list is scrolled through s0(0) only while the fragment is visible; a
                // null binding at that moment throws NullPointerException.
                if (libraryFragment.isVisible) {
                    (
                        (
                            libraryFragment.binding
                                ?: throw NullPointerException()
                            ) as LibraryFolderBinding
                        ).shelfList.s0(0)
                }
                return
            }
            6 -> {
                val notifierView = d as NotifierView
                val DEFAULT_STATE = NotifierView.DEFAULT_STATE
                notifierView.binding.container.setOnClickListener(null)
                return
            }
            7 -> {
                val aFc1pSDK = d as AFc1pSDK
                AFc1pSDK.d(aFc1pSDK)
                return
            }
            8 -> {
                val applicationId = d as String
                val instance = AppIndexingManager.INSTANCE
                // The whole session check is skipped while CrashSafeRunner marks
                // AppIndexingManager as crashing, and any Throwable inside is passed to
                // CrashSafeRunner instead of propagating.
                if (!CrashSafeRunner.isCrashing(AppIndexingManager::class.java)) {
                    try {
                        val publishedBundle = Bundle()
                        val context = SdkContext.getApplicationContext()
                        val instance2 = com.facebook.internal.b_2.f
                        val attributionIdentifiers: com.facebook.internal.b_2? =
                            com.facebook.internal.b_2.a_2.a(context)
                        // extinfo is a JSON array of five strings in fixed order: device model,
                        // the attribution value a() or "", the literal "0", "1" on an emulator or
                        // "0" otherwise, and a language_country tag, e.g. ["Model
                        // X","","0","0","en_US"].
                        val extraInfoArray = JSONArray()
                        extraInfoArray.put(
                            Build.MODEL
                                ?: "",
                        )
                        if (attributionIdentifiers?.a() != null) {
                            extraInfoArray.put(attributionIdentifiers.a())
                        } else {
                            extraInfoArray.put("")
                        }
                        extraInfoArray.put("0")
                        extraInfoArray.put(
                            if (ViewUtils.isEmulator()) {
                                "1"
                            } else {
                                "0"
                            },
                        )
                        var locale: Locale? = null
                        // If reading the configuration locale throws any Exception, locale stays
                        // null and Locale.getDefault() is used instead.
                        try {
                            locale = SdkContext.getApplicationContext().resources.configuration.locale
                        } catch (_: Exception) {
                        }
                        val currentLocale: Locale = locale ?: Locale.getDefault()
                        // A locale with no country still gets the underscore, so English with no
                        // region gives "en_".
                        extraInfoArray.put(currentLocale.language + "_" + currentLocale.country)
                        val extraInfo = extraInfoArray.toString()
                        publishedBundle.putString("device_session_id", AppIndexingManager.currentSessionId())
                        publishedBundle.putString("extinfo", extraInfo)
                        // Formatting with Locale.US keeps the path the same whatever the device
                        // locale is; for application id 123 the path is
                        // "123/app_indexing_session".
                        val requestPath: String =
                            String.format(
                                Locale.US,
                                "%s/app_indexing_session",
                                applicationId,
                            )
                        // The response JSON is read from field b of the result of c(); a null
                        // response is treated the same as a disabled answer.
                        val response: JSONObject? =
                            GraphRequest.c_2.i(
                                requestPath,
                                publishedBundle,
                                null,
                            ).c().b
                        // The flag becomes true only when the response carries
                        // is_app_indexing_enabled = true; a missing key or a null response gives
                        // false.
                        AppIndexingManager.isAppIndexingEnabled.set(
                            response != null &&
                                response.optBoolean(
                                    "is_app_indexing_enabled",
                                    false,
                                ),
                        )
                        // When indexing is disabled, the session id is cleared. When it is
                        // enabled, the view indexer is scheduled if one exists.
                        if (!AppIndexingManager.isAppIndexingEnabled.get()) {
                            AppIndexingManager.sessionId = null
                        } else {
                            val appIndexingLogger = AppIndexingManager.viewIndexer
                            appIndexingLogger?.schedule()
                        }
                        AppIndexingManager.isCheckingSession = false
                    } catch (e: Throwable) {
                        CrashSafeRunner.handleThrowable(AppIndexingManager::class.java, e)
                    }
                }
                return
            }
            9 -> {
                val dragCallback = d as SideSheetBehavior.b_2
                // Flag b is cleared first. Then, if drag helper i exists and g() returns true, a
                // is called with field a. Only when there is no helper or g() returns false is h
                // checked, and w(a) is called if h equals 2.
                dragCallback.b = false
                val sideSheet = dragCallback.`this$0`
                val viewDragHelper = sideSheet.i
                if (viewDragHelper != null && viewDragHelper.g()) {
                    dragCallback.a(dragCallback.a)
                } else if (sideSheet.h == 2) {
                    sideSheet.w(dragCallback.a)
                }
                return
            }
            else -> {
                val fireInstallation = d as x_2
                // The lock on d is held for the whole loop and the commit, so code that also locks
                // on d cannot change the collection while it is being joined.
                synchronized(fireInstallation.d) {
                    val editor: SharedPreferences.Editor = fireInstallation.a.edit()
                    val key = fireInstallation.b
                    // Every item is followed by separator c, so the stored string ends with a
                    // trailing separator: items x and y with c = "," give "x,y,". An empty d
                    // stores "".
                    val builder = StringBuilder()
                    for (item in fireInstallation.d) {
                        builder.append(item)
                        builder.append(fireInstallation.c)
                    }
                    // commit() writes synchronously, and it does so while the lock on d is still
                    // held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
        }
    }
}
