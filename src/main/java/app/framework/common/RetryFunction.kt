/*
 * Acts as an Rx mapping function and a feature-flag callback in one class, with the constructor's
 * mode choosing the branch in both methods. apply yields a main-thread scheduler in mode 0, an
 * Error Resource in modes 1 to 3 and a has-rows check on a Cursor in any other mode. onCompleted
 * enables one handler per mode, and only when the flag is true.
 */
package app.framework.common

import android.database.Cursor
import android.os.Looper

import androidx.activity.HashesAndErrorTexts

import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import resource.Resource
import resource.ResourceState

import java.util.concurrent.Callable

class RetryFunction(val mode: Int) : Function<Any, Any>, FeatureManager.Callback {
    override fun apply(t: Any): Any {
        return when (mode) {
            0 -> {
                // The cast rejects non-Callable input with ClassCastException, but the callable is
                // never run; a null main looper throws NullPointerException.
                val callable = t as Callable<*>
                val mainLooper = Looper.getMainLooper()
                if (mainLooper == null) {
                    throw NullPointerException("looper == null")
                }
                AndroidSchedulers.from(mainLooper, true)
            }

            1 -> {
                val e = t as Throwable
                // Modes 1 to 3 map alike: code and description come from one throwable, and there
                // is no data.
                val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
                val desc = HashesAndErrorTexts.errorDesc(e, "desc")
                Resource(ResourceState.Error(code, desc), null)
            }

            2 -> {
                val e = t as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
                val desc = HashesAndErrorTexts.errorDesc(e, "desc")
                Resource(ResourceState.Error(code, desc), null)
            }

            3 -> {
                val e = t as Throwable
                val code = androidx.concurrent.futures.FailureCodes.codeOf(e, "", e)
                val desc = HashesAndErrorTexts.errorDesc(e, "desc")
                Resource(ResourceState.Error(code, desc), null)
            }

            else -> {
                // True when the cursor holds at least one row
                val cursor = t as Cursor
                // The cursor is neither moved nor closed here.
                cursor.count > 0
            }
        }
    }

    /**
     * Mode 4 enables CrashShieldHandler, mode 5 EventDeactivationManager, and all other modes
     * ErrorReportHandler.
     */
    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            4 -> {
                if (enabled) {
                    CrashShieldHandler.enable()
                }
            }
            5 -> {
                if (enabled) {
                    EventDeactivationManager.enable()
                }
            }
            else -> {
                // Sends the stored error reports, at most 1000 of them
                if (enabled) {
                    ErrorReportHandler.enable()
                }
            }
        }
    }
}
