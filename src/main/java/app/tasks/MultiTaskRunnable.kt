/*
 * Dispatches on taskType to one of seven jobs, each casting target and argument to the types it
 * expects, so a mismatch throws ClassCastException from run. The jobs deliver a loaded Typeface to
 * a font callback, complete a worker's future from an inner future, publish an install event once
 * per application id, log a login heartbeat bundle, queue or add a provider, and hand an Intent to
 * a static handler. The install and heartbeat jobs run only when k4.a_2.b returns false for their
 * key, and they pass any Throwable they catch to k4.a_2.a.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import androidx.room.t_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.k_2
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import com.google.common.util.concurrent.ListenableFuture
import org.json.JSONException
import org.json.JSONObject
import z8.o_2

class MultiTaskRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Called only from the TASK_ON_SUCCESS branch. The null check on set.b and the add run under
     * one lock on set, so they form a single step for any other code that locks set.
     */
    private fun addProvider() {
        val set = target as o_2
        val provider = argument as u9.b_2
        synchronized(set) {
            // Providers are queued until the values have been created
            if (set.b == null) {
                set.a.add(provider)
            } else {
                set.b.add(provider.get())
            }
        }
    }

    override fun run() {
        when (taskType) {
            TASK_ON_START -> {
                (target as AdsDataRepository.FontCallback).onFontLoaded(argument as Typeface)
            }
            TASK_ON_END -> {
                target as t_2
                argument as String
                // This task always fails with a null dereference
                throw NullPointerException()
            }
            TASK_ON_PROCESS -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = argument as ListenableFuture<k_2.a_2>
                // Holding worker.p makes the read of worker.r and the completion of worker.s one
                // step for other code that locks the same object.
                synchronized(worker.p) {
                    // Retry when the flag is set, otherwise follow the inner future
                    if (worker.r) {
                        worker.s.h(k_2.a_2.b_2())
                    } else {
                        worker.s.j(innerFuture)
                    }
                }
            }
            TASK_ON_FAIL -> {
                val applicationContext = target as Context
                val applicationId = argument as String
                val sdk = t3.k_2.a
                if (!k4.a_2.b(sdk)) {
                    // The inner catch swallows every Exception, so only non-Exception Throwables
                    // such as Errors reach the outer handler.
                    try {
                        try {
                            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(applicationContext)
                            val preferences: SharedPreferences = applicationContext.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                0
                            )
                            // The key is per application id, so id 123 gives ping123 and each
                            // application is tracked separately in one preferences file.
                            val pingKey = "ping$applicationId"
                            // 0 is the default when the key is missing and means no install has
                            // been recorded yet.
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val publishParams: JSONObject = try {
                                AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    AppEventsLogger.getAnonymousAppDeviceGUID(applicationContext),
                                    t3.k_2.f(applicationContext),
                                    applicationContext
                                )
                            } catch (e: JSONException) {
                                // As a FacebookException, this failure is caught by the Exception
                                // handler below and dropped like other publish errors.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // For id 123 this gives the path 123/activities.
                            val publishUrl = String.format("%s/activities", applicationId)
                            // The request is built on every run but is sent only when lastPing is
                            // 0, because && stops before executeAndWait.
                            val publishRequest = GraphRequest.newPostRequest(null, publishUrl, publishParams, null)
                            // The install is recorded only once, after the first successful publish
                            if (lastPing == 0L && publishRequest.executeAndWait().error == null) {
                                val editor = preferences.edit()
                                // Storing the current time makes lastPing nonzero, so later runs
                                // skip the publish.
                                editor.putLong(pingKey, System.currentTimeMillis())
                                // apply updates memory at once and writes to disk in the
                                // background, so run does not wait on storage.
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // Failing to publish the install is ignored
                        }
                    } catch (e: Throwable) {
                        k4.a_2.a(sdk, e)
                    }
                }
            }
            TASK_ON_EXCEPTION -> {
                if (!k4.a_2.b(com.facebook.login.l_2::class.java)) {
                    try {
                        val loginLogger = target as com.facebook.login.l_2
                        val bundle = argument as Bundle
                        // The bundle is forwarded through loginLogger.b under the event name
                        // fb_mobile_login_heartbeat.
                        loginLogger.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        k4.a_2.a(com.facebook.login.l_2::class.java, e)
                    }
                }
            }
            TASK_ON_SUCCESS -> {
                addProvider()
            }
            else -> {
                // The cast result is unused; it only checks target's type before the static call.
                target as com.google.firebase.messaging.l_2
                com.google.firebase.messaging.l_2.a(argument as Intent)
            }
        }
    }

    /**
     * Codes 0 through 5 select the named branches; any other taskType falls through to the Intent
     * handler.
     */
    private companion object {

        private const val TASK_ON_START = 0

        private const val TASK_ON_END = 1

        private const val TASK_ON_PROCESS = 2

        private const val TASK_ON_FAIL = 3

        private const val TASK_ON_EXCEPTION = 4

        private const val TASK_ON_SUCCESS = 5
    }
}
