/*
 * Runs one of two tasks chosen by c, with f holding the constructor's Serializable. For a non-zero
 * c, it sends a MOBILE_APP_INSTALL event through RemoteServiceWrapper.b at most once per
 * application id. The send time is recorded in the SharedPreferences file named d, and later runs
 * skip the send once that time is stored. CrashSafeRunner guards each step: a class marked as
 * crashing is skipped, and throwables go to that class's handler.
 */
package androidx.room

import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import crash.CrashSafeRunner
import ondevice.OnDevicePingHelper
import java.io.Serializable

class s_2(
    @JvmField val c: Int,
    @JvmField val e: Any?,
    serializable: Serializable?,
    @JvmField val d: String?
) : Runnable {
    @JvmField
    val f: Any? = serializable

    override fun run() {
        when (c) {
            0 -> {
                val database = e as t_2
                val list = f as List<*>
                throw NullPointerException()
            }
            else -> {
                val context = e as Context
                val applicationId = f as String
                if (CrashSafeRunner.isCrashing(OnDevicePingHelper::class.java)) return
                try {
                    val sharedPref: SharedPreferences = context.getSharedPreferences(d, 0)
                    val key = "pingForOnDevice" + applicationId
                    // A stored 0 means no ping has been recorded; for application id 123 the key
                    // is pingForOnDevice123.
                    val lastPing = sharedPref.getLong(key, 0L)
                    if (lastPing == 0L) {
                        if (!CrashSafeRunner.isCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                val eventTypeMOBILE_APP_INSTALL = RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL
                                val emptyList = emptyList<Any>()
                                RemoteServiceWrapper.b(eventTypeMOBILE_APP_INSTALL, applicationId, emptyList)
                            } catch (th: Throwable) {
                                CrashSafeRunner.handleThrowable(RemoteServiceWrapper::class.java, th)
                            }
                        }
                        // The timestamp is stored even when the send was skipped or threw, so the
                        // send is not retried; apply() writes the value asynchronously.
                        sharedPref.edit().putLong(key, System.currentTimeMillis()).apply()
                    }
                } catch (th2: Throwable) {
                    CrashSafeRunner.handleThrowable(OnDevicePingHelper::class.java, th2)
                }
            }
        }
    }
}
